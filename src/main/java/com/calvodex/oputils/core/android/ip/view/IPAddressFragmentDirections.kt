/*
 * Builds the navigation action from the IP address screen to the details screen, carrying the
 * chosen id as a string argument.
 */
package com.calvodex.oputils.core.android.ip.view

import android.os.Bundle
import androidx.navigation.NavDirections
import com.calvodex.oputils.core.R

class IPAddressFragmentDirections private constructor() {
  private data class IpFragmentToIpdetailsFragment(
    val id: String
  ) : NavDirections {
    override val actionId: Int = R.id.ip_fragment_to_ipdetails_fragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("id", this.id)
        return result
      }
  }

  companion object {
    /**
     * This is the only way to build the action, since the class and its constructor are both
     * private.
     */
    public fun ipFragmentToIpdetailsFragment(id: String): NavDirections =
        IpFragmentToIpdetailsFragment(id)
  }
}
