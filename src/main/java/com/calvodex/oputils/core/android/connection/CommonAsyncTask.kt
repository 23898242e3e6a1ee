/*
 * Builds absolute request URLs from a scheme, host and port, queues them on the shared Retrofit
 * instance and reports each outcome to a caller-supplied callback. A 2xx response passes its body
 * text, or an empty string if there is no body, to onTaskCompleted. A non-2xx code becomes an
 * Exception with text like "Error: 404", and a transport failure is wrapped in an Exception. The
 * requests run asynchronously, so each method returns before its callback fires. Because the URLs
 * are absolute, they take the place of RetrofitClient's base URL.
 */
package com.calvodex.oputils.core.android.connection

import android.net.Uri

import com.calvodex.oputils.core.android.OPUtil

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object CommonAsyncTask {
    /**
     * Value each request method returns at once; it is read when the call is queued and is not set
     * by the response handlers.
     */
    var result: String? = null
    var callback : APIResultCallback? = null
    var callbackWithId : APIResultCallbackWithId? = null

    /**
     * Targets the given server instead of the one held in OPUtil: scheme, host, port and path all
     * come from the arguments.
     */
    fun validateServerCredentials(
        servername: String,
        portNo: String,
        domain: String,
        urlString: String,
        callback: APIResultCallback
    ): String? {
        val buildUrl = buildServerUrl(servername, portNo, domain, urlString)

        val call = RetrofitClient.instance.create(ApiService::class.java).getApiResponse(buildUrl)
        call.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                if (response.isSuccessful) {
                    // This local result shadows the object's field, so the returned value is
                    // unaffected; string() reads the whole body and closes it.
                    val result = response.body()?.string()
                    callback.onTaskCompleted(result ?: "")
                } else {
                    callback.onErrorResponse(Exception("Error: ${response.code()}"))
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                callback.onErrorResponse(Exception(t))
            }
        })

        return result
    }

    /**
     * GET against the server held in OPUtil; urlString is only the path part.
     */
    fun getApiresponse(
        urlString: String,
        callback: APIResultCallback
    ): String? {
        val buildUrl = buildUrl(urlString)

        val call = RetrofitClient.instance.create(ApiService::class.java).getApiResponse(buildUrl)
        call.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                if (response.isSuccessful) {
                    val result = response.body()?.string()
                    callback.onTaskCompleted(result ?: "")
                } else {
                    callback.onErrorResponse(Exception("Error: ${response.code()}"))
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                callback.onErrorResponse(Exception(t))
            }
        })

        return result
    }

    /**
     * Same as getApiresponse, but sent as POST with no body parameter.
     */
    fun getApiresponsePost(
        urlString: String,
        callback: APIResultCallback
    ): String? {
        val buildUrl = buildUrl(urlString)

        val call = RetrofitClient.instance.create(ApiService::class.java).getApiResponsePost(buildUrl)
        call.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                if (response.isSuccessful) {
                    val result = response.body()?.string()
                    callback.onTaskCompleted(result ?: "")
                } else {
                    callback.onErrorResponse(Exception("Error: ${response.code()}"))
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                callback.onErrorResponse(Exception(t))
            }
        })

        return result
    }

    /**
     * reqId is echoed to both callback methods, so one callback can tell concurrent requests
     * apart.
     */
    fun getApiresponseWithId(
        urlString: String,
        callback: APIResultCallbackWithId,
        reqId: String
    ): String? {
        val buildUrl = buildUrl(urlString)

        val call = RetrofitClient.instance.create(ApiService::class.java).getApiResponse(buildUrl)
        call.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                if (response.isSuccessful) {
                    val result = response.body()?.string()
                    callback.onTaskCompleted(result ?: "", reqId)
                } else {
                    callback.onErrorResponse(Exception("Error: ${response.code()}"), reqId)
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                callback.onErrorResponse(Exception(t), reqId)
            }
        })

        return result
    }

    private fun buildUrl(urlString:String): String {
        val b = Uri.Builder()
        b.scheme(OPUtil.domainString)
        b.encodedAuthority(OPUtil.serverName + ":" + OPUtil.serverPort)
        b.encodedPath(urlString)
        return b.build().toString()
    }

    /**
     * portno is Any and only string-interpolated, so an Int or a String port both work.
     */
    private fun buildServerUrl(
        servername: String,
        portno: Any,
        domain: String,
        urlString: String
    ):String {
        val b = Uri.Builder()
        b.scheme(domain)
        b.encodedAuthority("$servername:$portno")
        b.encodedPath(urlString)
        return b.build().toString()
    }
}
