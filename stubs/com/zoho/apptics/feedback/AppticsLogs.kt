// Stand-in for the maker's feedback library: the log lines and diagnostic entries the app adds, which the feedback form can attach.
package com.zoho.apptics.feedback

object AppticsLogs {
    val logs = mutableListOf<String>()
    val diagnostics = mutableListOf<String>()

    fun isLogsAvailable(): Boolean = logs.isNotEmpty()

    fun isDiagnosticsAvailable(): Boolean = diagnostics.isNotEmpty()
}
