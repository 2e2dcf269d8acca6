package com.valvirex.velmedex.presentation.home.shop.departments.category.pdp

/**
 * Exposes the fragment's back navigation as a plain no-argument callback.
 */
internal class GoBackFunction(
    private val fragment: ProductDetailDarkFragment
) : () -> Unit {

    // The Boolean result of goBack() is discarded.
    override fun invoke() {
        fragment.goBack()
    }
}
