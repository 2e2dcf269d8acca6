/*
 * Describes a component for a single execute call, built from app-wide dependencies plus partner
 * info and plugin and execute identifiers.
 */
package com.raltetia.roktsdk.di

import androidx.lifecycle.Lifecycle
import com.raltetia.roktsdk.PartnerDataInfo
import com.raltetia.roktsdk.di.application.AppProvider
import app.fonts.di.ViewModelFactory

internal interface RoktSdkComponent : SdkProvider {

    val pluginId: String
    val viewModelFactory: ViewModelFactory

    interface Factory {
        /**
         * The lifecycle defaults to null, so a component can be created without one.
         */
        fun create(
            appProvider: AppProvider,
            partnerInfo: PartnerDataInfo,
            pluginId: String,
            executeId: String,
            lifecycle: Lifecycle? = null,
        ): RoktSdkComponent
    }
}
