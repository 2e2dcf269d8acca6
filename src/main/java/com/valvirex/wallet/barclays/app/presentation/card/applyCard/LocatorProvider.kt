/*
 * Fetches the locator through AppLocator.get() and casts it to GetBarclaysServiceLocator; any
 * other type fails with ClassCastException.
 */
package com.valvirex.wallet.barclays.app.presentation.card.applyCard

import app.barclays.locator.AppLocator
import com.valvirex.wallet.barclays.framework.locator.GetBarclaysServiceLocator

internal object LocatorProvider : () -> GetBarclaysServiceLocator {
    override fun invoke() = AppLocator.get().locator() as GetBarclaysServiceLocator
}
