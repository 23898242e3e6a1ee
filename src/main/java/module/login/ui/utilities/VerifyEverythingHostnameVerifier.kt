package module.login.ui.utilities

import javax.net.ssl.HostnameVerifier
import javax.net.ssl.SSLSession

/**
 * Accepts every host name; used only for a server whose certificate the user chose to trust.
 */
class VerifyEverythingHostnameVerifier : HostnameVerifier {
    override fun verify(hostname: String?, session: SSLSession?): Boolean = true
}
