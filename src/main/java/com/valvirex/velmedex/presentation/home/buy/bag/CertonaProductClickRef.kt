package com.valvirex.velmedex.presentation.home.buy.bag

import kotlin.jvm.internal.FunctionReferenceImpl
import com.valvirex.velmedex.domain.Brand

/**
 * Bound reference to onCertonaProductClick. The three invoke arguments are forwarded in the same
 * order, matching arity 3.
 */
private class CertonaProductClickRef(
    receiver: Any?,
) : FunctionReferenceImpl(
    3,
    receiver,
    MyBagFragment::class.java,
    "onCertonaProductClick",
    "onCertonaProductClick(Ljava/lang/String;Lcom/valvirex/velmedex/domain/Brand;Ljava/lang/String;)V",
    0,
), (String, Brand, String) -> Unit {
    override fun invoke(p1: String, p2: Brand, p3: String) {
        (receiver as MyBagFragment).onCertonaProductClick(p1, p2, p3)
    }
}
