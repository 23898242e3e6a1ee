/*
 * X509TrustManager whose server check depends only on OPUtil settings, not on the certificate
 * chain.
 */
package com.calvodex.oputils.core.android.connection

import com.calvodex.oputils.core.android.OPUtil

import java.security.cert.CertificateException
import java.security.cert.X509Certificate

import javax.net.ssl.X509TrustManager

class TrustEverythingTrustManager : X509TrustManager {
    @Throws(CertificateException::class)
    override fun checkServerTrusted(chain: Array<X509Certificate>, authType: String) {
        // Rejects only when the scheme is https and isAllowed is neither "true" nor empty, in any
        // case; for example, "false" throws.
        if(OPUtil.domainString.equals("https", true)
            && !OPUtil.isAllowed.equals("true", true)
            && !OPUtil.isAllowed.equals("", true)){
            throw CertificateException()
        }
    }

    @Throws(CertificateException::class)
    override fun checkClientTrusted(chain: Array<X509Certificate>, authType: String) {
    }

    override fun getAcceptedIssuers(): Array<X509Certificate> {
        return emptyArray()
    }
}
