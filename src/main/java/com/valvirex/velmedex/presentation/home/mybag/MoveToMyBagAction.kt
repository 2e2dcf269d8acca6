/*
 * Wraps moveToMyBag for a fixed sku and item id as a no-argument function.
 */
package com.valvirex.velmedex.presentation.home.mybag

internal class MoveToMyBagAction(private val model: BagSharedViewModel, private val sku: String, private val itemId: String) :
     () -> Unit {
    override fun invoke() {
        model.moveToMyBag(sku, itemId)
    }
}
