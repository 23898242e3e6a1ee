/*
 * Holds the two required string arguments, ip and macAddress, for the MAC address details
 * destination, and converts them to and from a Bundle or a SavedStateHandle under the keys "ip"
 * and "macAddress". The write methods store both values. The read methods check each key in turn
 * and throw IllegalArgumentException when a key is missing or holds null, so a round trip gives
 * back an equal object.
 */
package com.calvodex.tools.fragments

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class MacAddressDetailsFragmentArgs(
    val ip: String,
    val macAddress: String
) : NavArgs {
    /**
     * The keys used here must match the ones fromBundle reads and the ones the directions class
     * writes, or the read side reports the argument as missing.
     */
    fun toBundle(): Bundle {
        return Bundle().also {
            it.putString("ip", this.ip)
            it.putString("macAddress", this.macAddress)
        }
    }

    fun toSavedStateHandle(): SavedStateHandle {
        return SavedStateHandle().also {
            it["ip"] = this.ip
            it["macAddress"] = this.macAddress
        }
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MacAddressDetailsFragmentArgs {
            // Sets the bundle's class loader before any get call, so that unparcelling uses this
            // class's loader.
            bundle.setClassLoader(MacAddressDetailsFragmentArgs::class.java.classLoader)
            val __ip : String?
            if (bundle.containsKey("ip")) {
                __ip = bundle.getString("ip")
                if (__ip == null) {
                    throw IllegalArgumentException("Argument \"ip\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"ip\" is missing and does not have an android:defaultValue")
            }
            // macAddress is checked only after ip passes, so if both are missing, the ip error is
            // the one thrown.
            val __macAddress : String?
            if (bundle.containsKey("macAddress")) {
                __macAddress = bundle.getString("macAddress")
                if (__macAddress == null) {
                    throw IllegalArgumentException("Argument \"macAddress\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"macAddress\" is missing and does not have an android:defaultValue")
            }
            return MacAddressDetailsFragmentArgs(__ip, __macAddress)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                MacAddressDetailsFragmentArgs {
            // Follows the same rules as fromBundle, but reads from the handle and does no
            // class-loader step.
            val __ip : String?
            if (savedStateHandle.contains("ip")) {
                __ip = savedStateHandle["ip"]
                if (__ip == null) {
                    throw IllegalArgumentException("Argument \"ip\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"ip\" is missing and does not have an android:defaultValue")
            }
            val __macAddress : String?
            if (savedStateHandle.contains("macAddress")) {
                __macAddress = savedStateHandle["macAddress"]
                if (__macAddress == null) {
                    throw IllegalArgumentException("Argument \"macAddress\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"macAddress\" is missing and does not have an android:defaultValue")
            }
            return MacAddressDetailsFragmentArgs(__ip, __macAddress)
        }
    }
}
