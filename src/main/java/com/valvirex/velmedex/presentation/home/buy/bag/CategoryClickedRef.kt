package com.valvirex.velmedex.presentation.home.buy.bag

import com.valvirex.velmedex.domain.home.browse.shop.featured.model.Division
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound reference to onCategoryClicked, taking a Division. A receiver that is not a MyBagFragment
 * fails on invoke.
 */
private class CategoryClickedRef(
    receiver: Any?,
) : FunctionReferenceImpl(
    1,
    receiver,
    MyBagFragment::class.java,
    "onCategoryClicked",
    "onCategoryClicked(Lcom/valvirex/velmedex/domain/home/browse/shop/featured/model/Division;)V",
    0,
), (Division) -> Unit {
    override fun invoke(p1: Division) {
        (receiver as MyBagFragment).onCategoryClicked(p1)
    }
}
