// Stand-in for the maker's remote-config library: a value is read from the local system property "apptics.remoteconfig.<key>".
package com.zoho.apptics.remoteconfig

object AppticsRemoteConfig {
    fun fetchValue(key: String, fromCache: Boolean): String? {
        return System.getProperty("apptics.remoteconfig.$key")
    }

    fun fetchValues(keys: HashMap<String, String?>, callback: (HashMap<String, String>) -> Unit) {
        val values = HashMap<String, String>()
        for ((key, default) in keys) {
            (fetchValue(key, true) ?: default)?.let { values[key] = it }
        }
        callback(values)
    }
}
