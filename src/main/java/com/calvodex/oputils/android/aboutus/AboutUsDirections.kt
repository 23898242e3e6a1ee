/*
 * Provides a NavDirections with no arguments, built from the open_libraries action id, and the
 * private constructor makes the companion's factory the only way in.
 */
package com.calvodex.oputils.android.aboutus

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.calvodex.oputils.R

@Suppress("ClassName", "SimpleRedundantLet", "LocalVariableName")
class AboutUsDirections private constructor() {
  companion object {
    fun openLibraries(): NavDirections = ActionOnlyNavDirections(com.calvodex.oputils.R.id.open_libraries)
  }
}
