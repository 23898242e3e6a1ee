/*
 * Creates the navigation action that carries a subnet id. The companion factory wraps the id in a
 * NavDirections whose arguments bundle stores it under the key "id", for the destination to read.
 */
package com.calvodex.oputils.android.subnets.view

import android.os.Bundle
import androidx.navigation.NavDirections
import com.calvodex.oputils.R

class SubnetsFragmentDirections private constructor() {
    private data class MainFragmentToDetailFragment(
        val id:String
    ) : NavDirections {
        override val actionId: Int = R.id.main_fragment_to_detail_fragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // A new Bundle is built on each read of arguments, so callers never share one
                // instance.
                result.putString("id", this.id)
                return result
            }
    }

    companion object {
        fun mainFragmentToDetailFragment(id: String): NavDirections =
                MainFragmentToDetailFragment(id)
    }
}
