package com.valvirex.velmedex.presentation.home.buy.bag

import com.valvirex.velmedex.presentation.home.shared.dropship.model.MyBagUIModel
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Forwards the item and quantity to the fragment's addition handler. If that method is renamed or
 * its parameters change, update the strings to match.
 */
internal class QtyAdditionHandler(receiver: MyBagFragment) :
    (MyBagUIModel.MyBagUIProductItem, Int) -> Unit,
    FunctionReferenceImpl(2, receiver, MyBagFragment::class.java, "onMyBagItemQtyAdditionClicked", "onMyBagItemQtyAdditionClicked(Lcom/valvirex/velmedex/presentation/home/shared/dropship/model/MyBagUIModel\$MyBagUIProductItem;I)V", 0) {
    override fun invoke(p1: MyBagUIModel.MyBagUIProductItem, p2: Int) {
        (this.receiver as MyBagFragment).onMyBagItemQtyAdditionClicked(p1, p2)
    }
}
