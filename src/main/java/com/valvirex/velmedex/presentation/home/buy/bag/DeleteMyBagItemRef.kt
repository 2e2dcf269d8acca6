package com.valvirex.velmedex.presentation.home.buy.bag

import com.valvirex.velmedex.presentation.home.shared.dropship.model.MyBagUIModel
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound reference to onMyBagDeleteItemClick. The receiver is cast only on invoke, so a receiver of
 * the wrong type fails there, not at construction.
 */
private class DeleteMyBagItemRef(
    receiver: Any?,
) : FunctionReferenceImpl(
    2,
    receiver,
    MyBagFragment::class.java,
    "onMyBagDeleteItemClick",
    "onMyBagDeleteItemClick(Lcom/valvirex/velmedex/presentation/home/shared/dropship/model/MyBagUIModel\$MyBagUIProductItem;Z)V",
    0,
), (MyBagUIModel.MyBagUIProductItem, Boolean) -> Unit {
    override fun invoke(p1: MyBagUIModel.MyBagUIProductItem, p2: Boolean) {
        (receiver as MyBagFragment).onMyBagDeleteItemClick(p1, p2)
    }
}
