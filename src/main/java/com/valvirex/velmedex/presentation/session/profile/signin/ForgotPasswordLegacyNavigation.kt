/*
 * Calls the fragment's legacy forgot-password navigation when invoked as a no-argument function.
 */
package com.valvirex.velmedex.presentation.session.profile.signin

class ForgotPasswordLegacyNavigation(private val receiver: SignInNativeFragment) : () -> Unit {
    override fun invoke() {
        receiver.navigateToForgotPasswordLegacy()
    }
}
