/*
 * Fetches the app-wide locator on each invocation and casts it to GetBarclaysServiceLocator, which
 * throws ClassCastException for any other locator type.
 */
package com.valvirex.wallet.barclays.app.presentation.card.transactions

import com.valvirex.wallet.barclays.framework.locator.GetBarclaysServiceLocator
import app.barclays.locator.AppLocator

internal object TransactionsServiceLocatorProvider : () -> GetBarclaysServiceLocator {
    override fun invoke(): GetBarclaysServiceLocator =
        AppLocator.instance.getLocator() as GetBarclaysServiceLocator
}
