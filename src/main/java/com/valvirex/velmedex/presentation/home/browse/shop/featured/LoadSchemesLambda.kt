/*
 * Turns the view model's scheme fetch into a suspend function of a coroutine scope that returns
 * the fetched list of schemes.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.featured

import com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model.Scheme
import kotlinx.coroutines.CoroutineScope

internal class LoadSchemesLambda(private val viewModel: FeaturedViewModel) :
    suspend (CoroutineScope) -> List<Scheme> {
    override suspend operator fun invoke(
        scope: CoroutineScope
    ): List<Scheme> {
        // The scope is not used.
        return viewModel.fetchSchemesOf()
    }
}
