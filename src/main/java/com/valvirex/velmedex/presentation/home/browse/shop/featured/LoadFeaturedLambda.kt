/*
 * Running this suspend function flushes the view model's analytics service and nothing else; the
 * scope argument is ignored.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.featured

import kotlinx.coroutines.CoroutineScope

internal class LoadFeaturedLambda(private val viewModel: FeaturedViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.analyticsServiceOf().flush()
    }
}
