/*
 * Holds two required String navigation arguments, id and filterstring, and moves them to and from
 * a Bundle or a SavedStateHandle under keys of the same names. Both readers reject a missing key,
 * or a key present with a null value, with IllegalArgumentException. As a result, writing with
 * toBundle and reading with fromBundle gives back an equal instance.
 */
package com.calvodex.oputils.android.switches

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * Being a data class gives value equality, so restored arguments compare equal to the originals.
 */
data class SwitchToPortsFragmentArgs(
  val id: String,
  val filterstring: String
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("id", this.id)
    result.putString("filterstring", this.filterstring)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("id", this.id)
    result.set("filterstring", this.filterstring)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): SwitchToPortsFragmentArgs {
      // The class loader is set before any read, since the bundle may need it to unparcel its
      // contents.
      bundle.setClassLoader(SwitchToPortsFragmentArgs::class.java.classLoader)
      val __id : String?
      if (bundle.containsKey("id")) {
        __id = bundle.getString("id")
        if (__id == null) {
          throw IllegalArgumentException("Argument \"id\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"id\" is missing and does not have an android:defaultValue")
      }
      val __filterstring : String?
      if (bundle.containsKey("filterstring")) {
        __filterstring = bundle.getString("filterstring")
        if (__filterstring == null) {
          throw IllegalArgumentException("Argument \"filterstring\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"filterstring\" is missing and does not have an android:defaultValue")
      }
      return SwitchToPortsFragmentArgs(__id, __filterstring)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SwitchToPortsFragmentArgs {
      // Applies the same rules as fromBundle, reading through the handle's typed get.
      val __id : String?
      if (savedStateHandle.contains("id")) {
        __id = savedStateHandle["id"]
        if (__id == null) {
          throw IllegalArgumentException("Argument \"id\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"id\" is missing and does not have an android:defaultValue")
      }
      val __filterstring : String?
      if (savedStateHandle.contains("filterstring")) {
        __filterstring = savedStateHandle["filterstring"]
        if (__filterstring == null) {
          throw IllegalArgumentException("Argument \"filterstring\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"filterstring\" is missing and does not have an android:defaultValue")
      }
      return SwitchToPortsFragmentArgs(__id, __filterstring)
    }
  }
}
