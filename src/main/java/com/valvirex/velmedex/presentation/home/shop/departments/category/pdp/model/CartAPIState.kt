/*
 * The states of a cart request: a start signal with no data, then either an add succeeding or the
 * cart being retrieved, each carrying bag contents.
 */
package com.valvirex.velmedex.presentation.home.shop.departments.category.pdp.model

import com.valvirex.velmedex.presentation.home.mybag.model.MyBagUIContentsModel

sealed class CartAPIState {
    object OnAddToCartStarted : CartAPIState()
    data class OnAddToCartSucceeded(val data: MyBagUIContentsModel) : CartAPIState()
    data class OnCartRetrieved(val data: MyBagUIContentsModel) : CartAPIState()
}
