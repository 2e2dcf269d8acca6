/*
 * Wraps a brand search as a suspend function of a coroutine scope; running it passes only the
 * bound brand's name to the view model.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.featured

import app.core.Brand
import kotlinx.coroutines.CoroutineScope

internal class SearchByBrandLambda(
    private val viewModel: FeaturedViewModel,
    private val brand: Brand
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(
        scope: CoroutineScope
    ) {
        viewModel.searchByBrand(brand.brandName)
    }
}
