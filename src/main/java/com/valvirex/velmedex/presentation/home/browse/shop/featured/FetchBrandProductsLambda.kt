/*
 * Turns a brand-products fetch into a suspend function of a coroutine scope, bound to one view
 * model and one brand.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.featured

import app.core.Brand
import kotlinx.coroutines.CoroutineScope

internal class FetchBrandProductsLambda(
    private val viewModel: FeaturedViewModel,
    private val brand: Brand
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(
        scope: CoroutineScope
    ) {
        // Only the brand name is passed on; the scope is ignored.
        viewModel.fetchBrandProducts(brand.brandName)
    }
}
