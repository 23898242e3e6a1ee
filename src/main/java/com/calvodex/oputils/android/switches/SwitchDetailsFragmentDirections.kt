/*
 * Builds the navigation action from the switch details screen to the port list, packing the switch
 * id and a filter string into the argument Bundle.
 */
package com.calvodex.oputils.android.switches

import android.os.Bundle

import androidx.navigation.NavDirections

import com.calvodex.oputils.R

public class SwitchDetailsFragmentDirections private constructor() {
  private data class Switch2ports(
    public val id: String,
    public val filterstring: String
  ) : NavDirections {
    override val actionId: Int = R.id.switch2ports

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // These keys must match the destination's argument names.
        result.putString("id", this.id)
        result.putString("filterstring", this.filterstring)
        return result
      }
  }

  public companion object {
    public fun switch2ports(id: String, filterstring: String): NavDirections = Switch2ports(id,
        filterstring)
  }
}
