/*
 * Exposes a two-step view-model call as a suspend function of a coroutine scope that returns
 * product lists keyed by integer.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.featured

import com.valvirex.velmedex.domain.home.browse.search.model.ProductListModel
import kotlinx.coroutines.CoroutineScope

internal class BuildProductMapLambda(private val viewModel: FeaturedViewModel) :
    suspend (CoroutineScope) -> Map<Int, ProductListModel> {
    override suspend operator fun invoke(
        scope: CoroutineScope
    ): Map<Int, ProductListModel> {
        // The scope argument is ignored; the ids are fetched first and passed unchanged into the
        // product-list fetch.
        val ids = viewModel.productCarouselsOf()
        return viewModel.fetchProductListsOf(ids)
    }
}
