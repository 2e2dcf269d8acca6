package com.raltetia.roktsdk.ui.overlay

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.compose.rememberNavController
import com.raltetia.core.ui.BaseViewState
import com.raltetia.roktsdk.PartnerDataInfo
import com.raltetia.roktsdk.Rokt
import com.raltetia.roktsdk.di.LocalSdkProvider
import com.raltetia.roktsdk.di.RoktSdkComponent
import com.raltetia.roktsdk.di.application.LocalAppProvider
import com.raltetia.roktsdk.ui.RoktViewModel
import datasource.LocalDataSourceProvider
import di.LocalCoreProvider
import di.LocalFontFamilyStore
import di.LocalPluginId
import di.currentViewModelFactory
import imageloader.LocalImageLoader
import app.raltetia.compose.isSystemInDarkMode
import app.raltetia.compose.rememberCustomTabLauncher
import ui.model.OverlayUiModel
import utilities.FontFamilyStoreImpl

@Composable
internal fun OnCreateContent(
    partnerDataInfo: PartnerDataInfo,
    sdkProvider: RoktSdkComponent,
    pluginId: String,
    activity: OverlayActivity
) {
    // Nothing is shown without a ViewModelStoreOwner to hold the view model
    if (LocalViewModelStoreOwner.current != null) {
        // The factory comes from the ProvideViewModelFactory wrapper that encloses this
        // composable.
        val factory = currentViewModelFactory()
        // The initializer runs only when the store owner has no RoktViewModel yet; later
        // compositions reuse that instance.
        val viewModel = viewModel<RoktViewModel>(initializer = onCreateViewModelInitializer(factory))
        // Custom tab results and launch errors are both routed back to the view model.
        val navigate = rememberCustomTabLauncher(
            customTabResult = onCreateCustomTabResult(viewModel),
            urlError = onCreateUrlErrorForwarder(viewModel)
        )
        val context = LocalContext.current

        // A missing partner config or color mode reaches isSystemInDarkMode as null.
        val isDarkModeEnabled = isSystemInDarkMode(
            partnerDataInfo.partnerAppConfigMode?.colorMode
        )
        // A change of the flag cancels the previous coroutine and sends the new value.
        LaunchedEffect(isDarkModeEnabled) {
            onCreateDarkModeEffect(viewModel, isDarkModeEnabled)
        }
        // Restarts only if the effect flow instance changes, and stops when this leaves
        // composition.
        LaunchedEffect(viewModel.effect) {
            onCreateEffectCollector(activity, context, navigate, viewModel)
        }
        LaunchedEffect(isDarkModeEnabled) {
            onCreateDarkModeEffectAlt(viewModel, isDarkModeEnabled)
        }
        LaunchedEffect(viewModel.effect) {
            onCreateEffectCollectorAlt(activity, context, navigate, viewModel)
        }
        // Collection pauses while the lifecycle is below STARTED, so no state updates arrive in
        // the background.
        val state = viewModel.viewState.collectAsStateWithLifecycle()
        // Remembered before the branch, so the controller outlives switches between Success and
        // other states.
        val navController = rememberNavController()
        val stateValue = state.value
        // Only a Success holding an OverlayUiModel renders; any other state or model shows
        // nothing.
        when (stateValue) {
            is BaseViewState.Success -> {
                val value = stateValue.data
                when (value.uiModel) {
                    is OverlayUiModel -> {
                        // Overlay components read their dependencies from these locals; the font
                        // store cast throws unless it is a FontFamilyStoreImpl.
                        CompositionLocalProvider(
                            LocalAppProvider
                                provides Rokt.roktImplementation.appProvider,
                            LocalDataSourceProvider
                                provides Rokt.roktImplementation.appProvider,
                            LocalCoreProvider
                                provides Rokt.roktImplementation.appProvider,
                            LocalSdkProvider
                                provides sdkProvider,
                            LocalPluginId
                                provides pluginId,
                            LocalFontFamilyStore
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
                        // Sent once each time the overlay branch enters composition.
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
