/*
 * Sends HTTP GET or POST requests to a server whose address comes either from stored login
 * settings or from caller-supplied values, and delivers the response text to a callback. Each
 * public method builds its URL with buildUrl or buildServerUrl, then opens the connection and
 * reads the body on a background thread via doAsync. A single captured exception variable decides,
 * on the UI thread, whether onTaskCompleted or onErrorResponse runs. The object's fields are
 * shared by every caller, so each call overwrites the callback it stores.
 */
package com.calvodex.oputils.android.connection

import android.net.Uri
import com.calvodex.oputils.android.login.LoginUtil
import com.calvodex.oputils.android.utilities.AppDelegate
import java.io.BufferedReader
import java.io.UnsupportedEncodingException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

object CommonAsyncTask {

    /**
     * Set by getApiresponse and getApiresponsePost; those methods then call their callback
     * parameter directly rather than this field.
     */
    var callback: APIResultCallback? = null
    /**
     * Read inside getApiresponseWithId's UI block, so the callback that receives a response is
     * whatever this field holds when that block runs.
     */
    var callbackWithId: APIResultCallbackWithId? = null
    var result: String? = null

    fun validateServerCredentials(
        servername: String, portNo: String,
        domain: String, urlString: String,
        callback: APIResultCallback
    ): String?{
        var exception: Exception? = null
        val postResult = StringBuilder()
        // Timeouts and non-success statuses surface as exceptions from the connection, because
        // HttpURLConnection's inputStream throws for HTTP error codes, and they are routed to
        // onErrorResponse.
        doAsync {
            try{
                val urlVal = buildServerUrl(servername,portNo,domain,urlString)
                val conn = URL(urlVal).openConnection() as HttpURLConnection // Open
                conn.connectTimeout = 30000
                conn.readTimeout = 30000
                if (conn.inputStream != null) {
                    val `in` = conn.inputStream
                    // Only the first line of the body is kept; a body with no lines yields an
                    // empty string passed to onTaskCompleted.
                    BufferedReader(`in`!!.reader(), DEFAULT_BUFFER_SIZE).use { reader ->
                        val response1 = reader.readLine()
                        for (c: Char in response1 ?: "") {
                            postResult.append(c)
                        }
                    }
                }
            }catch (exe: Exception){
                exception = exe
            }
            // The callback always runs on the UI thread, so its implementation may touch views.
            uiThread {
                if (exception == null) {
                    callback.onTaskCompleted(postResult.toString())
                } else {
                    callback.onErrorResponse(exception!!)
                }
            }
        }
        return result
    }

    fun getApiresponse(urlString: String, callback: APIResultCallback):String? {
        this.callback = callback
        var response = ""
        val postResult = StringBuilder()
        var exception: Exception? = null
        doAsync {
            try {
                response = buildUrl(urlString)
                val conn = URL(response).openConnection() as HttpURLConnection // Open
                // This method allows 60 seconds each to connect and to read, twice the limit of
                // the other two single-line readers.
                conn.connectTimeout = 60000
                conn.readTimeout = 60000
                if (conn.inputStream != null) {
                    val `in` = conn.inputStream
                    BufferedReader(`in`!!.reader(), DEFAULT_BUFFER_SIZE).use { reader ->
                        val response1 = reader.readLine()
                        for (c: Char in response1 ?: "") {
                            postResult.append(c)
                        }
                    }
                }
            } catch (exe: Exception) {
                exception = exe
            }
            uiThread {
                if (exception == null) {
                    callback.onTaskCompleted(postResult.toString())
                } else {
                    callback.onErrorResponse(exception!!)
                }
            }
        }
        return result
    }
    
    fun getApiresponsePost(urlString: String, callback: APIResultCallback):String? {
        this.callback = callback
        var response = ""
        val postResult = StringBuilder()
        var exception: Exception? = null
        doAsync {
            try {
                response = buildUrl(urlString)
                val conn = URL(response).openConnection() as HttpURLConnection // Open
                // No request body is written; the POST is sent when the input stream is first
                // read.
                conn.requestMethod = "POST"
                conn.connectTimeout = 30000
                conn.readTimeout = 30000
                if (conn.inputStream != null) {
                    val `in` = conn.inputStream
                    BufferedReader(`in`!!.reader(), DEFAULT_BUFFER_SIZE).use { reader ->
                        val response1 = reader.readLine()
                        for (c: Char in response1 ?: "") {
                            postResult.append(c)
                        }
                    }
                }
            } catch (exe: Exception) {
                exception = exe
            }
            uiThread {
                if (exception == null) {
                    callback.onTaskCompleted(postResult.toString())
                } else {
                    callback.onErrorResponse(exception!!)
                }
            }
        }
        return result
    }

    @Throws(UnsupportedEncodingException::class)
    private fun buildUrl(urlString:String):String{
        val builtURI = Uri.Builder()
        // The demo settings are used only when the stored flag equals exactly "true"; a missing
        // value defaults to "false", which selects the regular server.
        if (AppDelegate.getInstance().readEncryptedValue("isDemoConnected", "false") == "true") {
            builtURI.scheme(LoginUtil.getDemoDomain())
            builtURI.encodedAuthority(LoginUtil.getDemoServer() + ":" + LoginUtil.getDemoPort())
        } else {
            builtURI.scheme(LoginUtil.getDomainString())
            builtURI.encodedAuthority(LoginUtil.getServerName() + ":" + LoginUtil.getPort())
        }
        URLEncoder.encode(urlString, "UTF-8")
        // encodedPath takes urlString as already encoded, so any query or special characters must
        // be escaped by the caller.
        builtURI.encodedPath(urlString).build()
        return builtURI.toString()
    }

    /**
     * Unlike buildUrl, this ignores the stored login and demo settings and uses the supplied
     * values, so credentials can be checked before they are saved; portno is joined using its
     * string form.
     */
    private fun buildServerUrl(servername: String, portno: Any, domain: String, urlString: String):String{
        val builtURI = Uri.Builder()
            builtURI.scheme(domain)
            builtURI.encodedAuthority(servername + ":" + portno)
        builtURI.encodedPath(urlString).build()
        return builtURI.toString()
    }

    fun getApiresponseWithId(urlString: String, callback: APIResultCallbackWithId,reqId:String):String? {
        this.callbackWithId = callback
        var response = ""
        val postResult = StringBuilder()
        var exception: Exception? = null
        doAsync {
            try {
                response = buildUrl(urlString)
                val conn = URL(response).openConnection() as HttpURLConnection // Open
                // Only a 1-second connect limit is set here, and no read timeout is set.
                conn.connectTimeout = 1000
                val `in` = conn.inputStream
                // Every line of the body is appended with no separator between them, so line
                // breaks in the response are removed.
                BufferedReader(`in`.reader(), DEFAULT_BUFFER_SIZE).use { reader ->
                    reader.lines()
                        .forEach { s -> postResult.append(s) }
                }
            } catch (exe: Exception) {
                exception = exe
            }
            uiThread {
                if (exception == null) {
                    // reqId is passed back unchanged so the caller can match each response or
                    // error to the request that produced it.
                    callbackWithId?.onTaskCompleted(postResult.toString(),reqId)
                } else {
                    callbackWithId?.onErrorResponse(exception!!,reqId)
                }
            }
        }
        return result
    }

}
