/*
 * Opens the terms screen through the fragment when invoked.
 */
package com.valvirex.velmedex.presentation.session.profile.signin

class TermsNavigation(private val receiver: SignInNativeFragment) : () -> Unit {
    override fun invoke() {
        receiver.navigateToTerms()
    }
}
