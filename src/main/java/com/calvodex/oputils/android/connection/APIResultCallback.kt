/*
 * Result callback pair: text output on success, an exception on failure.
 */
package com.calvodex.oputils.android.connection

interface  APIResultCallback {
    fun onTaskCompleted(output: String?)
    fun onErrorResponse(exception: Exception?)
}
