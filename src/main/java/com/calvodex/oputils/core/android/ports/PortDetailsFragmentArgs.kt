/*
 * Holds the two required string arguments for the port details screen. It converts them to and
 * from a Bundle or a SavedStateHandle, with "id" and "IFIndex" as the keys. Both readers throw
 * IllegalArgumentException when a key is missing and a different one when the key is present but
 * null. Because the writers use the same keys, toBundle followed by fromBundle gives back an equal
 * object.
 */
package com.calvodex.oputils.core.android.ports

import android.os.Bundle

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class PortDetailsFragmentArgs(
  val id: String,
  val IFIndex: String
) : NavArgs {
  /**
   * Writes the values under the same keys that fromBundle expects, so the resulting Bundle can be
   * passed as fragment arguments.
   */
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("id", this.id)
    result.putString("IFIndex", this.IFIndex)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("id", this.id)
    result.set("IFIndex", this.IFIndex)
    return result
  }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PortDetailsFragmentArgs {
            // The class loader is set on the bundle before reading so that it unparcels with this
            // class's loader.
            bundle.setClassLoader(PortDetailsFragmentArgs::class.java.classLoader)
            // A missing key and a key that is present with a null value are separate errors. For
            // example, a bundle made with putString("id", null) gets the "marked as non-null"
            // message, not the "missing" one.
            val __id : String?
            if (bundle.containsKey("id")) {
                __id = bundle.getString("id")
                if (__id == null) {
                    throw IllegalArgumentException("Argument \"id\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw java.lang.IllegalArgumentException("Required argument \"id\" is missing and does not have an android:defaultValue")
            }
            val __IFIndex : String?
            if (bundle.containsKey("IFIndex")) {
                // The object is returned only from this branch, after id has already been checked,
                // so both values are non-null here.
                __IFIndex = bundle.getString("IFIndex")
                if (__IFIndex == null) {
                    throw IllegalArgumentException("Argument \"IFIndex\" is marked as non-null but was passed a null value.")
                }else
                    return PortDetailsFragmentArgs(__id, __IFIndex)
            } else {
                throw java.lang.IllegalArgumentException("Required argument \"IFIndex\" is missing and does not have an android:defaultValue")
            }

        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): PortDetailsFragmentArgs {
            // Applies the same presence and null checks as fromBundle, in the same order, but
            // reads the values through the handle's get operator.
            val __id : String?
            if (savedStateHandle.contains("id")) {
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
