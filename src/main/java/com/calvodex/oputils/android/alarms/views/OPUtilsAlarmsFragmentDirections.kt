/*
 * Builds the navigation action to the filter destination and puts the given id into its arguments.
 */
package com.calvodex.oputils.android.alarms.views

import android.os.Bundle

import androidx.navigation.NavDirections

import com.calvodex.oputils.R

class OPUtilsAlarmsFragmentDirections private constructor() {
  private data class GoToFilter(
    val id: String,
  ) : NavDirections {
    override val actionId: Int = R.id.go_to_filter

    /**
     * A new Bundle is built on each read, with the id stored under the key "id".
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("id", this.id)
        return result
      }
  }

  companion object {
    fun goToFilter(id: String): NavDirections = GoToFilter(id)
  }
}
