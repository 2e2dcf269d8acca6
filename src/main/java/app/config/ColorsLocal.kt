package app.config

import androidx.compose.runtime.staticCompositionLocalOf

/**
 * CompositionLocal for accessing theme colors throughout the Compose UI tree.
 * Provides ThemeColors implementation based on the current brand configuration.
 */
val ColorsLocal = staticCompositionLocalOf {
    // Used when no provider is present; changing a static local recomposes everything beneath it.
    createColors()
}

/**
 * Each call builds a new instance that reads the brand at that moment.
 */
private fun createColors(): ThemeColors2 {
    return ThemeColors2.BrandColors()
}
