/*
 * Supplies the app-wide service locator by casting AppLocator's shared instance to
 * GetBarclaysServiceLocator; a locator of any other type throws ClassCastException.
 */
package com.valvirex.wallet.barclays.app.presentation.session

import app.barclays.locator.AppLocator
import com.valvirex.wallet.barclays.framework.locator.GetBarclaysServiceLocator

object BarclaysServiceLocatorProvider : () -> GetBarclaysServiceLocator {
    override fun invoke(): GetBarclaysServiceLocator {
        return AppLocator.instance.serviceLocator as GetBarclaysServiceLocator
    }
}
