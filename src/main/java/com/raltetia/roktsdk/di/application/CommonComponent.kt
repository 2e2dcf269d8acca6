package com.raltetia.roktsdk.di.application

import android.content.Context
import androidx.lifecycle.Lifecycle
import api.FontFamilyStore
import api.FontLifecycleObserver
import app.fonts.di.ProviderComponent
import app.fonts.di.ProviderModule
import config.SdkConfig
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

/**
 * The SDK's common dependencies (ProviderComponent), wired by hand from ProviderModule: the
 * dispatchers, the process lifecycle and its observer, the font store over fontFilePathMap (the
 * fonts downloaded at init, by family name) and the feature flags.
 */
internal class CommonComponent(
    override val context: Context,
    override val fontMap: Map<String, String>,
) : ProviderComponent {
    override val coroutineIODispatcher: CoroutineDispatcher = ProviderModule.getIoDispatcher()
    override val coroutineMainDispatcher: CoroutineDispatcher = ProviderModule.getMainDispatcher()
    override val diagnosticScope: CoroutineScope = ProviderModule.createScope(coroutineMainDispatcher)
    override val lifecycle: Lifecycle = ProviderModule.getProcessLifecycle()
    override val roktLifeCycleObserver: FontLifecycleObserver = ProviderModule.createLifecycleObserver(lifecycle, context)
    override val roktSdkConfig: SdkConfig = SdkConfig()
    override val fontFamilyStore: FontFamilyStore = ProviderModule.createFontFamilyStore(fontMap)

    object Factory : ProviderComponent.Factory {
        override fun create(context: Context, fontFilePathMap: Map<String, String>): ProviderComponent =
            CommonComponent(context, fontFilePathMap)
    }
}
