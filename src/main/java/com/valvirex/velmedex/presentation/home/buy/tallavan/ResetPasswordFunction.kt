/*
 * Forwards a no-argument call to the activity's requestResetPassword.
 */
package com.valvirex.velmedex.presentation.home.buy.tallavan

class ResetPasswordFunction(private val receiver: TallaVanActivity) :
        () -> Unit {
    override fun invoke() {
        receiver.requestResetPassword()
    }
}
