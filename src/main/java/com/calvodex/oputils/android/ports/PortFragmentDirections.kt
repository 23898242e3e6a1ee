/*
 * Builds the navigation action from the port list to the port detail screen, packing the id and
 * IFIndex strings into a Bundle under keys of the same names.
 */
package com.calvodex.oputils.android.ports

import android.os.Bundle
import androidx.navigation.NavDirections
import com.calvodex.oputils.R

class PortFragmentDirections private constructor() {
    private data class PortFragmentToDetailFragment(
        val id: String,
        val IFIndex: String
    ) : NavDirections {
        override fun getActionId(): Int = R.id.port_fragment_to_detail_fragment

        override fun getArguments(): Bundle {
            return Bundle().apply {
                putString("id", this@PortFragmentToDetailFragment.id)
                putString("IFIndex", this@PortFragmentToDetailFragment.IFIndex)
            }
        }
    }

    companion object {
        /**
         * Only way to create the action, since the outer constructor and the data class are
         * private.
         */
        fun portFragmentToDetailFragment(id: String, IFIndex: String): NavDirections =
            PortFragmentToDetailFragment(id, IFIndex)
    }
}
