package com.valvirex.velmedex.presentation.home.buy.bag

import com.valvirex.velmedex.presentation.home.shared.dropship.model.MyBagUIModel
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound reference to onEditAll. The descriptor names a raw List because the element type is erased
 * on the JVM.
 */
private class EditAllRef(
    receiver: Any?,
) : FunctionReferenceImpl(
    1,
    receiver,
    MyBagFragment::class.java,
    "onEditAll",
    "onEditAll(Ljava/util/List;)V",
    0,
), (List<MyBagUIModel.MyBagUIProductItem>) -> Unit {
    override fun invoke(p1: List<MyBagUIModel.MyBagUIProductItem>) {
        (receiver as MyBagFragment).onEditAll(p1)
    }
}
