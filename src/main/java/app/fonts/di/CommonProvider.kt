/*
 * Declares the dependencies shared across the font code: context, coroutine scope and dispatchers,
 * process lifecycle and its observer, SDK config, font family store and a string-to-string font
 * map, read through the commonProvider local.
 */
package app.fonts.di

import android.content.Context
import androidx.lifecycle.Lifecycle
import api.FontFamilyStore
import api.FontLifecycleObserver
import config.SdkConfig
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

interface CommonProvider {
    val context: Context
    val diagnosticScope: CoroutineScope
    val coroutineIODispatcher: CoroutineDispatcher
    val coroutineMainDispatcher: CoroutineDispatcher
    val lifecycle: Lifecycle
    val roktLifeCycleObserver: FontLifecycleObserver
    val roktSdkConfig: SdkConfig
    val fontFamilyStore: FontFamilyStore
    val fontMap: Map<String, String>
}
