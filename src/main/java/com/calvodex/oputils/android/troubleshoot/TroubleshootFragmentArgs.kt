/*
 * Carries the server, port and domain strings for the troubleshoot screen, and converts them to
 * and from a Bundle or a SavedStateHandle under the same three keys. fromBundle and
 * fromSavedStateHandle check the keys in the fixed order server, port, domain, and throw
 * IllegalArgumentException at the first one that is absent or null. A successful read therefore
 * always yields three non-null strings. The port stays a String here, and any parsing is left to
 * the code that reads it.
 */
package com.calvodex.oputils.android.troubleshoot

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class TroubleshootFragmentArgs(
  public val server: String,
  public val port: String,
  public val domain: String
) : NavArgs {
  /**
   * Each property is written under a key that matches its name. fromBundle reads those same
   * literal keys back, so renaming a key on one side only breaks the round trip.
   */
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("server", this.server)
    result.putString("port", this.port)
    result.putString("domain", this.domain)
    return result
  }

  /**
   * This uses the same keys as toBundle, so a handle built here passes fromSavedStateHandle
   * unchanged.
   */
  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("server", this.server)
    result.set("port", this.port)
    result.set("domain", this.domain)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): TroubleshootFragmentArgs {
      // The class loader is set before any read, so that values unparcelled from this bundle
      // resolve classes through this class's loader.
      bundle.setClassLoader(TroubleshootFragmentArgs::class.java.getClassLoader())
      val __server : String?
      if (bundle.containsKey("server")) {
        __server = bundle.getString("server")
        // A key that is present but holds null is rejected apart from an absent key, so the two
        // cases give different messages. For example, a bundle holding only "server" passes this
        // check and then throws at the missing "port".
        if (__server == null) {
          throw IllegalArgumentException("Argument \"server\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"server\" is missing and does not have an android:defaultValue")
      }
      val __port : String?
      if (bundle.containsKey("port")) {
        __port = bundle.getString("port")
        if (__port == null) {
          throw IllegalArgumentException("Argument \"port\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"port\" is missing and does not have an android:defaultValue")
      }
      val __domain : String?
      if (bundle.containsKey("domain")) {
        __domain = bundle.getString("domain")
        if (__domain == null) {
          throw IllegalArgumentException("Argument \"domain\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"domain\" is missing and does not have an android:defaultValue")
      }
      // This line is reached only when all three checks have passed, so the constructor never sees
      // a null.
      return TroubleshootFragmentArgs(__server, __port, __domain)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): TroubleshootFragmentArgs {
      // There is no class loader step here. The checks run in the same order as in fromBundle, so
      // when both port and domain are missing, the error names port.
      val __server : String?
      if (savedStateHandle.contains("server")) {
        __server = savedStateHandle["server"]
        if (__server == null) {
          throw IllegalArgumentException("Argument \"server\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"server\" is missing and does not have an android:defaultValue")
      }
      val __port : String?
      if (savedStateHandle.contains("port")) {
        __port = savedStateHandle["port"]
        if (__port == null) {
          throw IllegalArgumentException("Argument \"port\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"port\" is missing and does not have an android:defaultValue")
      }
      val __domain : String?
      if (savedStateHandle.contains("domain")) {
        __domain = savedStateHandle["domain"]
        if (__domain == null) {
          throw IllegalArgumentException("Argument \"domain\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"domain\" is missing and does not have an android:defaultValue")
      }
      return TroubleshootFragmentArgs(__server, __port, __domain)
    }
  }
}
