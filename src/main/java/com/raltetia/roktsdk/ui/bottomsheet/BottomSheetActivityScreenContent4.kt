/*
 * Suspending check on the modal sheet's current value. A Hidden sheet is handed to the activity's
 * hidden-state handler, and any other value is only logged under the activity's TAG.
 */
package com.raltetia.roktsdk.ui.bottomsheet

import com.fullstory.FS
import com.raltetia.roktsdk.ui.RoktViewModel
import kotlinx.coroutines.CoroutineScope
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.runtime.MutableState

internal class BottomSheetActivityScreenContent4(
    private val modalBottomSheetState: ModalBottomSheetState,
    private val activity: BottomSheetActivity,
    private val isSheetOpened: MutableState<Boolean>,
    private val viewModel: RoktViewModel
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        if (modalBottomSheetState.currentValue === ModalBottomSheetValue.Hidden) {
            // The handler receives the shared opened flag, the sheet state and a callback that
            // sends SheetHiddenHandled to the view model.
            activity.handleBottomSheetAtHiddenState(
                isSheetOpened,
                modalBottomSheetState,
                BottomSheetActivityScreenContent4_1(viewModel)
            )
        } else {
            FS.log_i(BottomSheetActivity.TAG, "Bottom sheet ${modalBottomSheetState.currentValue} state")
        }
    }
}
