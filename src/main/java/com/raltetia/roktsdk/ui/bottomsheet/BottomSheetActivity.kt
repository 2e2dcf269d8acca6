/*
 * Presents a placement inside a Compose modal bottom sheet hosted by its own activity.
 * startActivity packs the partner data, plugin id and execute id into the intent under the
 * companion's keys, and onCreate reads them back and passes them to the Compose content. onCreate
 * ends the activity at once when the partner data is missing. ScreenContent starts the sheet
 * Hidden with half expansion skipped, and relaunches an effect on each change of the sheet's
 * value. handleBottomSheetAtHiddenState uses a remembered flag to tell the first Hidden state,
 * where it shows the sheet, from a later one, where it calls onHidden.
 */
package com.raltetia.roktsdk.ui.bottomsheet

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.BackHandler
import androidx.activity.compose.setContent
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import app.raltetia.compose.calculateCurrentBreakpoint
import app.raltetia.compose.calculateWindowSize
import com.raltetia.core.ui.UiEvent
import com.raltetia.roktsdk.PartnerDataInfo
import com.raltetia.roktsdk.Rokt
import com.raltetia.roktsdk.RoktSdkContract
import com.raltetia.roktsdk.ui.RoktViewModel
import com.raltetia.roktsdk.ui.overlay.getParcelableCompat
import com.raltetia.roktsdk.ui.rememberRoktSdkState
import ui.model.BottomSheetUiModel
import ui.model.CarouselState
import uicomponent.BottomSheetComponent

/**
 * Shows one execute's placement as a bottom sheet over the calling app. Rokt starts it
 * (startActivity) when the placement's layout is a bottom sheet; the sheet opens once shown and the
 * activity finishes when the sheet is swiped away or the view model closes the placement.
 */
