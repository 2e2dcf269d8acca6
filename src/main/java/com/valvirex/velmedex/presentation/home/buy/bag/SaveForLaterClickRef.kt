package com.valvirex.velmedex.presentation.home.buy.bag

import com.valvirex.velmedex.presentation.home.shared.dropship.model.MyBagUIModel
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound reference to onMyBagSaveForLaterClick. The name and descriptor identify the target for
 * reflection and reference equality, so keep them in step with the method.
 */
private class SaveForLaterClickRef(
    receiver: Any?,
) : FunctionReferenceImpl(
    2,
    receiver,
    MyBagFragment::class.java,
    "onMyBagSaveForLaterClick",
    "onMyBagSaveForLaterClick(Lcom/valvirex/velmedex/presentation/home/shared/dropship/model/MyBagUIModel\$MyBagUIProductItem;Z)V",
    0,
), (MyBagUIModel.MyBagUIProductItem, Boolean) -> Unit {
    override fun invoke(p1: MyBagUIModel.MyBagUIProductItem, p2: Boolean) {
        (receiver as MyBagFragment).onMyBagSaveForLaterClick(p1, p2)
    }
}
