/*
 * Binds a view model, key and callback like the featured-callback lambda, but running it routes
 * them to collectFeaturedLegacyOf instead.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.featured

import kotlinx.coroutines.CoroutineScope

internal class ProcessCallbackLambda(
    private val viewModel: FeaturedViewModel,
    private val key: String, private val callback:
        Function2<String, String, Unit>
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(
        scope: CoroutineScope
    ) {
        viewModel.collectFeaturedLegacyOf(key, callback)
    }
}
