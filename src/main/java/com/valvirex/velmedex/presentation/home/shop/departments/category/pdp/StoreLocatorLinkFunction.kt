/*
 * Each invoke calls the fragment's storeLocatorLinkSelected once, taking and returning nothing.
 */
package com.valvirex.velmedex.presentation.home.shop.departments.category.pdp

internal class StoreLocatorLinkFunction(
    private val fragment: ProductDetailDarkFragment
) : () -> Unit {

    override fun invoke() {
        fragment.storeLocatorLinkSelected()
    }
}
