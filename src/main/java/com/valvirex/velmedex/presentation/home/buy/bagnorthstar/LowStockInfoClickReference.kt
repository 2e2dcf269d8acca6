/*
 * Presents the fragment's low stock info handler as a no-argument callback; invoke delegates
 * through handleLowStockInfoClick.
 */
package com.valvirex.velmedex.presentation.home.buy.bagnorthstar

internal class LowStockInfoClickReference(
    private val receiver: MyBagNorthStarFragment,
) : () -> Unit {
    override fun invoke() {
        handleLowStockInfoClick()
    }

    fun handleLowStockInfoClick() {
        receiver.onLowStockInfoClick()
    }
}
