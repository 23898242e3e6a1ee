/*
 * Same callback pair, with the caller's request id passed back unchanged.
 */
package com.calvodex.oputils.core.android.connection

interface APIResultCallbackWithId {
    fun onTaskCompleted(output: String, reqId: String)
    fun onErrorResponse(exception: Exception, reqId:String)
}
