/*
 * Forwards each invocation of this no-argument callback to the matching copy click handler on the
 * product detail fragment.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.departments.category.pdp

class AfterpayCopyClickRef(private val receiver: ProductDetailFragment) : () -> Unit {
    override fun invoke() = receiver.onAfterpayCopyClick()
}
