package com.valvirex.velmedex.presentation.productrecommendation

import kotlin.jvm.internal.FunctionReferenceImpl

internal class ScrollHandlerCopy(obj: Any?) : FunctionReferenceImpl(
    1, obj,
    ProductRecommendationFragment::class.java, "onScroll", "onScroll(I)V", 0
), Function1<Int, Unit> {
    override fun invoke(i: Int) {
        // The receiver must be a ProductRecommendationFragment, or the cast throws
        // ClassCastException.
        ProductRecommendationFragment.onScroll((this.receiver as ProductRecommendationFragment), i)
    }
}
