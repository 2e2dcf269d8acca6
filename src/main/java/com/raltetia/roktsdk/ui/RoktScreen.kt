/*
 * Shows a placement screen in Compose. RoktScreen checks that the SDK is initialised and wraps the
 * caller's lambdas in SDK callback objects. It builds a dependency component for each execute and
 * plugin id and gets a RoktViewModel keyed by the same pair. When triggered, it starts the view
 * model and sends its effects to handleEffect. Once the view state is Success, it provides the
 * app, plugin, font and image-loader locals around RoktScreenContent. RoktPlacement renders one
 * element with breakpoint state taken from the host activity's window, and interceptTap calls a
 * callback after all pointers of a gesture lift.
 */
package com.raltetia.roktsdk.ui

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerEventType
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.changedToUp
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.raltetia.core.models.PartnerAppConfigMode
import com.raltetia.core.ui.UiEvent
import com.raltetia.core.ui.UiState
import com.raltetia.roktsdk.PartnerDataInfo
import com.raltetia.roktsdk.Rokt
import com.raltetia.roktsdk.RoktEvent
import com.raltetia.roktsdk.RoktEventListener
import com.raltetia.roktsdk.di.DaggerRoktSdkComponent
import com.raltetia.roktsdk.di.localSdkProvider
import com.raltetia.roktsdk.di.application.localAppProvider
import uicomponent.renderComponent
import app.data.getProvider
import app.fonts.di.Inject
import app.fonts.di.commonProvider
import app.fonts.di.store
import app.fonts.di.pluginId as localPluginId
import app.fonts.di.getViewModelFactory
import coil.compose.LocalImageLoader
import androidx.lifecycle.createSavedStateHandle
import java.lang.ref.WeakReference
import kotlinx.coroutines.coroutineScope
import ui.model.CarouselState
import ui.model.Element
import app.raltetia.compose.calculateCurrentBreakpoint
import app.raltetia.compose.calculateWindowSize
import app.raltetia.compose.isSystemInDarkMode
import app.raltetia.compose.rememberCustomTabLauncher
import activityutil.findActivity
import impl.FontFamilyStoreImpl

private const val LAYOUT_BOUNDING_BOX_CHECK_DELAY_MILLIS = 1000L

@Composable
internal fun RoktPlacement(
    uiModel: Element,
    componentState: CarouselState,
    closePlacement: Boolean,
    navController: NavHostController,
    modifier: Modifier = Modifier,
    onEventSent: (UiEvent) -> Unit
) {
    // When closePlacement is true nothing is composed, so no window measurement or breakpoint
    // state is remembered for this placement.
    if (!closePlacement) {
        val context = LocalContext.current
        val activity = context.findActivity()

        val parentWindowSize = activity.calculateWindowSize()
        // The breakpoint values are passed as a list in the map's iteration order, so the
        // candidates are considered in that order.
        val parentBreakpoint = activity.calculateCurrentBreakpoint(componentState.breakpoints.values.toList())

        // The child content reads windowSize and breakpoint from this remembered state rather than
        // from the raw activity values measured above.
        val breakpointState = rememberRoktSdkState(
            parentWindowSize,
            parentBreakpoint,
            navController = navController
        )

        val windowSize = breakpointState.windowSize
        val breakpoint = breakpointState.breakpoint

        renderComponent(
            uiModel = uiModel,
            index = breakpoint,
            containerWidth = windowSize.width.value.toLong(),
            componentState = componentState,
            modifier = modifier,
            content = { childrenProvider, scopeModifier ->
                DistributionComponent(
                    item = childrenProvider,
                    windowSize = breakpointState.windowSize,
                    breakpoint = breakpointState.breakpoint,
                    state = breakpointState,
                    componentState = componentState,
                    onEventSent = onEventSent,
                    modifier = scopeModifier
                )
            },
            onEventSent = onEventSent
        )
    }
}

