/*
 * Passes each scroll value to ProductRecommendationFragment.onScroll; the receiver must be that
 * fragment or the cast fails.
 */
package com.valvirex.velmedex.presentation.productrecommendation

internal class ScrollHandler(private val receiver: Any?) : Function1<Int, Unit> {
    override fun invoke(i: Int) {
        ProductRecommendationFragment.onScroll((this.receiver as ProductRecommendationFragment), i)
    }
}
