/*
 * Resolves the bag config provider through AppComponentHolder's instance on every invocation,
 * doing the same lookup as ErrorOrderCheckoutProvider.
 */
package com.valvirex.velmedex.presentation.home.buy.checkout.order

import appcomponent.AppComponentHolder
import bagconfig.BagConfigProvider

/**
 * Supplies the bag config provider for [OrderConfirmationFragment]
 */
internal object OrderConfirmationCheckoutProvider : () -> BagConfigProvider {
    override fun invoke(): BagConfigProvider = AppComponentHolder.Companion.getInstance().getBagConfigProvider()
}
