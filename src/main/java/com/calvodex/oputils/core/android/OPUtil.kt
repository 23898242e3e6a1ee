/*
 * Process-wide holder for server settings, session values and an encrypted preference store. It
 * builds the server base URL, strips apiKey parameters from request URLs for newer builds, and
 * forwards preference loading and event reporting to a callback the host registers.
 * initSharedPreferences must run before any read or write, or the lateinit store throws. Until
 * setMainAppCallback is called, loadPreference and addAppticsEvent do nothing.
 */
package com.calvodex.oputils.core.android

import android.content.Context
import java.net.URL
import javax.net.ssl.SSLSocketFactory

object OPUtil {

    var apiKey = ""
    var userName = ""
    var domainString = ""
    var serverName = ""
    var serverPort = ""
    val serverTimeout = 60L
    var isAllowed = ""
    var buildNoStr  = ""
    var sslContext: SSLSocketFactory? = null
    lateinit var application: Context
    private lateinit var sharedPreferences: PreferencesUtil
    val serverBaseURL: String
        get() {
            if (domainString.isEmpty() || serverName.isEmpty() || serverPort.isEmpty() || serverPort.toInt() == 0) {
                loadPreference()
            }
            return "$domainString://$serverName:$serverPort"
        }

    /**
     * Stays null until the host registers it, so forwarded calls are skipped silently.
     */
    private var mainAppCallback: MainAppCallback? = null

    fun setMainAppCallback(callback: MainAppCallback) {
        mainAppCallback = callback
    }

    fun getModifiedUrl(url: URL): String {
        // An empty or non-numeric build string counts as 0, so the URL comes back unchanged.
        val buildNo = buildNoStr.toIntOrNull() ?: 0

        if (buildNo >= 128100) {
            val urlSb = StringBuilder()
            //If apikey is in params remove in url
            val query = url.query
            if (!query.isNullOrEmpty()) {
                // dropLastWhile discards empty trailing pieces, such as the one after a final "&".
                val aQuery: Array<String> =query.split("&".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                for (i in aQuery) {
                    // This drops any parameter whose text contains "apiKey", whether in its name
                    // or its value.
                    if (!i.contains("apiKey"))
                    {
                        urlSb.append(i).append("&")
                    }
                }
                // For example, with build 128100, "?apiKey=x&id=5" keeps "id=5&", which becomes
                // "?id=5" once the trailing "&" is trimmed.
                var modifiedUrl = url.toString().replace(query, urlSb.toString())
                if (modifiedUrl.endsWith("&")) {
                    modifiedUrl = modifiedUrl.substring(0, modifiedUrl.length - 1)
                }
                return modifiedUrl
            }
        }
        return url.toString()
    }

     public fun addAppticsEvent(eventName:String) {

         mainAppCallback?.addAppticsEvents(eventName)
    }

    fun loadPreference() {
        mainAppCallback?.loadPreference()
    }

    fun writeSharedPreferences(key: String, value: String){
        sharedPreferences.writeEncryptedValue(key, value)
    }

    fun initSharedPreferences(applicationContext: Context){
        // The file name is fixed, so calling this again replaces the store with a new instance
        // over the same file.
        sharedPreferences = PreferencesUtil(applicationContext, "oputils_core_shared_preferences")
    }

    fun readEncryptedValue(key: String, defaultValue: String): String{
        return sharedPreferences.readEncryptedValue(key, defaultValue)
    }
}
