package com.valvirex.velmedex.presentation.home.buy.bag

import com.valvirex.velmedex.presentation.home.shared.dropship.model.MyBagUIModel
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound reference to onFulfillmentClick. The $ in the descriptor marks MyBagUIProductItem as a
 * class nested in MyBagUIModel.
 */
private class FulfillmentClickRef(
    receiver: Any?,
) : FunctionReferenceImpl(
    1,
    receiver,
    MyBagFragment::class.java,
    "onFulfillmentClick",
    "onFulfillmentClick(Lcom/valvirex/velmedex/presentation/home/shared/dropship/model/MyBagUIModel\$MyBagUIProductItem;)V",
    0,
), (MyBagUIModel.MyBagUIProductItem) -> Unit {
    override fun invoke(p1: MyBagUIModel.MyBagUIProductItem) {
        (receiver as MyBagFragment).onFulfillmentClick(p1)
    }
}
