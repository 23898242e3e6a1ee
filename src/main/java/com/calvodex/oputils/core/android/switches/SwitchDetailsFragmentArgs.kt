/*
 * Carries the two required string arguments of the switch details screen, id and probeID, and
 * converts them to and from a Bundle or a SavedStateHandle under those same key names. The two
 * to-methods write both keys, and the two from-factories read them back, so whatever one pair
 * writes is what the other pair expects. Each factory checks id first and then probeID. It throws
 * IllegalArgumentException when a key is absent or holds null, so no instance is built with a
 * missing value.
 */
package com.calvodex.oputils.core.android.switches

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class SwitchDetailsFragmentArgs(
    val id: String,
    val probeID: String
) : NavArgs {
    /**
     * Both values go in as strings under the exact keys that fromBundle looks up.
     */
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
        fun fromBundle(bundle: Bundle): SwitchDetailsFragmentArgs {
            // The class loader is set before any value is read, so the bundle unpacks with this
            // class's loader.
            bundle.classLoader = SwitchDetailsFragmentArgs::class.java.classLoader
            val id: String?
            if (bundle.containsKey("id")) {
                id = bundle.getString("id")
                // A key that is present but holds null is rejected apart from an absent key, so
                // the two cases give different messages.
                if (id == null) {
                    throw IllegalArgumentException("Argument \"id\" is marked as non-null but was passed a null value.")
                } else if (bundle.containsKey("probeID")) {
                    val probeID: String? = bundle.getString("probeID")
                    if (probeID == null) {
                        throw IllegalArgumentException("Argument \"probeID\" is marked as non-null but was passed a null value.")
                    } else {
                        return SwitchDetailsFragmentArgs(id, probeID)
                    }
                } else {
                    throw IllegalArgumentException("Required argument \"probeID\" is missing and does not have an android:defaultValue")
                }
            } else {
                throw IllegalArgumentException("Required argument \"id\" is missing and does not have an android:defaultValue")
            }
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SwitchDetailsFragmentArgs {
            val id: String?
            if (savedStateHandle.contains("id")) {
                // The same order and checks as fromBundle apply here, but no class loader is set
                // because the handle is queried directly by key.
                id = savedStateHandle.get<String>("id")
                if (id == null) {
                    throw IllegalArgumentException("Argument \"id\" is marked as non-null but was passed a null value")
                } else if (savedStateHandle.contains("probeID")) {
                    val probeID: String? = savedStateHandle.get<String>("probeID")
                    if (probeID == null) {
                        throw IllegalArgumentException("Argument \"probeID\" is marked as non-null but was passed a null value")
                    } else {
                        return SwitchDetailsFragmentArgs(id, probeID)
                    }
                } else {
                    throw IllegalArgumentException("Required argument \"probeID\" is missing and does not have an android:defaultValue")
                }
            } else {
                throw IllegalArgumentException("Required argument \"id\" is missing and does not have an android:defaultValue")
            }
        }
    }
}
