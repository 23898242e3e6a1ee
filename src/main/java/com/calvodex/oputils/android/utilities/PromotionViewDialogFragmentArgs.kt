/*
 * Carries the single required "current_value" string argument of the promotion dialog and converts
 * it to and from a Bundle or a SavedStateHandle. The key matches the one showOpmPlusBanner writes
 * and onCreate reads, so a round trip through toBundle and fromBundle returns an equal instance.
 */
package com.calvodex.oputils.android.utilities

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * Args from [NavController]
 */
data class PromotionViewDialogFragmentArgs(
    public val currentValue: String
) : NavArgs {
    public fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("current_value", this.currentValue)
        return result
    }

    public fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("current_value", this.currentValue)
        return result
    }

    public companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): PromotionViewDialogFragmentArgs {
            // The class loader is set before reading, so values in the bundle are unparcelled with
            // this class's loader.
            bundle.setClassLoader(PromotionViewDialogFragmentArgs::class.java.classLoader)
            // A missing key and a key mapped to null both throw IllegalArgumentException, so any
            // returned instance holds a non-null string.
            val __currentValue : String?
            if (bundle.containsKey("current_value")) {
                __currentValue = bundle.getString("current_value")
                if (__currentValue == null) {
                    throw IllegalArgumentException("Argument \"current_value\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"current_value\" is missing and does not have an android:defaultValue")
            }
            return PromotionViewDialogFragmentArgs(__currentValue)
        }

        @JvmStatic
        public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                PromotionViewDialogFragmentArgs {
            // Applies the same presence and null checks as fromBundle, this time to the handle's
            // entries.
            val __currentValue : String?
            if (savedStateHandle.contains("current_value")) {
                __currentValue = savedStateHandle["current_value"]
                if (__currentValue == null) {
                    throw IllegalArgumentException("Argument \"current_value\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"current_value\" is missing and does not have an android:defaultValue")
            }
            return PromotionViewDialogFragmentArgs(__currentValue)
        }
    }
}
