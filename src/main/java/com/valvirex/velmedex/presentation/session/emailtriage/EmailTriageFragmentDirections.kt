/*
 * Builds the navigation action from the email triage screen to password recovery, packing two
 * Boolean flags, both false by default, into the argument Bundle.
 */
package com.valvirex.velmedex.presentation.session.emailtriage

import android.os.Bundle
import androidx.navigation.NavDirections
import com.valvirex.mobile.gap.R

class EmailTriageFragmentDirections private constructor() {
  private data class ActionEmailTriageToRecoverPasswordDest(
    val isMustResetPassword: Boolean = false,
    val showToolbar: Boolean = false
  ) : NavDirections {
    override val actionId: Int = R.id.action_email_triage_to_recover_password_dest

    /**
     * A new Bundle is built on each read, and the destination must read the flags back under these
     * same key strings.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("isMustResetPassword", this.isMustResetPassword)
        result.putBoolean("showToolbar", this.showToolbar)
        return result
      }
  }

  companion object {
    fun toRecoverPassword(isMustResetPassword: Boolean = false, showToolbar: Boolean = false):
        NavDirections = ActionEmailTriageToRecoverPasswordDest(isMustResetPassword, showToolbar)
  }
}
