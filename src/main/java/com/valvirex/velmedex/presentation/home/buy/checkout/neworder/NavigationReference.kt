/*
 * Forwards each navigation event from the order confirmation view model straight to the fragment's
 * handleNavigation, without filtering or transforming it.
 */
package com.valvirex.velmedex.presentation.home.buy.checkout.neworder

import app.orderconfirmation.OrderConfirmationViewModel

internal class NavigationReference(
    private val fragment: NewOrderConfirmationFragment
) : Function1<OrderConfirmationViewModel.NavigationEvent, Unit> {
    override fun invoke(p1: OrderConfirmationViewModel.NavigationEvent) {
        fragment.handleNavigation(p1)
    }
}
