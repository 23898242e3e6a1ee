/*
 * Builds the navigation action from the subnets list to its detail screen by wrapping id and
 * probeID in a private NavDirections, whose bundle keys match the ones SubnetsDetailsFragmentArgs
 * reads.
 */
package com.calvodex.oputils.core.android.subnets.view

import android.os.Bundle
import androidx.navigation.NavDirections
import com.calvodex.oputils.core.R

class SubnetsFragmentDirections private constructor() {
    private data class MainFragmentToDetailFragment(
        val id: String,
        val probeID: String
    ) : NavDirections {
        override val actionId: Int = R.id.main_fragment_to_detail_fragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("id", this.id)
                result.putString("probeID", this.probeID)
                return result
            }
    }

    companion object {
        /**
         * Here probeID has no default, so every caller must pass one.
         */
        fun mainFragmentToDetailFragment(id: String, probeID: String): NavDirections {
            return MainFragmentToDetailFragment(id, probeID)
        }
    }
}
