package com.valvirex.velmedex.presentation.home.buy.bag

import com.valvirex.velmedex.presentation.home.shared.dropship.model.MyBagUIModel
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Forwards the item and quantity to the fragment's subtraction handler. If that method is renamed
 * or its parameters change, update the name and signature strings to match.
 */
internal class QtySubtractionHandler(receiver: MyBagFragment) :
    (MyBagUIModel.MyBagUIProductItem, Int) -> Unit,
    FunctionReferenceImpl(2, receiver, MyBagFragment::class.java, "onMyBagItemQtySubtractionClicked", "onMyBagItemQtySubtractionClicked(Lcom/valvirex/velmedex/presentation/home/shared/dropship/model/MyBagUIModel\$MyBagUIProductItem;I)V", 0) {
    override fun invoke(p1: MyBagUIModel.MyBagUIProductItem, p2: Int) {
        (this.receiver as MyBagFragment).onMyBagItemQtySubtractionClicked(p1, p2)
    }
}
