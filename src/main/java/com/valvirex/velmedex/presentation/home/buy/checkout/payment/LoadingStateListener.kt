/*
 * Forwards each loading flag to PaymentFragment.onLoading, the same target LoadingStateObserver
 * calls.
 */
package com.valvirex.velmedex.presentation.home.buy.checkout.payment

internal class LoadingStateListener(private val target: PaymentFragment) : (Boolean) -> Unit {
    override fun invoke(loading: Boolean) = target.onLoading(loading)
}