@Composable
fun RoktScreen(
    modifier: Modifier = Modifier,
    sdkTriggered: Boolean = true,
    viewName: String = "defaultView",
    executeId: String = "",
    pluginId: String? = null,
    attributes: Map<String, String>? = null,
    location: String? = null,
    @Suppress("UNUSED_PARAMETER") is2Step: Boolean = false,
    fulfillmentAttributes: Map<String, String>? = null,
    timeStampedViewName: String? = null,
    partnerAppConfigMode: PartnerAppConfigMode? = null,
    onLoad: () -> Unit = { },
    onShouldShowLoadingIndicator: () -> Unit = {},
    onShouldHideLoadingIndicator: () -> Unit = {},
    onUnload: (Rokt.UnloadReasons) -> Unit = {},
    onEventHandler: (Rokt.RoktEventType) -> Unit = {},
    onEvent: (RoktEvent) -> Unit = {},
) {
    // This check is remembered without keys, so it reflects only the first composition. If the SDK
    // is initialised later, nothing appears until this composable leaves and re-enters
    // composition.
    val isSdkInitialised = remember { Rokt.roktImplementation.isSdkInitialised }
    if (isSdkInitialised) {
        // All three callback objects are remembered without keys, so they forward to the lambdas
        // captured in the first composition. Lambdas passed in later recompositions are not
        // called.
        val openUrlHandler = remember {
            object : Rokt.RoktCallback {
                override fun onLoad() = onLoad.invoke()

                override fun onUnload(unloadReasons: Rokt.UnloadReasons) = onUnload.invoke(unloadReasons)

                override fun onShouldShowLoadingIndicator() = onShouldShowLoadingIndicator.invoke()

                override fun onShouldHideLoadingIndicator() = onShouldHideLoadingIndicator.invoke()
            }
        }

        val roktEventListener = remember {
            object : RoktEventListener {
                override fun onEvent(roktEvent: RoktEvent) = onEvent.invoke(roktEvent)
            }
        }

        val roktEventCallback = remember {
            object : Rokt.RoktEventCallback {
                override fun onEvent(roktEventType: Rokt.RoktEventType, roktEventHandler: Rokt.RoktEventHandler) =
                    onEventHandler.invoke(roktEventType)
            }
        }

        // The SDK component is rebuilt whenever the execute or plugin id changes
        val component = remember(executeId + pluginId) {
            // The execute state bag and event listener are registered with the shared repository
            // only when pluginId is null. The callback goes in as a WeakReference, so the
            // remembered openUrlHandler is what keeps it reachable while this screen is composed.
            if (pluginId == null) {
                Rokt.roktImplementation.appProvider.applicationStateRepository.addExecuteStateBag(
                    executeId = executeId,
                    viewName = viewName,
                    attributes = attributes,
                    callbackRef = WeakReference(openUrlHandler),
                    onRoktEventCallbackV2 = roktEventCallback
                )
                Rokt.roktImplementation.appProvider.applicationStateRepository.addEventListener(
                    viewName,
                    roktEventListener,
                )
            }
            with(Rokt.roktImplementation.appProvider) {
                // A null pluginId becomes an empty string, and the lifecycle is looked up by
                // timeStampedViewName, or by an empty name when that is null.
                DaggerRoktSdkComponent.factory().create(
                    appProvider = this,
                    partnerInfo = PartnerDataInfo(
                        executeId = executeId,
                        viewName = viewName,
                        attributes = attributes.orEmpty(),
                        partnerAppConfigMode = partnerAppConfigMode,
                    ),
                    pluginId = pluginId ?: "",
                    executeId = executeId,
                    lifecycle = applicationStateRepository.getTempExecuteLifecycle(timeStampedViewName ?: "")
                )
            }
        }
        Inject(component.viewModelFactory) {
            // This is the same string as the component key. String concatenation turns a null
            // pluginId into the text "null", so executeId "e1" with no plugin gives "e1null". Each
            // execute and plugin pair therefore gets its own view model in the store owner.
            val factoryKey = executeId + pluginId
            // With no owner the block returns quietly, so the checkNotNull below cannot fail when
            // it is reached.
            if (LocalViewModelStoreOwner.current == null) return@Inject

            val viewModelFactory = getViewModelFactory()
            val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
                "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
            }

            // The factory's single initializer delegates to the injected factory and passes a
            // SavedStateHandle built from the creation extras. That handle needs owner keys in
            // those extras.
            val factory = InitializerViewModelFactoryBuilder().apply {
                addInitializer(RoktViewModel::class) {
                    viewModelFactory.createViewModel(RoktViewModel::class.java, createSavedStateHandle())
                }
            }.build()

            // Default extras from the owner carry the keys createSavedStateHandle reads. With
            // CreationExtras.Empty, creating a new model would throw there.
            val extras = if (viewModelStoreOwner is HasDefaultViewModelProviderFactory) {
                viewModelStoreOwner.defaultViewModelCreationExtras
            } else {
                CreationExtras.Empty
            }

            // The store returns an existing model for the key and calls the factory only the first
            // time the key is requested in this owner.
            val viewModel: RoktViewModel = viewModel(
                modelClass = RoktViewModel::class,
                viewModelStoreOwner = viewModelStoreOwner,
                key = factoryKey,
                factory = factory,
                extras = extras
            )

            // Both the closed result and errors from the custom tab come back to the view model as
            // events.
            val customTabLauncher = rememberCustomTabLauncher(
                onClosed = { viewModel.setEvent(UiEvent.CustomTabResult(it)) },
                onError = { viewModel.setEvent(it) },
            )
            val isDarkMode = partnerAppConfigMode?.colorMode.isSystemInDarkMode()

            // The same state object goes to handleEffect and, as closePlacement, to
            // RoktScreenContent, so anything handleEffect writes into it reaches the content.
            val isLoading = remember { mutableStateOf(false) }
            val context = LocalContext.current

            // When sdkTriggered is false the view model is still created, but it is never
            // initialised and nothing is rendered.
            if (sdkTriggered) {
                // This is keyed only by isDarkMode, so a colour-mode change re-runs initialize. A
                // new location alone does not.
                LaunchedEffect(isDarkMode) {
                    viewModel.initialize(pluginId, location, isDarkMode)
                }

                // A null or empty map skips fulfilment. The key is compared with equals, so a new
                // map with the same entries does not start the effect again.
                if (!fulfillmentAttributes.isNullOrEmpty()) {
                    LaunchedEffect(fulfillmentAttributes) {
                        viewModel.fulfillAttributes(fulfillmentAttributes)
                    }
                }

                // Effects are collected for as long as this branch stays composed, and collection
                // restarts only if the effect flow instance changes.
                LaunchedEffect(viewModel.effect) {
                    viewModel.effect.collect { effect ->
                        handleEffect(
                            effect = effect,
                            executeId = executeId,
                            context = context,
                            customTabLauncher = customTabLauncher,
                            isLoadingState = isLoading,
                            viewModel = viewModel,
                        )
                    }
                }

                // The content gets its own navigation controller, separate from any controller the
                // host app uses.
                val placementNavHostController = rememberNavController()
                // State is collected only while the lifecycle is at least STARTED. The holder
                // itself is passed to the content, and the delegate here is only for the Success
                // check.
                val viewStateHolder = viewModel.viewState.collectAsStateWithLifecycle()
                val viewState by viewStateHolder

                if (viewState is UiState.Success) {
                    // An explicit pluginId wins, then the plugin id from the success data, then an
                    // empty string. The safe cast always succeeds here because Success was just
                    // checked.
                    val currentPluginId = pluginId ?: (viewState as? UiState.Success)?.data?.pluginId
                    ?: ""
                    // The font store cast throws ClassCastException if the view model exposes any
                    // other implementation.
                    CompositionLocalProvider(
                        localAppProvider provides Rokt.roktImplementation.appProvider,
                        getProvider() provides Rokt.roktImplementation.appProvider,
                        commonProvider provides Rokt.roktImplementation.appProvider,
                        localSdkProvider provides component,
                        localPluginId provides currentPluginId,
                        store provides (viewModel.fontFamilyStore as FontFamilyStoreImpl),
                        LocalImageLoader provides Rokt.roktImplementation.imageLoader
                    ) {
                        // RoktScreenContent returns a composable lambda, and the trailing
                        // parentheses invoke it at once.
                        RoktScreenContent(
                            modifier = modifier,
                            navController = placementNavHostController,
                            viewState = viewStateHolder,
                            viewModel = viewModel,
                            closePlacement = isLoading
                        )()
                    }
                    // This runs once each time the Success branch enters composition. If the state
                    // leaves Success and returns, the timeout tracking starts again.
                    LaunchedEffect(Unit) {
                        viewModel.trackSessionTimeout()
                    }
                }
            }
        }
    }
}

/**
 * Intercepts a tap and fires the callback
 *
 * @param onTap custom callback
 */
internal suspend fun PointerInputScope.interceptTap(
    pass: PointerEventPass = PointerEventPass.Initial,
    onTap: (() -> Unit)? = null
) = coroutineScope {
    // A null callback returns at once, so no gesture loop runs and no pointer input is awaited.
    if (onTap == null) return@coroutineScope
    // Events are read at the given pass, which is Initial by default, so this sees them before
    // children do. Nothing is consumed here, so children still receive the gesture.
    awaitEachGesture {
        var event: PointerEvent
        do {
            // Obtain each event inside this scope
            event = awaitPointerEvent(pass)
            // all is true for an empty change list, so an event with no changes also ends the
            // loop.
            val isFinished = event.changes.all { it.changedToUp() }
        } while (!isFinished)

        // The callback fires only when the last event of the gesture is a Release, so a gesture
        // that ends with any other event type is ignored.
        if (event.type == PointerEventType.Release) {
            onTap()
        }
    }
}
