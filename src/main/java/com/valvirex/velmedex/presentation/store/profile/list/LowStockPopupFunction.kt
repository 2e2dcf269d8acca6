/*
 * Wraps showLowStockPopup as a no-argument function; the receiver must be a StoreListFragment, or
 * the call throws ClassCastException.
 */
package com.valvirex.velmedex.presentation.store.profile.list

internal class LowStockPopupFunction(
    private val receiver: Any,
) : Function0<Unit> {
    override fun invoke() =
        (receiver as StoreListFragment).showLowStockPopup()
}
