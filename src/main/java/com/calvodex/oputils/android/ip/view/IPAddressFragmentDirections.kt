/*
 * Builds the navigation action that opens the details screen and carries a string id in its
 * argument Bundle under the key "id".
 */
package com.calvodex.oputils.android.ip.view

import android.os.Bundle
import androidx.navigation.NavDirections
import com.calvodex.oputils.R

class IPAddressFragmentDirections private constructor() {
  private data class IpFragmentToIpdetailsFragment(
    val id: String
  ) : NavDirections {
    override val actionId: Int = R.id.ip_fragment_to_ipdetails_fragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // A new Bundle is built on each read of arguments, so callers never share one instance.
        result.putString("id", this@IpFragmentToIpdetailsFragment.id)
        return result
      }
  }

  companion object {
    fun ipFragmentToIpdetailsFragment(id: String): NavDirections = IpFragmentToIpdetailsFragment(id)
  }
}
