// Stand-in for the maker's feedback library: lists the log lines or the diagnostic entries that the feedback would carry.
package com.zoho.apptics.feedback.ui

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.zoho.apptics.feedback.AppticsLogs

class IZAFeedbackDiagnosticsActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val lines = if (intent.getBooleanExtra("isLogs", true)) AppticsLogs.logs else AppticsLogs.diagnostics
        setContentView(TextView(this).apply { text = lines.joinToString("\n") })
    }
}
