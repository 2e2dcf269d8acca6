package com.raltetia.roktsdk.ui.bottomsheet

import com.fullstory.FS
import com.raltetia.roktsdk.ui.RoktViewModel
import kotlinx.coroutines.CoroutineScope
import q0.q_2
import q0.r_2
import androidx.compose.runtime.MutableState

internal class BottomSheetActivityScreenContent4(
    private val modalBottomSheetState: q_2,
    private val activity: BottomSheetActivity,
    private val isSheetOpened: MutableState<Boolean>,
    private val viewModel: RoktViewModel
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Only the Hidden state triggers hidden-state handling, with a callback that reports
        // SheetHiddenHandled; every other state is just logged.
        if (modalBottomSheetState.e() === r_2.Hidden) {
            activity.handleBottomSheetAtHiddenState(
                isSheetOpened,
                modalBottomSheetState,
                BottomSheetActivityScreenContent4_1(viewModel)
            )
        } else {
            FS.log_i(BottomSheetActivity.TAG, "Bottom sheet ${modalBottomSheetState.e()} state")
        }
    }
}
