/*
 * Builds the navigation action from the alarm pager to the filter screen, passing the page as a
 * string argument named id.
 */
package com.calvodex.oputils.android.alarms.views

import android.os.Bundle
import androidx.navigation.NavDirections
import com.calvodex.oputils.R

class AlarmPagerFragmentDirections private constructor() {
  private data class GoToFilter(
    val id: String
  ) : NavDirections {
    override val actionId: Int = R.id.go_to_filter

    override val arguments: Bundle
      get() {
        // A new Bundle is built on every read.
        val result = Bundle()
        result.putString("id", this.id)
        return result
      }
  }

  companion object {
    fun goToFilter(id: String): NavDirections = GoToFilter(id)
  }
}
