/*
 * Sends the login module's HTTP and HTTPS requests on an Anko background thread and hands each
 * outcome to an APIResultCallback on the UI thread. Each request method builds a URL from its
 * arguments or from the server settings in LoginModuleUtil. Most of them also install a
 * process-wide TLS setup through one of the two trust helpers before opening the connection. The
 * whole response body is read into a string and passed to onTaskCompleted, and any exception goes
 * to onErrorResponse. The methods return the shared result field at once, before the request
 * finishes, so callers must wait for the callback.
 */
package module.login.ui.connection

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import java.net.HttpURLConnection
import java.net.URL
import java.security.KeyStore
import java.security.SecureRandom
import java.security.cert.X509Certificate
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import com.calvodex.oputils.core.android.connection.APIResultCallback
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import module.login.ui.utilities.LoginHelper
import module.login.ui.utilities.LoginModuleUtil
import module.login.ui.utilities.LoginModuleUtil.demoDomain
import module.login.ui.utilities.LoginModuleUtil.demoPortNumber
import module.login.ui.utilities.LoginModuleUtil.demoServername
import module.login.ui.utilities.LoginModuleUtil.domainString
import module.login.ui.utilities.LoginModuleUtil.port
import module.login.ui.utilities.LoginModuleUtil.productName
import module.login.ui.utilities.LoginModuleUtil.serverName
import module.login.ui.utilities.LoginModuleUtil.timeOutInterval
import module.login.ui.utilities.VerifyEverythingHostnameVerifier
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

/**
 * A single instance, so its fields and the default HttpsURLConnection settings it changes are
 * shared by every caller.
 */
object AsyncTaskClass {
    /**
     * Holds the last callback given to getApiresponsePost or getApiresponsePostTemp; the
     * completion blocks use their own parameter, not this field.
     */
    var callback: APIResultCallback? = null
    /**
     * Returned synchronously by each request method; this object only reads it.
     */
    var result:String? = null
    /**
     * Captured when the object is first initialised, before disableTrustCertificateValidation can
     * replace the default, so enableTrustCertificateValidation can put the platform verifier back.
     */
    private val platformHostnameVerifier: HostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier()

    @SuppressLint("StringFormatInvalid")
    fun validateServerCredentials(servername:String, portNo:String, domain:String, urlString:String, callback : APIResultCallback, allowed : String): String? {

        // postResult, exception and pingresult are written on the background thread and read
        // afterwards inside uiThread.
        val postResult = StringBuilder()
        var exception: Exception? = null
        var pingresult = false

        // Reset before the attempt, so one failed attempt with an unreachable host leaves the
        // counter at 1.
        LoginModuleUtil.serverexceptioncount = 0
        doAsync {
            try {
                // For the apm product buildServerUrl forces https, but the trust setup below still
                // keys off the caller's domain argument.
                val fURL = buildServerUrl(servername!!, portNo, domain!!, urlString)
                val url = URL(fURL)
                if (domain == "https") {
                    // Only this branch writes fortrustallowedvalue; getApiresponsePost later reads
                    // it to repeat the same trust choice for the login request.
                    if (allowed == "true"){
                        LoginModuleUtil.fortrustallowedvalue = "true"
                        disableTrustCertificateValidation()
                    }
                    else
                    enableTrustCertificateValidation()
                }
                val httpConnection = url.openConnection() as HttpURLConnection
                // getTimeOutValue gives timeOutInterval seconds for apm and 15000 ms for every
                // other product.
                httpConnection.connectTimeout = (getTimeOutValue())
                // HttpURLConnection throws from getInputStream on error statuses, so a failed
                // request ends in the catch block rather than in an empty body.
                if (httpConnection.getInputStream() != null) {
                    val `in` = httpConnection.getInputStream()
                    `in`.bufferedReader().use { it ->
                        val line = it.readText()
                        for( ln in line) {
                            postResult.append(ln)
                        }
                    }
                }
            } catch (e: Exception) {
                exception = e
                // For products other than apm, a failure triggers one ping; runBlocking holds this
                // background thread until the ping process exits.
                if (productName != "apm"){
                    // Check whether the server host is reachable at all
                    runBlocking {
                        val resultDeferred = async { executePing(servername) }
                        pingresult = resultDeferred.await()
                    }
                }

            }

            uiThread {
                if (exception == null) {
                    LoginModuleUtil.serverexceptioncount = 0
                    callback.onTaskCompleted(postResult.toString())
                } else {
                    // pingresult stays false for apm, so every apm failure increments the counter;
                    // for other products only failures where the host also fails to answer the
                    // ping increment it.
                    if (!pingresult) {
                        LoginModuleUtil.serverexceptioncount = LoginModuleUtil.serverexceptioncount + 1
                    }
                    callback.onErrorResponse(exception!!)
                }
            }
        }
        return result
    }

