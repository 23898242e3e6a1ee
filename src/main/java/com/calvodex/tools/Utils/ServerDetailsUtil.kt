package com.calvodex.tools.Utils

/**
 * The server that the tools talk to, filled by the host app after its login.
 */
object ServerDetailsUtil {
    var apikey: String? = ""
    var domainString: String? = "http"
    var serverName: String? = ""
    var portNo: Int = 80
    var productType: String? = null
    var timeout: Int = 40
    var SSLTrustOverrideEnabled: Boolean = false

    @JvmField
    var userAgent: String? = null
}
