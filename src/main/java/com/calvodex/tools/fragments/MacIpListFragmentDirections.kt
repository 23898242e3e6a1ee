/*
 * Builds the navigation action from the MAC/IP list to the details screen. openMacAddressDetails
 * returns a NavDirections with action id open_mac_address_details, whose Bundle uses the same keys
 * that MacAddressDetailsFragmentArgs reads.
 */
package com.calvodex.tools.fragments

import android.os.Bundle
import androidx.navigation.NavDirections
import com.calvodex.oputils.R

class MacIpListFragmentDirections private constructor() {
    private data class OpenMacAddressDetails(
        val ip: String,
        val macAddress: String
    ) : NavDirections {
        override val actionId: Int = R.id.open_mac_address_details

        override val arguments: Bundle
            get() {
                // A new Bundle is built each time arguments is read.
                return Bundle().apply {
                    putString("ip", this@OpenMacAddressDetails.ip)
                    putString("macAddress", this@OpenMacAddressDetails.macAddress)
                }
            }
    }

    companion object {
        fun openMacAddressDetails(ip: String, macAddress: String): NavDirections =
                OpenMacAddressDetails(ip, macAddress)
    }
}
