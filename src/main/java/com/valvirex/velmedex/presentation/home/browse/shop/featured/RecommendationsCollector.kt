/*
 * Collects recommendation results and, for each success, appends the schemes the view model
 * derives from it to a shared mutable list.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.featured

import com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model.ProductRecommendations
import com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model.Scheme
import kotlinx.coroutines.flow.FlowCollector
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2
import com.valvirex.velmedex.barclays.domain.utils.result.Success

internal class RecommendationsCollector(
    private val schemes: MutableList<Scheme>,
    private val viewModel: FeaturedViewModel
) : FlowCollector<Result2<ProductRecommendations, ApiError>> {
    override suspend fun emit(value: Result2<ProductRecommendations, ApiError>) {
        // Other results are dropped without error, so failures leave the list unchanged, while
        // several successes add their schemes in arrival order.
        if (value is Success) {
            schemes.addAll(viewModel.recommendedSchemesOf(value.data))
        }
    }
}
