/*
 * Hands out the shared service locator as a function, looked up anew on every call.
 */
package com.valvirex.wallet.barclays.app.presentation.card.payment.history

import com.valvirex.wallet.barclays.framework.locator.GetBarclaysServiceLocator
import app.barclays.locator.AppLocator

internal object BarclaysServiceLocatorSupplier : () -> GetBarclaysServiceLocator {
    override fun invoke(): GetBarclaysServiceLocator {
        // The hard cast throws ClassCastException unless the locator implements
        // GetBarclaysServiceLocator.
        return AppLocator
            .getInstance()
            .getServiceLocator() as GetBarclaysServiceLocator
    }
}
