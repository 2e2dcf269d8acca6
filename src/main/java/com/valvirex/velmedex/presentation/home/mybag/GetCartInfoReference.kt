/*
 * No-argument callback that only delegates to the view model's getCartInfo.
 */
package com.valvirex.velmedex.presentation.home.mybag

internal class GetCartInfoReference(
    private val model: BagSharedViewModel
) : () -> Unit {
    override fun invoke() = model.getCartInfo()
}
