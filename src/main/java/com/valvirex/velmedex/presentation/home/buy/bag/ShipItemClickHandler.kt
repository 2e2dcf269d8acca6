package com.valvirex.velmedex.presentation.home.buy.bag

import com.valvirex.velmedex.presentation.home.shared.dropship.model.MyBagUIModel
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Forwards the item and the Boolean flag to onMyBagShipItemClick. Keep the signature string in
 * step with that method's parameters.
 */
internal class ShipItemClickHandler(receiver: MyBagFragment) :
    (MyBagUIModel.MyBagUIProductItem, Boolean) -> Unit,
    FunctionReferenceImpl(2, receiver, MyBagFragment::class.java, "onMyBagShipItemClick", "onMyBagShipItemClick(Lcom/valvirex/velmedex/presentation/home/shared/dropship/model/MyBagUIModel\$MyBagUIProductItem;Z)V", 0) {
    override fun invoke(p1: MyBagUIModel.MyBagUIProductItem, p2: Boolean) {
        (this.receiver as MyBagFragment).onMyBagShipItemClick(p1, p2)
    }
}
