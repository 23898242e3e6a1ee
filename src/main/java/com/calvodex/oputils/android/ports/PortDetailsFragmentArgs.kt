/*
 * Carries the two required string arguments, id and IFIndex, for the port details screen, and
 * converts them to and from a Bundle or a SavedStateHandle under the same key names. The to
 * methods write both keys. The from factories read them back and refuse to build an instance when
 * either key is absent or mapped to null, throwing IllegalArgumentException with a message that
 * names the argument.
 */
package com.calvodex.oputils.android.ports

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class PortDetailsFragmentArgs(
        val id: String,
        val IFIndex: String,
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("id", this.id)
        result.putString("IFIndex", this.IFIndex)
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("id", this.id)
        result.set("IFIndex", this.IFIndex)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PortDetailsFragmentArgs {
            // Set before reading, so the Bundle unpacks its contents with this class's loader.
            bundle.setClassLoader(PortDetailsFragmentArgs::class.java.classLoader)
            val __id : String?
            if (bundle.containsKey("id")) {
                __id = bundle.getString("id")
                if (__id == null) {
                    throw IllegalArgumentException("Argument \"id\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"id\" is missing and does not have an android:defaultValue")
            }
            val __IFIndex : String?
            if (bundle.containsKey("IFIndex")) {
                __IFIndex = bundle.getString("IFIndex")
                if (__IFIndex == null) {
                    throw IllegalArgumentException("Argument \"IFIndex\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"IFIndex\" is missing and does not have an android:defaultValue")
            }
            return PortDetailsFragmentArgs(__id, __IFIndex)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): PortDetailsFragmentArgs {
            val __id : String?
            if (savedStateHandle.contains("id")) {
                // Unlike the Bundle path, no class loader is set here, and the value is read from
                // the handle as stored.
                __id = savedStateHandle["id"]
                if (__id == null) {
                    throw IllegalArgumentException("Argument \"id\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"id\" is missing and does not have an android:defaultValue")
            }
            val __IFIndex : String?
            if (savedStateHandle.contains("IFIndex")) {
                __IFIndex = savedStateHandle["IFIndex"]
                if (__IFIndex == null) {
                    throw IllegalArgumentException("Argument \"IFIndex\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"IFIndex\" is missing and does not have an android:defaultValue")
            }
            return PortDetailsFragmentArgs(__id, __IFIndex)
        }
    }
}
