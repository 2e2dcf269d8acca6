package com.valvirex.velmedex.presentation.home.profile.account.myorders.details

import com.valvirex.velmedex.presentation.home.profile.account.myorders.details.model.MyOrderDetailsProductItem

/**
 * Adapts onProductItemClick on MyOrderDetailsFragment into a function value, so tapping a product
 * row can invoke the fragment's handler as a callback.
 */
internal class ProductItemClickReference(
    private val receiver: MyOrderDetailsFragment
) : (MyOrderDetailsProductItem) -> Unit {

    override fun invoke(productItem: MyOrderDetailsProductItem) {
        receiver.onProductItemClick(productItem)
    }
}
