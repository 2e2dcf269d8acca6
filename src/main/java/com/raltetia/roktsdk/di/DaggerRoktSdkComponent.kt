package com.raltetia.roktsdk.di

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import app.data.DataSourceProvider
import app.fonts.di.AssistedViewModelCreator
import app.fonts.di.AssistedViewModelFactory
import app.fonts.di.CommonProvider
import app.fonts.di.ViewModelFactory
import app.raltetia.compose.FeatureEntry
import com.raltetia.roktsdk.PartnerDataInfo
import com.raltetia.roktsdk.Rokt
import com.raltetia.roktsdk.di.application.AppProvider
import com.raltetia.roktsdk.ui.OfferRoute
import com.raltetia.roktsdk.ui.RoktViewModel
import marketing2.MarketingRoute
import javax.inject.Provider

/**
 * One execute's graph (RoktSdkComponent), written by hand in the form Dagger would generate: the
 * application graph's providers passed through, the execute's partner info and plugin id, and a
 * view model factory that builds the placement's RoktViewModel (SdkModule's binding of
 * RoktViewModel.Factory), and the features the distributions navigate (the marketing route). lifecycle is the execute's (the app screen's) lifecycle, null when the
 * execute has none.
 */
internal object DaggerRoktSdkComponent {

    fun factory(): RoktSdkComponent.Factory = Factory

    private object Factory : RoktSdkComponent.Factory {
        override fun create(
            appProvider: AppProvider,
            partnerInfo: PartnerDataInfo,
            pluginId: String,
            executeId: String,
            lifecycle: Lifecycle?,
        ): RoktSdkComponent = RoktSdkComponentImpl(appProvider, partnerInfo, pluginId, executeId)
    }

    private class RoktSdkComponentImpl(
        appProvider: AppProvider,
        override val partnerInfo: PartnerDataInfo,
        override val pluginId: String,
        executeId: String,
    ) : RoktSdkComponent, DataSourceProvider by appProvider, CommonProvider by appProvider {

        override val features: Map<Class<out FeatureEntry>, FeatureEntry> =
            mapOf(MarketingRoute::class.java to OfferRoute())

        private val roktViewModelFactory: Provider<AssistedViewModelCreator<*>> = Provider {
            RoktViewModel.Factory(partnerInfo, pluginId, Rokt.callback(executeId), fontFamilyStore)
        }

        override val viewModelFactory: ViewModelFactory =
            AssistedViewModelFactory(mapOf<Class<out ViewModel>, Provider<AssistedViewModelCreator<*>>>(RoktViewModel::class.java to roktViewModelFactory))
    }
}
