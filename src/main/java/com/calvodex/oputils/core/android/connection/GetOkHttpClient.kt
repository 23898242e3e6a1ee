/*
 * Builds the OkHttpClient behind RetrofitClient. TLS comes from OPUtil.sslContext or from a new
 * SSLContext using TrustEverythingTrustManager, and the hostname is checked against the session's
 * peer host. Call, connect, read and write share one timeout in seconds, and AgentInterceptor is
 * attached.
 */
package com.calvodex.oputils.core.android.connection

import com.calvodex.oputils.core.android.OPUtil

import java.security.SecureRandom
import java.util.concurrent.TimeUnit

import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSession
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager

import okhttp3.OkHttpClient

fun getUnsafeOkHttpClient(timeout:Long): OkHttpClient {
    val builder = try {
        val trustManager = TrustEverythingTrustManager()
        // A non-null OPUtil.sslContext is used as the socket factory as is; otherwise a fresh
        // context is initialised with the trust manager.
        val sslSocketFactory: SSLSocketFactory = OPUtil.sslContext ?: SSLContext.getInstance("SSL").apply {
            init(null, arrayOf<TrustManager>(trustManager), SecureRandom())
        }.socketFactory

        OkHttpClient.Builder()
            .sslSocketFactory(sslSocketFactory, trustManager)
            .hostnameVerifier { hostname: String, session: SSLSession -> hostname == session.peerHost }
    } catch (e: Exception) {
        // Any failure in the TLS setup leaves a plain builder with default TLS.
        OkHttpClient.Builder()
    }

    // The package name decides which User-Agent AgentInterceptor sends.
    val isOpManager = OPUtil.application.applicationContext.packageName.contains("com.calvodex.opm")
    try {
        builder.callTimeout(timeout, TimeUnit.SECONDS)
            .connectTimeout(timeout, TimeUnit.SECONDS)
            .readTimeout(timeout, TimeUnit.SECONDS)
            .writeTimeout(timeout, TimeUnit.SECONDS)
        builder.addInterceptor(AgentInterceptor(isOpManager))
    } catch (e: Exception) {
        // Keep the builder as configured so far
    }

    return builder.build()
}
