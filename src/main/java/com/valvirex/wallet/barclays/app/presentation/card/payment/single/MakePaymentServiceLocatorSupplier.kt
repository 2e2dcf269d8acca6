/*
 * Returns the shared service locator as a function, fetching the AppLocator instance at each call.
 */
package com.valvirex.wallet.barclays.app.presentation.card.payment.single

import com.valvirex.wallet.barclays.framework.locator.GetBarclaysServiceLocator
import app.barclays.locator.AppLocator

internal object MakePaymentServiceLocatorSupplier : () -> GetBarclaysServiceLocator {
    override fun invoke(): GetBarclaysServiceLocator {
        // Casting throws ClassCastException unless that locator implements
        // GetBarclaysServiceLocator.
        return AppLocator
            .getInstance()
            .getServiceLocator() as GetBarclaysServiceLocator
    }
}
