/*
 * Suspending effect that sends a Reset event to the view model; the passed scope goes unused.
 */
package com.raltetia.roktsdk.ui

import com.raltetia.core.ui.UiEvent
import kotlinx.coroutines.CoroutineScope

class RoktScreenRetryEffect(
    private val viewModel: RoktViewModel,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.setEvent(UiEvent.Reset)
    }

}
