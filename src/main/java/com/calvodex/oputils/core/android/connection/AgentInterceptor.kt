/*
 * Rewrites each outgoing OkHttp request just before it is sent. It always sets a User-Agent chosen
 * at construction. It adds an apiKey header and a URL rewritten by OPUtil.getModifiedUrl only when
 * the server build number is recent enough.
 */
package com.calvodex.oputils.core.android.connection

import com.calvodex.oputils.core.android.OPUtil

import java.net.URL

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class AgentInterceptor(fromOpManager: Boolean) : Interceptor {
    private val userAgent = if (fromOpManager) {
        "OpManagerMobileAppAndroid"
    } else {
        "OpUtilsMobileAppAndroid"
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()
        val newUrl = OPUtil.getModifiedUrl(original.url.newBuilder().build().toUrl())
        val url = URL(newUrl)
        // Empty or non-numeric buildNoStr falls back to 0, which skips the apiKey branch.
        val buildNo = try {
            if (OPUtil.buildNoStr.isNotEmpty()) OPUtil.buildNoStr.toInt()
            else 0
        }
        catch (e: Exception){
            0
        }

        return chain.proceed(
            original.newBuilder()
                .addHeader1(buildNo, url)
                .header("User-Agent", userAgent)
                .build()
        )
    }

    private fun Request.Builder.addHeader1(buildNo: Int, url: URL): Request.Builder {
        // Only builds of 128100 or above get apiKey and the rewritten URL; 128099 keeps the
        // original URL.
        if (buildNo >= 128100) {
            header("apiKey", OPUtil.apiKey).url(url)
        }
        return this
    }
}
