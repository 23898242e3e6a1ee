/*
 * Receives an asynchronous request's body text, or the exception that ended it.
 */
package com.calvodex.oputils.core.android.connection

import org.json.JSONException

interface APIResultCallback {
    @Throws(JSONException::class)
    fun onTaskCompleted(output: String)
    fun onErrorResponse(exception:Exception)
}
