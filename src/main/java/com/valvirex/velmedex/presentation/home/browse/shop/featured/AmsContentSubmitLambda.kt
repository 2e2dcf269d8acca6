/*
 * Suspend function object that wraps the captured map in one AmsKeyValueContentModel and hands it
 * to the view model's local content use case.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.featured

import com.valvirex.velmedex.domain.ams.model.AmsKeyValueContentModel
import kotlinx.coroutines.CoroutineScope

// Saves the given key/value pairs as AMS content.
internal class AmsContentSubmitLambda(
    private val viewModel: FeaturedViewModel,
    private val values: Map<String, String>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(coroutineScope: CoroutineScope) {
        // The use case is fetched through the view model's static accessor on each call, and the
        // scope argument is ignored.
        FeaturedViewModel.localContentUseCaseOf(viewModel).save(AmsKeyValueContentModel(values))
    }
}
