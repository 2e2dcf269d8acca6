/*
 * Suspending callback that sends one SheetOpened event through the supplied event sink each time
 * it runs.
 */
package com.raltetia.roktsdk.ui.bottomsheet

import com.raltetia.core.ui.UiEvent
import kotlinx.coroutines.CoroutineScope

internal class BottomSheetActivityBottomSheetPlacement1_1(private val onEventSent: (UiEvent) -> Unit) {
    suspend operator fun invoke(scope: CoroutineScope) {
        onEventSent(
            UiEvent.SheetOpened
        )
    }
}
