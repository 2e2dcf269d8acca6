/*
 * Hosts the overlay screen: it obtains RoktViewModel, connects a custom tab launcher and effect
 * collectors to it, and renders the overlay only once the view state is a Success holding an
 * OverlayUiModel. Dark mode changes flow into the view model as events. Effects flow back out to
 * the activity, the browser and custom tabs. The screen receives the app, SDK, plugin, font and
 * image-loader providers through composition locals.
 */
package com.raltetia.roktsdk.ui.overlay

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.compose.rememberNavController
import com.raltetia.core.ui.UiState
import com.raltetia.roktsdk.PartnerDataInfo
import com.raltetia.roktsdk.Rokt
import com.raltetia.roktsdk.di.localSdkProvider
import com.raltetia.roktsdk.di.RoktSdkComponent
import com.raltetia.roktsdk.di.application.localAppProvider
import com.raltetia.roktsdk.ui.RoktViewModel
import app.data.getProvider
import app.fonts.di.commonProvider
import app.fonts.di.getViewModelFactory
import app.fonts.di.pluginId as localPluginId
import app.fonts.di.store
import coil.compose.LocalImageLoader
import app.raltetia.compose.isSystemInDarkMode
import app.raltetia.compose.rememberCustomTabLauncher
import ui.model.OverlayUiModel
import impl.FontFamilyStoreImpl

@Composable
internal fun OnCreateContent(
    partnerDataInfo: PartnerDataInfo,
    sdkProvider: RoktSdkComponent,
    pluginId: String,
    activity: OverlayActivity
) {
    // Nothing is shown without a ViewModelStoreOwner to hold the view model
    if (LocalViewModelStoreOwner.current != null) {
        val factory = getViewModelFactory()
        // The initializer runs only when the owner's store holds no RoktViewModel yet, so
        // recompositions reuse the same instance.
        val viewModel = viewModel<RoktViewModel>(initializer = onCreateViewModelInitializer(factory))
        // Custom tab close results and launch errors come back to the view model as
        // CustomTabResult and UrlError events.
        val navigate = rememberCustomTabLauncher(
            onClosed = onCreateCustomTabResult(viewModel),
            onError = onCreateUrlErrorForwarder(viewModel)
        )
        // Captured here because composition locals cannot be read inside the LaunchedEffect
        // coroutines below.
        val context = LocalContext.current

        val isDarkModeEnabled = partnerDataInfo.partnerAppConfigMode?.colorMode.isSystemInDarkMode()
        // Keyed on the flag, so the event is sent again whenever the resolved mode flips.
        LaunchedEffect(isDarkModeEnabled) {
            onCreateDarkModeEffect(viewModel, isDarkModeEnabled)
        }
        // Restarts only if a different effect flow instance appears; leaving composition cancels
        // the collection.
        LaunchedEffect(viewModel.effect) {
            onCreateEffectCollector(activity, context, navigate, viewModel)
        }
        LaunchedEffect(isDarkModeEnabled) {
            onCreateDarkModeEffectAlt(viewModel, isDarkModeEnabled)
        }
        LaunchedEffect(viewModel.effect) {
            onCreateEffectCollectorAlt(activity, context, navigate, viewModel)
        }
        // Collected only while the lifecycle is at least STARTED.
        val state = viewModel.viewState.collectAsStateWithLifecycle()
        // Created before the state check, so the navigation back stack is kept across state
        // changes.
        val navController = rememberNavController()
        val stateValue = state.value
        // Any state other than Success, or any model other than OverlayUiModel, renders nothing.
        when (stateValue) {
            is UiState.Success -> {
                val value = stateValue.data
                when (value.uiModel) {
                    is OverlayUiModel -> {
                        // The cast throws unless the view model's font store is a
                        // FontFamilyStoreImpl.
                        CompositionLocalProvider(
                            localAppProvider
                                provides Rokt.roktImplementation.appProvider,
                            getProvider()
                                provides Rokt.roktImplementation.appProvider,
                            commonProvider
                                provides Rokt.roktImplementation.appProvider,
                            localSdkProvider
                                provides sdkProvider,
                            localPluginId
                                provides pluginId,
                            store
                                provides viewModel.fontFamilyStore as FontFamilyStoreImpl,
                            LocalImageLoader
                                provides Rokt.roktImplementation.imageLoader,
                        ) {
                            OnCreateOverlayContent(
                                state = value,
                                navController = navController,
                                viewModel = viewModel
                            )
                        }
                        // Keyed on Unit, so Back is sent once each time this branch enters
                        // composition, not on every recomposition.
                        LaunchedEffect(Unit) {
                            onCreateBackEffect(viewModel)
                        }
                    }

                    else -> Unit
                }
            }

            else -> Unit
        }
    }
}
