/*
 * Opens the privacy screen through the fragment when invoked.
 */
package com.valvirex.velmedex.presentation.session.profile.signin

class PrivacyNavigation(private val receiver: SignInNativeFragment) : () -> Unit {
    override fun invoke() {
        receiver.navigateToPrivacy()
    }
}
