/*
 * Builds the navigation action identified by R.id.switch2ports. The given id and filter string go
 * into its argument Bundle under the keys id and filterstring, and callers reach it only through
 * the companion factory.
 */
package com.calvodex.oputils.core.android.switches

import android.os.Bundle
import androidx.navigation.NavDirections
import com.calvodex.oputils.core.R

class SwitchDetailsFragmentDirections private constructor() {
    private data class Switch2ports(val id: String, val filterstring: String) : NavDirections {
        override val actionId: Int = R.id.switch2ports

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("id", this.id)
                result.putString("filterstring", this.filterstring)
                return result
            }
    }

    companion object {
        fun switch2ports(id: String, filterstring: String): NavDirections =
            Switch2ports(id, filterstring)
    }
}
