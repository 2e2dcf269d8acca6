package com.valvirex.velmedex.presentation.home.buy.bagnorthstar.sections.wishlist.savedforlater

import com.valvirex.velmedex.presentation.home.shared.dropship.model.MyBagUIModel
import kotlin.jvm.internal.FunctionReferenceImpl

/** Bound reference to [WishlistSavedForLaterFragment.onMoveToBagClick]. */
internal class MoveToBagClickReference(
    receiver: Any?
) : FunctionReferenceImpl(
    1,
    receiver,
    WishlistSavedForLaterFragment::class.java,
    "onMoveToBagClick",
    "onMoveToBagClick(Lcom/valvirex/velmedex/presentation/home/shared/dropship/model/MyBagUIModel\$MyBagUIProductItem;)V",
    0
), Function1<MyBagUIModel.MyBagUIProductItem, Unit> {
    /**
     * Routed through onMoveToBagClick2 so the cast happens on every call.
     */
    override fun invoke(p1: MyBagUIModel.MyBagUIProductItem) {
        onMoveToBagClick2(p1)
    }

    /**
     * The receiver must be a WishlistSavedForLaterFragment; a null or other receiver makes this
     * cast throw when clicked.
     */
    fun onMoveToBagClick2(p0: MyBagUIModel.MyBagUIProductItem) {
        (receiver as WishlistSavedForLaterFragment).onMoveToBagClick(p0)
    }
}
