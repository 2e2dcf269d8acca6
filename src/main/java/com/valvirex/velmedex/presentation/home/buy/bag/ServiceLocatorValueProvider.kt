/*
 * Returns provideValue() from AppComponentHolder's component, fetched anew on each call.
 */
package com.valvirex.velmedex.presentation.home.buy.bag

import locator.AppComponentHolder

object ServiceLocatorValueProvider : () -> String {
    override fun invoke(): String = AppComponentHolder.get().provideValue()
}
