package com.calvodex.oputils.android.alarms.views

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The navigation argument of the alarm filter screen: id is "0" for IPAM and "1" for SPM.
 */
data class AlarmFilterFragmentArgs(
  public val id: String
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): AlarmFilterFragmentArgs {
      bundle.setClassLoader(AlarmFilterFragmentArgs::class.java.getClassLoader())
      val __id = bundle.getString("id")
          ?: throw IllegalArgumentException("Required argument \"id\" is missing and does not have an android:defaultValue")
      return AlarmFilterFragmentArgs(__id)
    }
  }
}
