/*
 * Builds the navigation actions the login screen can fire: a plain action to the dashboard, and a
 * troubleshoot action carrying server, port and domain as Bundle strings.
 */
package com.calvodex.oputils.android.login

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.calvodex.oputils.R

class LoginScreenFragmentDirections private constructor() {
  private data class GoToTroubleshoot(
    val server: String,
    val port: String,
    val domain: String,
  ) : NavDirections {
    override val actionId: Int = R.id.go_to_troubleshoot

    /**
     * A new Bundle is built on every read, so callers never share one instance.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("server", this.server)
        result.putString("port", this.port)
        result.putString("domain", this.domain)
        return result
      }
  }

  companion object {
    fun goToDashboard(): NavDirections = ActionOnlyNavDirections(R.id.go_to_dashboard)

    fun goToTroubleshoot(
      server: String,
      port: String,
      domain: String,
    ): NavDirections = GoToTroubleshoot(server, port, domain)
  }
}
