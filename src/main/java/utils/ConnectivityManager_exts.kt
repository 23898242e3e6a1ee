/*
 * Adds a check that the active network carries cellular, Wi-Fi or VPN transport.
 */
package utils

import android.net.ConnectivityManager
import android.net.NetworkCapabilities

val expectedConnections = intArrayOf(
    NetworkCapabilities.TRANSPORT_CELLULAR,
    NetworkCapabilities.TRANSPORT_WIFI,
    NetworkCapabilities.TRANSPORT_VPN)

fun ConnectivityManager.isNetworkAvailable(): Boolean {
    // A null active network or missing capabilities skips the loop and returns false.
    getNetworkCapabilities(activeNetwork)?.let { capabilities ->
        for (transport in expectedConnections) {
            if (capabilities.hasTransport(transport))
                return true
        }
    }
    return false
}
