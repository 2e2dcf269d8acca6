/*
 * Suspending callback that sends one SheetDismissed event through the supplied event sink whenever
 * it is invoked.
 */
package com.raltetia.roktsdk.ui.bottomsheet

import com.raltetia.core.ui.UiEvent
import kotlinx.coroutines.CoroutineScope

internal class BottomSheetActivityBottomSheetPlacement7_1(private val onEventSent: (UiEvent) -> Unit) {
    suspend operator fun invoke(scope: CoroutineScope) {
        onEventSent(UiEvent.SheetDismissed)
    }
}
