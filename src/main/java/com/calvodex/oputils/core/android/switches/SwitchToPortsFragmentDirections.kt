/*
 * Builds navigation directions from the switch ports screen to a port detail screen, pairing the
 * switchDetailports2portDetail action id with a Bundle that holds the id and IFIndex strings.
 */
package com.calvodex.oputils.core.android.switches

import android.os.Bundle
import androidx.navigation.NavDirections
import com.calvodex.oputils.core.R

/**
 * The private constructor leaves the companion factory as the only way to get directions.
 */
class SwitchToPortsFragmentDirections private constructor() {
  private data class SwitchDetailports2portDetail(
    val id: String,
    val IFIndex: String
  ) : NavDirections {
    override val actionId: Int = R.id.switchDetailports2portDetail

    /**
     * A new Bundle is built on every read of this property.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("id", this.id)
        result.putString("IFIndex", this.IFIndex)
        return result
      }
  }

  companion object {
    fun switchDetailports2portDetail(id: String, IFIndex: String): NavDirections =
        SwitchDetailports2portDetail(id, IFIndex)
  }
}
