package app.fonts.di

import androidx.compose.runtime.compositionLocalOf

// Composition locals for the common dependencies; reading one that was never provided throws.
val commonProvider = compositionLocalOf<CommonProvider> {
    throw IllegalStateException("No common provider found!")
}

/**
 * Plugin identifier for this composition; it must be provided before any read.
 */
val pluginId = compositionLocalOf<String> {
    throw IllegalStateException("No PluginId found!")
}
