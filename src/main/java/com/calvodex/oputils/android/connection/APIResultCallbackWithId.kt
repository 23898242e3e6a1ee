/*
 * Same callbacks as APIResultCallback, plus the id of the request that finished.
 */
package com.calvodex.oputils.android.connection

interface  APIResultCallbackWithId {
    fun onTaskCompleted(output: String?, reqId: String)
    fun onErrorResponse(exception: Exception?, reqId: String)
}
