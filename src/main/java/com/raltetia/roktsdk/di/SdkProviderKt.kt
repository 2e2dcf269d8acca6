/*
 * Exposes a Compose local for the SdkProvider; reading it with no provider supplied throws from
 * the default factory.
 */
package com.raltetia.roktsdk.di

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf

private val LocalSdkProvider = compositionLocalOf<SdkProvider?> { error("No SdkProvider provided") }

internal val localSdkProvider: ProvidableCompositionLocal<SdkProvider?>
    get() = LocalSdkProvider
