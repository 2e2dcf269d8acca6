/*
 * Starts the fragment's OTP reset-password flow when invoked as a plain function.
 */
package com.valvirex.velmedex.presentation.session.profile.signin

class OtpResetPasswordNavigation(private val receiver: SignInNativeFragment) : () -> Unit {
    override fun invoke() {
        receiver.navigateToOtpResetPasswordFlow()
    }
}