@OptIn(ExperimentalMaterialApi::class)
class BottomSheetActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getParcelableCompat reads the PartnerDataInfo that startActivity stored under
        // KEY_PARTNER_DATA_INFO.
        val partnerDataInfo = intent.extras.getParcelableCompat<PartnerDataInfo>(KEY_PARTNER_DATA_INFO)
        // An intent without partner data ends the activity before any content is set; the return
        // keeps setContent from running with a null value.
        if (partnerDataInfo == null) {
            finish()
            return
        }
        // A missing plugin id becomes an empty string rather than null.
        val pluginId = intent.getStringExtra(KEY_PLUGIN_ID).orEmpty()
        // startActivity always puts an execute id; for an intent without one, the execute id
        // carried by the partner data is used instead.
        val executeId = intent.getStringExtra(KEY_EXECUTE_ID) ?: partnerDataInfo.executeId
        setContent {
            BottomSheetActivityOnCreate1(partnerDataInfo, pluginId, executeId, this@BottomSheetActivity)()
        }
    }

    /** The sheet over a scrim of the placement's backdrop colour; it opens as soon as it is composed. */
    @Composable
    internal fun ScreenContent(viewState: RoktSdkContract.SdkViewState, viewModel: RoktViewModel, navController: NavHostController) {
        // The cast is remembered per hash of the ui model, so it reruns only when that hash
        // changes; a ui model of any other type throws ClassCastException here.
        val uiModel = remember(viewState.uiModel.hashCode()) { viewState.uiModel as BottomSheetUiModel }
        // Plain remember, so the flag resets if the activity is recreated; it starts false, which
        // handleBottomSheetAtHiddenState reads as the sheet not yet shown.
        val isSheetOpened = remember { mutableStateOf(false) }
        // With skipHalfExpanded the sheet moves between hidden and expanded only; whether a drag
        // or scrim tap may change the value is decided by the confirmValueChange object built from
        // allowBackdropToClose.
        val sheetState = rememberModalBottomSheetState(
            initialValue = ModalBottomSheetValue.Hidden,
            confirmValueChange = BottomSheetActivityScreenContentModalBottomSheetState1_1(uiModel.allowBackdropToClose),
            skipHalfExpanded = true,
        )
        // Keyed on the sheet's current value, the effect is cancelled and relaunched on every
        // change, for example Hidden to Expanded after opening and back to Hidden after a swipe.
        LaunchedEffect(sheetState.currentValue) {
            BottomSheetActivityScreenContent4(sheetState, this@BottomSheetActivity, isSheetOpened, viewModel)(this)
        }
        // Back closes the sheet; once hidden, the view model is told and closes the placement.
        val scope = rememberCoroutineScope()
        // While this handler is composed, back presses skip the activity's default handling; the
        // coroutine runs in a scope that is cancelled when ScreenContent leaves composition.
        BackHandler {
            scope.launch { BottomSheetActivityOnFinish1(false, this@BottomSheetActivity, null, sheetState)(this) }
        }
        // A null radius gives square corners; a radius of 16 rounds only the two top corners by
        // 16.dp.
        val radius = (uiModel.borderRadius ?: 0).dp
        // Everything is drawn in sheetContent; the body lambda is empty, so nothing but the scrim
        // lies behind the sheet.
        ModalBottomSheetLayout(
            sheetContent = {
                BottomSheetActivityScreenContent2(viewState, this@BottomSheetActivity, uiModel, navController, viewModel)(this)
            },
            modifier = Modifier.semantics(properties = BottomSheetActivityScreenContent1),
            sheetState = sheetState,
            sheetShape = RoundedCornerShape(topStart = radius, topEnd = radius),
            sheetBackgroundColor = uiModel.backgroundColor ?: Color.White,
            scrimColor = uiModel.backDropBackgroundColor,
        ) {}
    }

    /**
     * The sheet is hidden: at the start it opens; once it was open, the shopper closed it and the
     * view model is told (onHidden).
     */
    internal suspend fun handleBottomSheetAtHiddenState(
        isSheetOpened: MutableState<Boolean>,
        sheetState: ModalBottomSheetState,
        onHidden: BottomSheetActivityScreenContent4_1,
    ) {
        // The flag is set before show() suspends, so any later Hidden value leads to onHidden
        // instead of a second show, even one reached while show() is still running.
        if (isSheetOpened.value) {
            onHidden()
        } else {
            isSheetOpened.value = true
            sheetState.show()
        }
    }

    /** The placement's offers inside the sheet (BottomSheetComponent), with the interaction events of the overlay. */
    @OptIn(ExperimentalComposeUiApi::class)
    @Composable
    internal fun BottomSheetPlacement(
        uiModel: BottomSheetUiModel,
        componentState: CarouselState,
        navController: NavHostController,
        modifier: Modifier,
        onEventSent: (UiEvent) -> Unit,
    ) {
        // Both flags are handed to the touch filter and the positioning callback below; when
        // either becomes true, the matching LaunchedEffect at the end sends its event.
        val isInteracted = remember { mutableStateOf(false) }
        val isInteractive = remember { mutableStateOf(false) }
        val windowSize = calculateWindowSize()
        // The breakpoint is chosen from the component's breakpoint values for the current window
        // size.
        val breakpoint = calculateCurrentBreakpoint(componentState.breakpoints.values.toList())
        val state = rememberRoktSdkState(windowSize, breakpoint, navController = navController)
        // Keyed on Unit, this runs once, when the placement first enters composition.
        LaunchedEffect(Unit) {
            BottomSheetActivityBottomSheetPlacement1_1(onEventSent)(this)
        }
        // The item renderer is rebuilt only when state or componentState changes, so
        // recompositions with the same inputs reuse it.
        val placement = remember(state, componentState) {
            BottomSheetActivityBottomSheetPlacement5(state, componentState, onEventSent)
        }
        BottomSheetComponent(
            uiModel = uiModel,
            backgroundColor = state.windowSize.width.value.toLong(),
            index = state.breakpoint,
            componentState = componentState,
            onEventSent = onEventSent,
            content = { item, childModifier -> placement(item, childModifier) },
            modifier = modifier
                .pointerInteropFilter(onTouchEvent = BottomSheetActivityBottomSheetPlacement3_1(isInteracted))
                .onGloballyPositioned(BottomSheetActivityBottomSheetPlacement4_1(isInteractive)),
        )
        // Each effect enters composition the first time its flag is true and sends its event once;
        // it sends again only if the flag goes false and then true again.
        if (isInteractive.value) {
            LaunchedEffect(Unit) { onEventSent(UiEvent.Interactive) }
        }
        if (isInteracted.value) {
            LaunchedEffect(Unit) { onEventSent(UiEvent.Interacted) }
        }
    }

    companion object {
        const val TAG = "BottomSheetActivity"
        /**
         * These keys are shared by startActivity and onCreate; changing one side alone makes
         * onCreate finish for lack of partner data, or fall back for the ids.
         */
        private const val KEY_PARTNER_DATA_INFO = "partnerDataInfo"
        private const val KEY_PLUGIN_ID = "pluginId"
        private const val KEY_EXECUTE_ID = "executeId"

        /**
         * Started from the caller's activity, so no new-task flag is needed; the sheet activity
         * sits above the caller until it finishes.
         */
        fun startActivity(activity: Activity, partnerDataInfo: PartnerDataInfo, pluginId: String, executeId: String) {
            activity.startActivity(
                Intent(activity, BottomSheetActivity::class.java)
                    .putExtra(KEY_PARTNER_DATA_INFO, partnerDataInfo)
                    .putExtra(KEY_PLUGIN_ID, pluginId)
                    .putExtra(KEY_EXECUTE_ID, executeId),
            )
        }
    }
}
