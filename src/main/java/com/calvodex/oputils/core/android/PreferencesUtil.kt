/*
 * Wraps EncryptedSharedPreferences with a master key using the AES256_GCM scheme. Preference keys
 * are encrypted with AES256_SIV and values with AES256_GCM. Reads fall back to the caller's
 * default, and writes commit with apply.
 */
package com.calvodex.oputils.core.android

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey

class PreferencesUtil(applicationContext: Context, preferenceFileName: String) {
    /**
     * The encrypted store is built once, at construction, and reused for every call on this
     * instance.
     */
    private val preferences: SharedPreferences = run {
        val masterKey = MasterKey.Builder(applicationContext,"_MeS_OpUtIlS_ApP_")
            .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
            .build()

        EncryptedSharedPreferences.create(
            applicationContext,
            preferenceFileName,
            masterKey,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )
    }

    val sharedPref: SharedPreferences
        get() = preferences


    fun readEncryptedValue(key: String, defValue: String): String {
        // The Elvis fallback gives a non-null String even if the platform returns null.
        return preferences.getString(key, defValue) ?: defValue
    }

    /**
     * Returns the value it was given. apply updates memory at once and writes to disk
     * asynchronously.
     */
    fun writeEncryptedValue(key: String, value: String): String {

        val preferencesEditor = preferences.edit()
        preferencesEditor.putString(key, value)
        preferencesEditor.apply()
        return value
    }

    fun writeEncryptedList(key: String, list: List<String>): List<String> {

        val preferencesEditor = preferences.edit()
        // Converting to a set drops duplicates and loses order, so ["a", "b", "a"] is stored and
        // returned as two items.
        val set: Set<String> = list.toSet()
        preferencesEditor.putStringSet(key, set)
        preferencesEditor.apply()
        return set.toList()
    }

    /**
     * The list is built from a set, so its order is not defined.
     */
    fun readEncryptedList(key: String, defValue: HashSet<String>): List<String> {
        return (preferences.getStringSet(key, defValue) ?: defValue).toList()
    }
}
