/*
 * Holds the navigation arguments for the subnet details screen: a required id and a probeID that
 * defaults to the four-character string "null" rather than a Kotlin null. toBundle and
 * toSavedStateHandle write both values under the keys "id" and "probeID", and fromBundle and
 * fromSavedStateHandle read them back under the same keys, so a key renamed in one method must be
 * renamed in all four. Both readers throw IllegalArgumentException when id is absent or null.
 */
package com.calvodex.oputils.core.android.subnets.view

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class SubnetsDetailsFragmentArgs(
    val id: String,
    val probeID: String = "null"
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("id", this.id)
        result.putString("probeID", this.probeID)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("id", this.id)
        result.set("probeID", this.probeID)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SubnetsDetailsFragmentArgs {
            // Sets the bundle's class loader to this class's loader before any value is read.
            bundle.classLoader = SubnetsDetailsFragmentArgs::class.java.classLoader
            val id: String?
            if (bundle.containsKey("id")) {
                id = bundle.getString("id")
                // A key that is present but holds null, as after putString("id", null), still
                // fails, because containsKey alone is not enough.
                if (id == null) {
                    throw IllegalArgumentException("Argument \"id\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"id\" is missing and does not have an android:defaultValue")
            }

            val probeID: String?
            if (bundle.containsKey("probeID")) {
                probeID = bundle.getString("probeID")
                // An explicit null probeID is rejected, unlike an absent one, which gets a
                // default.
                if (probeID == null) {
                    throw IllegalArgumentException("Argument \"probeID\" is marked as non-null but was passed a null value.")
                }
            } else {
                // Uses the same "null" string as the constructor default, so a bundle holding only
                // id "x" gives probeID "null".
                probeID = "null"
            }

            return SubnetsDetailsFragmentArgs(id, probeID)
        }

        /**
         * Follows the same checks and default as fromBundle, but reads from a SavedStateHandle and
         * sets no class loader.
         */
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SubnetsDetailsFragmentArgs {
            val id: String?
            if (savedStateHandle.contains("id")) {
                id = savedStateHandle.get<String>("id")
                if (id == null) {
                    throw IllegalArgumentException("Argument \"id\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"id\" is missing and does not have an android:defaultValue")
            }

            val probeID: String?
            if (savedStateHandle.contains("probeID")) {
                probeID = savedStateHandle.get<String>("probeID")
                if (probeID == null) {
                    throw IllegalArgumentException("Argument \"probeID\" is marked as non-null but was passed a null value")
                }
            } else {
                probeID = "null"
            }

            return SubnetsDetailsFragmentArgs(id, probeID)
        }
    }
}
