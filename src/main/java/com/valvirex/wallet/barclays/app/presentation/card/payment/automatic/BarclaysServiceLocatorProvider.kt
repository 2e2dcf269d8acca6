/*
 * Fetches the service locator from AppLocator's instance and casts it to the expected locator
 * type, throwing ClassCastException if it differs.
 */
package com.valvirex.wallet.barclays.app.presentation.card.payment.automatic

import app.barclays.locator.AppLocator
import com.valvirex.wallet.barclays.framework.locator.GetBarclaysServiceLocator

internal object BarclaysServiceLocatorProvider :
    () -> GetBarclaysServiceLocator {
    override fun invoke(): GetBarclaysServiceLocator {
        return AppLocator.instance.getServiceLocator() as GetBarclaysServiceLocator
    }
}
