package com.valvirex.velmedex.presentation.home.buy.bagnorthstar

import com.valvirex.velmedex.presentation.home.shared.dropship.model.MyBagUIModel
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound to a MyBagNorthStarFragment; forwards the tapped product item to onMyBagItemQtyClicked.
 */
internal class MyBagItemQtyClickedReference(
    receiver: Any
) : FunctionReferenceImpl(
    1,
    receiver,
    MyBagNorthStarFragment::class.java,
    "onMyBagItemQtyClicked",
    "onMyBagItemQtyClicked(Lcom/valvirex/velmedex/presentation/home/shared/dropship/model/MyBagUIModel\$MyBagUIProductItem;)V",
    0
), Function1<MyBagUIModel.MyBagUIProductItem, Unit> {
    fun handleMyBagItemQtyClicked(item: MyBagUIModel.MyBagUIProductItem) {
        (this.receiver as MyBagNorthStarFragment).onMyBagItemQtyClicked(item)
    }

    /**
     * Routes through handleMyBagItemQtyClicked so the cast and call live in one place.
     */
    override fun invoke(item: MyBagUIModel.MyBagUIProductItem) {
        handleMyBagItemQtyClicked(item)
    }

}
