/*
 * Calls modifyItemQty again with the sku, item id and quantity captured at construction.
 */
package com.valvirex.velmedex.presentation.home.mybag

internal class ModifyItemQtyRetryAction(
    private val model: BagSharedViewModel,
    private val sku: String,
    private val itemId: String,
    private val qty: Int
) :  () -> Unit {
    override fun invoke() {
        model.modifyItemQty(sku, itemId, qty)}
}
