package com.raltetia.roktsdk.ui.bottomsheet

import android.app.Activity
import android.content.ActivityNotFoundException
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
import androidx.compose.runtime.CompositionLocalProvider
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
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import app.fonts.di.ViewModelFactory
import app.fonts.di.store
import app.raltetia.compose.InternalUrl
import app.raltetia.compose.calculateCurrentBreakpoint
import app.raltetia.compose.calculateWindowSize
import app.raltetia.compose.isSystemInDarkMode
import app.raltetia.compose.rememberCustomTabLauncher
import com.raltetia.core.ui.UiEvent
import com.raltetia.core.ui.UiState
import com.raltetia.roktsdk.PartnerDataInfo
import com.raltetia.roktsdk.Rokt
import com.raltetia.roktsdk.RoktSdkContract
import com.raltetia.roktsdk.ui.RoktViewModel
import com.raltetia.roktsdk.ui.overlay.getParcelableCompat
import com.raltetia.roktsdk.ui.overlay.onCreateViewModelInitializer
import com.raltetia.roktsdk.ui.rememberRoktSdkState
import impl.FontFamilyStoreImpl
import ui.model.BottomSheetUiModel
import ui.model.CarouselState
import uicomponent.BottomSheetComponent
import utilities.openExternalUrl

/**
 * Shows one execute's placement as a bottom sheet over the calling app. Rokt starts it
 * (startActivity) when the placement's layout is a bottom sheet; the sheet opens once shown and the
 * activity finishes when the sheet is swiped away or the view model closes the placement.
 */
@OptIn(ExperimentalMaterialApi::class)
class BottomSheetActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val partnerDataInfo = intent.extras.getParcelableCompat<PartnerDataInfo>(KEY_PARTNER_DATA_INFO)
        if (partnerDataInfo == null) {
            finish()
            return
        }
        val pluginId = intent.getStringExtra(KEY_PLUGIN_ID).orEmpty()
        val executeId = intent.getStringExtra(KEY_EXECUTE_ID) ?: partnerDataInfo.executeId
        setContent {
            SheetContent(partnerDataInfo, pluginId, executeId)
        }
    }

    /** BottomSheetActivityOnCreate1's steps, with the view model built here from the execute's state in Rokt. */
    @Composable
    private fun SheetContent(partnerDataInfo: PartnerDataInfo, pluginId: String, executeId: String) {
        val factory = remember {
            object : ViewModelFactory {
                @Suppress("UNCHECKED_CAST")
                override fun <VM : ViewModel> createViewModel(modelClass: Class<VM>, handle: SavedStateHandle): VM =
                    RoktViewModel(partnerDataInfo, pluginId, Rokt.callback(executeId)) as VM
            }
        }
        val viewModel = viewModel<RoktViewModel>(initializer = onCreateViewModelInitializer(factory))
        val customTabLauncher = rememberCustomTabLauncher(
            onClosed = { result: Boolean -> viewModel.setEvent(UiEvent.CustomTabResult(result)) },
            onError = { urlError: UiEvent.UrlError -> viewModel.setEvent(urlError) },
        )
        val context = LocalContext.current
        val isDarkModeEnabled = partnerDataInfo.partnerAppConfigMode?.colorMode.isSystemInDarkMode()
        LaunchedEffect(isDarkModeEnabled) {
            viewModel.setEvent(UiEvent.DarkModeChanged(isDarkModeEnabled))
        }
        val uiState = viewModel.viewState.collectAsStateWithLifecycle()
        val navController = rememberNavController()
        LaunchedEffect(viewModel.effect) {
            viewModel.effect.collect { effect ->
                when (effect) {
                    RoktSdkContract.Effect.ClosePlacement -> finish()
                    is RoktSdkContract.Effect.OpenUrlExternal -> openExternalUrl(
                        context,
                        effect.url,
                        { viewModel.setEvent(UiEvent.OpenUrlExternalSuccess(moveToNextOffer = effect.moveToNextOffer)) },
                        { urlError -> viewModel.setEvent(urlError.copy(moveToNextOffer = effect.moveToNextOffer, isExternal = true)) },
                    )
                    is RoktSdkContract.Effect.OpenUrlInternal -> try {
                        customTabLauncher.launch(InternalUrl(url = effect.url, moveToNextOffer = effect.moveToNextOffer))
                    } catch (throwable: ActivityNotFoundException) {
                        viewModel.setEvent(UiEvent.UrlError(throwable = throwable, moveToNextOffer = effect.moveToNextOffer))
                    }
                    else -> Unit
                }
            }
        }
        val state = uiState.value
        if (state is UiState.Success && state.data.uiModel is BottomSheetUiModel) {
            CompositionLocalProvider(store provides remember { FontFamilyStoreImpl(Rokt.fonts.mapValues { it.value.path }) }) {
                ScreenContent(state.data, viewModel, navController)
            }
            LaunchedEffect(Unit) {
                viewModel.setEvent(UiEvent.ViewReady)
            }
        }
    }

    /** The sheet over a scrim of the placement's backdrop colour; it opens as soon as it is composed. */
    @Composable
    internal fun ScreenContent(viewState: RoktSdkContract.SdkViewState, viewModel: RoktViewModel, navController: NavHostController) {
        val uiModel = remember(viewState.uiModel.hashCode()) { viewState.uiModel as BottomSheetUiModel }
        val isSheetOpened = remember { mutableStateOf(false) }
        val sheetState = rememberModalBottomSheetState(
            initialValue = ModalBottomSheetValue.Hidden,
            confirmValueChange = BottomSheetActivityScreenContentModalBottomSheetState1_1(uiModel.allowBackdropToClose),
            skipHalfExpanded = true,
        )
        LaunchedEffect(sheetState.currentValue) {
            BottomSheetActivityScreenContent4(sheetState, this@BottomSheetActivity, isSheetOpened, viewModel)(this)
        }
        // Back closes the sheet; once hidden, the view model is told and closes the placement.
        val scope = rememberCoroutineScope()
        BackHandler {
            scope.launch { BottomSheetActivityOnFinish1(false, this@BottomSheetActivity, null, sheetState)(this) }
        }
        val radius = (uiModel.borderRadius ?: 0).dp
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
        val isInteracted = remember { mutableStateOf(false) }
        val isInteractive = remember { mutableStateOf(false) }
        val windowSize = calculateWindowSize()
        val breakpoint = calculateCurrentBreakpoint(componentState.breakpoints.values.toList())
        val state = rememberRoktSdkState(windowSize, breakpoint, navController = navController)
        LaunchedEffect(Unit) {
            BottomSheetActivityBottomSheetPlacement1_1(onEventSent)(this)
        }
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
        if (isInteractive.value) {
            LaunchedEffect(Unit) { onEventSent(UiEvent.Interactive) }
        }
        if (isInteracted.value) {
            LaunchedEffect(Unit) { onEventSent(UiEvent.Interacted) }
        }
    }

    companion object {
        const val TAG = "BottomSheetActivity"
        private const val KEY_PARTNER_DATA_INFO = "partnerDataInfo"
        private const val KEY_PLUGIN_ID = "pluginId"
        private const val KEY_EXECUTE_ID = "executeId"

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
