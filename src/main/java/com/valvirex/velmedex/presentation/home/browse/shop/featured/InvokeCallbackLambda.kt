/*
 * Binds a view model, a key and a two-string callback into a suspend function that, when run in a
 * scope, collects featured data for that key.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.featured

import kotlinx.coroutines.CoroutineScope

internal class InvokeCallbackLambda(
    private val viewModel: FeaturedViewModel,
    private val key: String, private val callback:
        Function2<String, String, Unit>
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(
        scope: CoroutineScope
    ) {
        viewModel.collectFeaturedOf(key, callback)
    }
}
