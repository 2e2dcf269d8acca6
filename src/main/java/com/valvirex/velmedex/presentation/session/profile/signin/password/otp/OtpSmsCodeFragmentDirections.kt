/*
 * Builds the NavDirections for the two navigation actions leaving the SMS code screen. Callers use
 * the companion factory functions, which return private data classes pairing a fixed action id
 * with a Bundle of string arguments; the Bundle keys must match the argument names the destination
 * screens read.
 */
package com.valvirex.velmedex.presentation.session.profile.signin.password.otp

import android.os.Bundle
import com.valvirex.mobile.gap.R
import androidx.navigation.NavDirections

class OtpSmsCodeFragmentDirections {
    /**
     * As a data class, two of these with the same email compare equal and share a hash code.
     */
    private data class ActionOtpSmsCodeDestToOtpCheckEmailDest(
        val email: String
    ) : NavDirections {
        override val actionId: Int = R.id.action_otp_sms_code_dest_to_otp_check_email_dest

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("email", this.email)
                return result
            }
    }

    private data class ActionOtpSmsCodeDestToOtpResetNewPasswordDest(
        val otpSessionId: String,
        val externalCustomerId: String,
        val email: String
    ) : NavDirections {
        override val actionId: Int = R.id.action_otp_sms_code_dest_to_otp_reset_new_password_dest

        /**
         * A new Bundle is built on every read, so changes made to a returned Bundle are not kept.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("otpSessionId", this.otpSessionId)
                result.putString("externalCustomerId", this.externalCustomerId)
                result.putString("email", this.email)
                return result
            }
    }

    companion object {
        fun toOtpCheckEmailDest(email: String): NavDirections =
            ActionOtpSmsCodeDestToOtpCheckEmailDest(email)

        fun toOtpResetNewPasswordDest(
            otpSessionId: String,
            externalCustomerId: String,
            email: String
        ): NavDirections = ActionOtpSmsCodeDestToOtpResetNewPasswordDest(otpSessionId,
                externalCustomerId, email)
    }
}
