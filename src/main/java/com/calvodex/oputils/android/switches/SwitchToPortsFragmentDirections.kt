/*
 * Builds the NavDirections for the action switchDetailports2portDetail. The companion factory
 * wraps id and IFIndex in a private data class, and its arguments getter puts both into a new
 * Bundle under those keys on every read.
 */
package com.calvodex.oputils.android.switches

import android.os.Bundle
import androidx.navigation.NavDirections
import com.calvodex.oputils.R

class SwitchToPortsFragmentDirections private constructor() {
  companion object {
    fun switchDetailports2portDetail(id: String, IFIndex: String): NavDirections =
        SwitchDetailports2portDetail(id, IFIndex)
  }

  private data class SwitchDetailports2portDetail(
    val id: String,
    val IFIndex: String
  ) : NavDirections {
    override val actionId: Int = R.id.switchDetailports2portDetail

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("id", this.id)
        result.putString("IFIndex", this.IFIndex)
        return result
      }
  }
}
