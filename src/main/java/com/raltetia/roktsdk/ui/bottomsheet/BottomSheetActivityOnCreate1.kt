/*
 * Builds the composable content for the bottom sheet activity. It creates a per-screen Dagger
 * component and obtains a RoktViewModel from it. It then provides app, SDK, font and image-loader
 * dependencies to descendants, and renders the screen once the view state is Success. Control
 * comes back from the view model through its effect flow, which this code turns into finishing the
 * activity or opening URLs. The results of those actions return to the view model as UiEvents.
 */
package com.raltetia.roktsdk.ui.bottomsheet

import android.content.ActivityNotFoundException
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.navigation.compose.rememberNavController
import app.raltetia.compose.InternalUrl
import app.raltetia.compose.isSystemInDarkMode
import app.raltetia.compose.rememberCustomTabLauncher
import app.data.getProvider
import app.fonts.di.Inject
import app.fonts.di.commonProvider
import app.fonts.di.getViewModelFactory
import app.fonts.di.pluginId as localPluginId
import app.fonts.di.store
import coil.compose.LocalImageLoader
import impl.FontFamilyStoreImpl
import utilities.openExternalUrl
import com.raltetia.core.ui.UiEvent
import com.raltetia.core.ui.UiState
import com.raltetia.roktsdk.PartnerDataInfo
import com.raltetia.roktsdk.Rokt
import com.raltetia.roktsdk.RoktSdkContract
import com.raltetia.roktsdk.di.DaggerRoktSdkComponent
import com.raltetia.roktsdk.di.application.localAppProvider
import com.raltetia.roktsdk.di.localSdkProvider
import com.raltetia.roktsdk.ui.RoktViewModel

internal class BottomSheetActivityOnCreate1(
    private val partnerDataInfo: PartnerDataInfo,
    private val pluginId: String?,
    private val executeId: String?,
    private val activity: BottomSheetActivity
) {
    @Composable
    operator fun invoke() {
        val clientImpl = Rokt.roktImplementation
        val appComponent = clientImpl.appProvider
        // remember builds the component once and reuses it across recompositions; null plugin and
        // execute ids and a null timestamped view name are passed on as empty strings.
        val activityComponent = remember {
            DaggerRoktSdkComponent.factory().create(appComponent, partnerDataInfo, pluginId.orEmpty(), executeId.orEmpty(), appComponent.applicationStateRepository.getTempExecuteLifecycle(partnerDataInfo.timeStampedViewName ?: ""))
        }
        Inject(activityComponent.viewModelFactory) {
            // Content is composed only when a ViewModelStoreOwner is present; with none, nothing
            // below is shown.
            if (LocalViewModelStoreOwner.current != null) {
                val factory = getViewModelFactory()
                // viewModel scopes the instance to the current store owner, so the initializer
                // runs only when that store has no RoktViewModel yet; recompositions and
                // configuration changes get the same instance.
                val viewModel: RoktViewModel = viewModel(
                    factory = viewModelFactory {
                        initializer {
                            factory.createViewModel(
                                RoktViewModel::class.java,
                                createSavedStateHandle()
                            )
                        }
                    }
                )
                // Custom tab outcomes flow back to the view model: a close reports its Boolean as
                // CustomTabResult, and a failure forwards the UrlError unchanged.
                val customTabLauncher = rememberCustomTabLauncher(
                    onClosed = { result: Boolean ->
                        viewModel.setEvent(
                            UiEvent.CustomTabResult(result)
                        )
                    },
                    onError = { urlError: UiEvent.UrlError ->
                        viewModel.setEvent(
                            urlError
                        )
                    }
                )
                val context = LocalContext.current
                val isDarkModeEnabledByApp = partnerDataInfo.partnerAppConfigMode?.colorMode.isSystemInDarkMode()
                // Keyed on the computed flag, this runs on first composition and again whenever
                // the dark mode value changes, sending the current value.
                LaunchedEffect(isDarkModeEnabledByApp) {
                    viewModel.setEvent(UiEvent.DarkModeChanged(isDarkModeEnabled = isDarkModeEnabledByApp))
                }
                // Descendants read these locals instead of parameters; the same app provider is
                // exposed under three keys, and the cast requires the font store to be a
                // FontFamilyStoreImpl or throws ClassCastException.
                CompositionLocalProvider(
                    localAppProvider provides Rokt.roktImplementation.appProvider,
                    getProvider() provides Rokt.roktImplementation.appProvider,
                    commonProvider provides Rokt.roktImplementation.appProvider,
                    localSdkProvider provides activityComponent,
                    localPluginId provides pluginId.orEmpty(),
                    store provides viewModel.fontFamilyStore as FontFamilyStoreImpl,
                    LocalImageLoader provides Rokt.roktImplementation.imageLoader,
                ) {
                    // Collection happens only while the lifecycle is at least STARTED, so
                    // background updates are applied when the activity returns.
                    val uiState by viewModel.viewState.collectAsStateWithLifecycle()
                    val navController = rememberNavController()
                    // Side Effects
                    LaunchedEffect(viewModel.effect) {
                        viewModel.effect.collect { effect ->
                            when {
                                effect == RoktSdkContract.Effect.ClosePlacement -> {
                                    activity.finish()
                                }
                                // Both outcomes carry the effect's moveToNextOffer flag back;
                                // errors are also marked recoverable before being sent.
                                effect is RoktSdkContract.Effect.OpenUrlExternal -> {
                                    openExternalUrl(context,
                                        effect.url,
                                        successCallback = {
                                            viewModel.setEvent(
                                                UiEvent.OpenUrlExternalSuccess(
                                                    moveToNextOffer = effect.moveToNextOffer
                                                )
                                            )
                                        },
                                        errorCallback = { urlError ->
                                            viewModel.setEvent(
                                                urlError.copy(
                                                    moveToNextOffer = effect.moveToNextOffer,
                                                    isRecoverable = true
                                                )
                                            )
                                        }
                                    )
                                }

                                effect is RoktSdkContract.Effect.OpenUrlInternal -> {
                                    // Only ActivityNotFoundException is caught, turning it into a
                                    // UrlError with the same moveToNextOffer flag; other
                                    // exceptions propagate out of the collector.
                                    try {
                                        customTabLauncher.launch(
                                            InternalUrl(
                                                url = effect.url,
                                                moveToNextOffer = effect.moveToNextOffer
                                            )
                                        )
                                    } catch (throwable: ActivityNotFoundException) {
                                        viewModel.setEvent(
                                            UiEvent.UrlError(
                                                throwable = throwable,
                                                moveToNextOffer = effect.moveToNextOffer
                                            )
                                        )
                                    }
                                }
                            }
                        }
                    }
                    // Copying the delegated state into a local val lets the Success check
                    // smart-cast it, which a delegated property does not allow.
                    val state = uiState
                    if (state is UiState.Success) {
                        activity.ScreenContent(state.data, viewModel, navController)
                        // Keyed on Unit, ViewReady is sent once when the Success branch enters
                        // composition; if the state leaves Success and returns, it is sent again.
                        LaunchedEffect(Unit) {
                            viewModel.setEvent(UiEvent.ViewReady)
                        }
                    }
                }
            }
        }
    }
}