    /**
     * Example: with productName "apm" and timeOutInterval 30 this returns 30000 ms; any other
     * product gets 15000 ms.
     */
    private fun getTimeOutValue() :Int {
        val timeOutValue :Int
        timeOutValue= if(productName == "apm"){
            timeOutInterval *1000
        }else{
            15000
        }
        return timeOutValue
    }

     fun getApiresponsePost(urlString:String, callback : APIResultCallback, context: Context): String? {
        this.callback = callback
         var urlPassed = ""
        val postResult = StringBuilder()
        var exception: Exception? = null
        // The flag is read as a string with default "false"; the URL logic below treats only
        // "false" as a non-demo connection.
        val isDemo = LoginHelper.readEncryptedValueForLogin(context, "isDemoConnected", "false")

         // Reset here and incremented once per failed login, so it counts consecutive failures
         // until the next call.
         LoginModuleUtil.loginexceptioncount = 0
        doAsync {
            try {
                // For apm the demo URL is built first and replaced with the configured server only
                // when isDemo is exactly "false".
                if (LoginModuleUtil.productName == "apm") {
                    var fURL = URL(
                        demoDomain,
                        demoServername,
                        demoPortNumber!!.toInt(),
                        "/AppManager/json/Authenticator"
                    )
                    if (isDemo == "false")
                        fURL = URL(domainString, serverName, port, "/AppManager/json/Authenticator")

                    // Reuses the trust choice recorded by validateServerCredentials or
                    // validateAPMServerCredentials.
                    if (LoginModuleUtil.fortrustallowedvalue == "true"){
                        disableTrustCertificateValidation()
                    }
                    else
                    enableTrustCertificateValidation()
                    // The cast requires an https URL; an http URL throws ClassCastException, which
                    // reaches onErrorResponse.
                    val httpsConnection = fURL.openConnection() as HttpsURLConnection
                    httpsConnection.setRequestProperty("User-Agent", LoginHelper.userAgent)
                    httpsConnection.setRequestProperty("Accept-Charset", "UTF-8")
                    httpsConnection.setRequestProperty(
                        "Content-Type",
                        "application/x-www-form-urlencoded"
                    )
                    httpsConnection.requestMethod = "POST"
                    httpsConnection.connectTimeout = 20000
                    httpsConnection.outputStream.write(urlString.toByteArray(Charsets.UTF_8))
                    if (LoginModuleUtil.fortrustallowedvalue == "true") {
                        // Applies a per-connection verifier on top of the default one installed by
                        // the trust helper.
                        httpsConnection.hostnameVerifier = VerifyEverythingHostnameVerifier()
                    }

                    if (httpsConnection.getInputStream() != null) {
                        val `in` = httpsConnection.getInputStream()
                        `in`.bufferedReader().use { it ->
                            val line = it.readText()
                            for (ln in line) {
                                postResult.append(ln)
                            }
                        }
                    }
                } else {
                    // buildUrl combines the same demo or configured server with urlString.
                    urlPassed = buildUrl(urlString, context)
                    var fURL = URL(
                        demoDomain,
                        demoServername,
                        demoPortNumber!!.toInt(),
                        "/mobileNativeLogin"
                    )
                    if (isDemo == "false")
                        fURL = URL(domainString, serverName, port, "/mobileNativeLogin")
                    // The trust setup runs only for https; plain http leaves whatever default an
                    // earlier call installed.
                    if (domainString == "https") {
                        if (LoginModuleUtil.fortrustallowedvalue == "true")
                        disableTrustCertificateValidation()
                        else
                        enableTrustCertificateValidation()

                    }

                    var httpConnection = fURL.openConnection() as HttpURLConnection

                    // The connection is opened a second time as HttpsURLConnection for demo or
                    // https, and the first one is dropped.
                    if (isDemo == "true" || domainString == "https") {
                        httpConnection = fURL.openConnection() as HttpsURLConnection
                    }

                    // Product identification header, sent only on this non-apm login path.
                    httpConnection.setRequestProperty("ITOM-APP-INFO", LoginModuleUtil.productHeader)
                    httpConnection.setRequestProperty("Accept-Charset", "UTF-8")
                    httpConnection.setRequestProperty(
                        "Content-Type",
                        "application/x-www-form-urlencoded"
                    )
                    httpConnection.setRequestProperty("User-Agent", LoginHelper.userAgent)
                    httpConnection.requestMethod = "POST"
                    httpConnection.connectTimeout = 20000
                    httpConnection.outputStream.write(urlString.toByteArray(Charsets.UTF_8))
                    if (httpConnection.getInputStream() != null) {
                        val `in` = httpConnection.getInputStream()
                        `in`.bufferedReader().use { it ->
                            val line = it.readText()
                            for (ln in line) {
                                postResult.append(ln)
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                exception = e
            }
            uiThread {
                if (exception == null) {
                    callback.onTaskCompleted(postResult.toString())
                } else {
                    LoginModuleUtil.loginexceptioncount = LoginModuleUtil.loginexceptioncount +1
                    callback.onErrorResponse(exception!!)
                }
            }
        }
        return result
    }


     private fun buildUrl(urlString: String, context: Context): String {
        val builder = Uri.Builder()
        // The !! throws NullPointerException if the stored value reads back as null.
        val isDemo = LoginHelper.readEncryptedValueForLogin(context, "isDemoConnected", "false")!!
        if (isDemo == "true") {
            builder.scheme(demoDomain)
            builder.encodedAuthority(demoServername.toString() + ":" + demoPortNumber.toString())
                .encodedPath(urlString).build()
        } else {
            builder.scheme(domainString)
            builder.encodedAuthority(serverName.toString() +":" + port.toString()).encodedPath(urlString).build()
        }
        return builder.toString()
    }

    private fun buildServerUrl(servername: String?, portno: Any?, domain: String, urlString: String?): String {

        var isHttpsAPM = domain
        if (productName == "apm") {
            isHttpsAPM = "https"
        }

        val builder = Uri.Builder()
        builder.scheme(isHttpsAPM!!)
        builder.encodedAuthority(servername + ":" + portno).encodedPath(urlString).build()
        return builder.toString()
    }

    /**
     * The installed trust manager's check methods are empty, so no certificate chain is rejected.
     * Both settings are process-wide defaults and affect every HttpsURLConnection opened later,
     * until enableTrustCertificateValidation replaces them. The default hostname verifier it
     * installs accepts a name only when it equals session.peerHost. If SSLContext setup throws,
     * the stack trace is printed and the previous defaults stay in place.
     */
    @SuppressLint("CustomX509TrustManager")
    private fun disableTrustCertificateValidation() {

        // Create a trust manager that does not validate certificate chains
        val trustAllCerts: Array<TrustManager> = arrayOf<TrustManager>(object : X509TrustManager {
            override fun checkClientTrusted(
                chain: Array<out X509Certificate>?,
                authType: String?
            ) {
            }

            override fun checkServerTrusted(
                chain: Array<out X509Certificate>?,
                authType: String?
            ) {
            }

            override fun getAcceptedIssuers(): Array<X509Certificate> = emptyArray()
        })

        // Install the all-trusting trust manager
        try {
            val sc = SSLContext.getInstance("TLS")
            sc.init(null, trustAllCerts, SecureRandom())
            HttpsURLConnection.setDefaultSSLSocketFactory(sc.socketFactory)
            HttpsURLConnection.setDefaultHostnameVerifier(HostnameVerifier { hostname, session ->
                hostname.equals(
                    session.peerHost
                )
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

     /**
      * Posts the two-factor form, or the resend-OTP form when isResendOTP is true, to the server
      * given in the arguments. No trust helper runs here, so the connection uses whichever
      * defaults were last installed.
      */
     fun getApiresponsePostTemp(
         it: String,
         servername: String,
         portNo: String,
         domain: String,
         callback: APIResultCallback,
         context: Context,
         isResendOTP: Boolean
     ): String? {
        this.callback = callback
        val postResult = StringBuilder()
        var exception: Exception? = null
        var responseCode = 0
        doAsync {
            try {
                var fURL = URL(
                    domain,
                    servername,
                    portNo!!.toInt(),
                    "/mobileNativeLogin?operationName=twoFactorAuth"
                )
                if (isResendOTP) {
                    fURL = URL(
                        domain,
                        servername,
                        portNo!!.toInt(),
                        "/mobileNativeLogin?operationName=resendOTP"
                    )
                }
                var httpConnection = fURL.openConnection() as HttpURLConnection
                // The https reopen checks LoginModuleUtil.domainString, not the domain argument
                // used to build the URL.
                if (domainString == "https")
                    httpConnection = fURL.openConnection() as HttpsURLConnection
                httpConnection.setRequestProperty("Accept-Charset", "UTF-8")
                httpConnection.setRequestProperty(
                    "Content-Type",
                    "application/x-www-form-urlencoded"
                )

                httpConnection.setRequestProperty("User-Agent", LoginHelper.userAgent)
                httpConnection.requestMethod = "POST"
                httpConnection.connectTimeout = 20000
                // doOutput is set before outputStream is requested, which lets the form body be
                // written as the POST payload.
                httpConnection.doOutput = true
                httpConnection.outputStream.write(it.toByteArray(Charsets.UTF_8))
                if (httpConnection.getInputStream() != null) {
                    val `in` = httpConnection.getInputStream()
                    `in`.bufferedReader().use { it ->
                        val line = it.readText()
                        for (ln in line) {
                            postResult.append(ln)
                        }
                    }
                }
                // Read after the body; on an error status, getInputStream has already thrown, so
                // this line is not reached.
                responseCode = httpConnection.responseCode

            } catch (e: Exception) {
                exception = e
            }

            uiThread { if (exception == null) {
                callback.onTaskCompleted(postResult.toString())
            } else {
                callback.onErrorResponse(exception!!)
            }

            }
        }
        return result
    }

    /**
     * Initialising the factory with a null KeyStore makes it use the platform's default trust
     * store. This restores both process-wide defaults that disableTrustCertificateValidation
     * overrides. Any exception is swallowed and leaves the previous defaults installed.
     */
    private fun enableTrustCertificateValidation() {
        try {
            val factory: TrustManagerFactory =
                TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            factory.init(null as KeyStore?)
            val sslContext: SSLContext = SSLContext.getInstance("TLS")
            sslContext.init(
                null,
                factory.trustManagers,
                SecureRandom()
            )
            HttpsURLConnection.setDefaultSSLSocketFactory(sslContext.socketFactory)
            HttpsURLConnection.setDefaultHostnameVerifier(platformHostnameVerifier)
        } catch (ignore: Exception) {
        }
    }

     /**
      * Runs one ping and blocks the calling thread until the process exits. It returns true only
      * for exit code 0; a nonzero exit, an interrupt or a failure to start the process all give
      * false.
      */
     fun executePing(servername:String): Boolean {
        val runtime = Runtime.getRuntime()
        try
        {
            val mIpAddrProcess = runtime.exec("/system/bin/ping -c 1 $servername")
            val mExitValue = mIpAddrProcess.waitFor()
            if(mExitValue==0){
                return true
            }else{
                return false
            }

        } catch (e: InterruptedException) {
            e.printStackTrace()
        }

        catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

     /**
      * Validates an apm server by sending a POST with no body. The URL is https whenever
      * productName is apm, and the cast to HttpsURLConnection throws for any http URL. Unlike
      * validateServerCredentials, it never pings and never increments serverexceptioncount; it
      * only resets the counter at the start and again on success.
      */
     fun validateAPMServerCredentials(
        serverName: String,
        portNo: String,
        domainSelected: String,
        urlString: String,
        callback: APIResultCallback,
        allowed: String
    ): String? {

        val postResult = java.lang.StringBuilder()
        var exception: java.lang.Exception? = null
        LoginModuleUtil.serverexceptioncount = 0
        doAsync {
            try {
                val fURL = buildServerUrl(serverName!!, portNo, domainSelected!!, urlString)
                val url = URL(fURL)
                if (allowed == "true") {
                    LoginModuleUtil.fortrustallowedvalue = "true"
                    disableTrustCertificateValidation()
                } else
                enableTrustCertificateValidation()
                val httpsConnection = url.openConnection() as HttpsURLConnection
                httpsConnection.setRequestProperty("User-Agent", LoginHelper.userAgent)
                httpsConnection.requestMethod = "POST"
                // timeOutInterval is treated as seconds, so 30 gives 30000 ms.
                httpsConnection.connectTimeout = timeOutInterval * 1000
                if (allowed == "true") {
                    // Sets the per-connection verifier only when the caller allows untrusted
                    // certificates, matching the trust helper chosen above.
                    httpsConnection.hostnameVerifier = VerifyEverythingHostnameVerifier()
                }

                if (httpsConnection.getInputStream() != null) {
                    val `in` = httpsConnection.getInputStream()
                    `in`.bufferedReader().use { it ->
                        val line = it.readText()
                        for (ln in line) {
                            postResult.append(ln)
                        }
                    }
                }
            } catch (e: java.lang.Exception) {
                exception = e
            }

            uiThread {
                if (exception == null) {
                    LoginModuleUtil.serverexceptioncount = 0
                    callback.onTaskCompleted(postResult.toString())
                } else {
                    callback.onErrorResponse(exception!!)

                }
            }

        }

        return result

    }
}
