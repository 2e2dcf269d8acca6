/*
 * Forwards each invocation to the fragment's writeReviewTapped handler.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.departments.category.pdp

class WriteReviewTappedRef(private val receiver: ProductDetailFragment) : () -> Unit {
    override fun invoke() = receiver.writeReviewTapped()
}
