/*
 * Builds navigation requests that lead from the reset options screen either to an email-check
 * screen or to an SMS-code screen, each carrying its inputs as string arguments. Callers get a
 * NavDirections from a companion factory and hand it to a navigation controller, which reads the
 * action id and argument bundle.
 */
package com.valvirex.velmedex.presentation.session.profile.signin.password.otp

import android.os.Bundle
import com.valvirex.mobile.gap.R
import androidx.navigation.NavDirections

class OtpResetOptionsFragmentDirections {
  private data class ActionOtpResetOptionsDestToOtpCheckEmailDest(
    private val email: String
  ) : NavDirections {
    override val actionId: Int = R.id.action_otp_reset_options_dest_to_otp_check_email_dest

    /**
     * A fresh Bundle is built on every read, so changes to one returned bundle do not affect later
     * reads.
     */
    override val arguments: Bundle get() {
      val result = Bundle()
      result.putString("email", this.email)
      return result
    }
  }

  private data class ActionOtpResetOptionsDestToOtpSmsCodeDest(
    private val phone: String,
    private val deviceId: String,
    private val email: String,
    private val externalCustomerId: String
  ) : NavDirections {
    override val actionId: Int = R.id.action_otp_reset_options_dest_to_otp_sms_code_dest

    override val arguments: Bundle get() {
      val result = Bundle()
      result.putString("phone", this.phone)
      result.putString("deviceId", this.deviceId)
      result.putString("email", this.email)
      result.putString("externalCustomerId", this.externalCustomerId)
      return result
    }
  }

  companion object {
    /**
     * Returns the interface type, so callers cannot reach the private class.
     */
    fun actionOtpResetOptionsDestToOtpCheckEmailDest(email: String): NavDirections =
        ActionOtpResetOptionsDestToOtpCheckEmailDest(email)

    fun actionOtpResetOptionsDestToOtpSmsCodeDest(
      phone: String,
      deviceId: String,
      email: String,
      externalCustomerId: String
    ): NavDirections = ActionOtpResetOptionsDestToOtpSmsCodeDest(phone, deviceId, email,
        externalCustomerId)
  }
}
