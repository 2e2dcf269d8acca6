/*
 * Runs moveToMyBag again with the sku and item id held by this instance.
 */
package com.valvirex.velmedex.presentation.home.mybag

internal class MoveToMyBagRetryAction(
    private val model: BagSharedViewModel,
    private val sku: String,
    private val itemId: String
) :  () -> Unit {
    override fun invoke() {
        model.moveToMyBag(sku, itemId)
    }

}
