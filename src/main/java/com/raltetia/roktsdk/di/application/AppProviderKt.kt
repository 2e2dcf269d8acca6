/*
 * Exposes a Compose local for the AppProvider; reading it with none supplied throws
 * IllegalStateException from its default.
 */
package com.raltetia.roktsdk.di.application

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf

private val LocalAppProvider = compositionLocalOf<AppProvider?> { error("No AppProvider provided") }

internal val localAppProvider: ProvidableCompositionLocal<AppProvider?>
    get() = LocalAppProvider
