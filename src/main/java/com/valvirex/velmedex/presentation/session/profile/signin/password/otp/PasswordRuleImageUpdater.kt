/*
 * Forwards each image view and validity flag to updatePasswordRuleImage on the receiver. The
 * receiver must be an OtpResetNewPasswordFragment, or the cast throws.
 */
package com.valvirex.velmedex.presentation.session.profile.signin.password.otp

import android.widget.ImageView

internal class PasswordRuleImageUpdater
    constructor(private val receiver: Any?) : (ImageView, Boolean) -> Unit {
    public override fun invoke(imageView: ImageView, isValid: Boolean) {
        (this.receiver as OtpResetNewPasswordFragment).updatePasswordRuleImage(imageView, isValid)
    }
}
