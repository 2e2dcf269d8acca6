/*
 * Forwards each invocation to OrderConfirmationFragment.onSignUpClick, exposing it as a () -> Unit
 * callback.
 */
package com.valvirex.velmedex.presentation.home.buy.checkout.order

internal class SignUpClickAdapter(
    private val receiver: OrderConfirmationFragment,
) : () -> Unit {
    override fun invoke() {
        receiver.onSignUpClick()
    }
}
