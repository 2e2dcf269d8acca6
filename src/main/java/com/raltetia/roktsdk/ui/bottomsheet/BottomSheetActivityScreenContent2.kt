/*
 * Composable column content for the bottom sheet. It renders the placement from the memoized UI
 * model and the view state's component state, then appends a spacer.
 */
package com.raltetia.roktsdk.ui.bottomsheet

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.raltetia.roktsdk.RoktSdkContract
import com.raltetia.roktsdk.ui.RoktViewModel
import ui.model.BottomSheetUiModel
import androidx.navigation.NavHostController

internal class BottomSheetActivityScreenContent2(
    private val viewState: RoktSdkContract.SdkViewState,
    private val activity: BottomSheetActivity,
    private val memoizedUiModel: BottomSheetUiModel,
    private val navController: NavHostController,
    private val viewModel: RoktViewModel
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        // The placement animates its size changes as its content grows or shrinks.
        val modifier = Modifier.animateContentSize()
        val contentStates = viewState.componentState
        // The last argument wraps the view model in a callback object that the placement receives.
        activity.BottomSheetPlacement(
            memoizedUiModel,
            contentStates,
            navController,
            modifier,
            BottomSheetActivityScreenContent2_1(viewModel)
        )
        // The spacer keeps the column at least 1dp tall even when the placement draws nothing.
        Spacer(Modifier.defaultMinSize(minHeight = 1.dp))
    }
}
