package com.raltetia.roktsdk.ui.bottomsheet

import androidx.compose.animation.f_2
import androidx.compose.foundation.layout.d_2
import androidx.compose.foundation.layout.q_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.raltetia.roktsdk.RoktSdkContract
import com.raltetia.roktsdk.ui.RoktViewModel
import i0.h_2
import ui.model.BottomSheetUiModel
import v6.r_2

internal class BottomSheetActivityScreenContent2(
    private val viewState: RoktSdkContract.SdkViewState,
    private val activity: BottomSheetActivity,
    private val memoizedUiModel: BottomSheetUiModel,
    private val navController: r_2,
    private val viewModel: RoktViewModel
) {
    @Composable
    operator fun invoke(scope: h_2) {
        val modifier = f_2.b(Modifier)
        val contentStates = viewState.componentState
        // Component state is read from the view state on each composition. Content events reach
        // the view model through BottomSheetActivityScreenContent2_1.
        activity.BottomSheetPlacement(
            memoizedUiModel,
            contentStates,
            navController,
            modifier,
            BottomSheetActivityScreenContent2_1(viewModel)
        )
        d_2.a(q_2.b(Modifier, 0f, a3.h_2.g(1), 1, null))
    }
}
