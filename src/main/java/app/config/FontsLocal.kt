package app.config

import androidx.compose.runtime.staticCompositionLocalOf

/**
 * CompositionLocal for providing the brand's font families throughout the app theme system.
 */
val FontsLocal = staticCompositionLocalOf {
    // Default when no provider supplies fonts; the brand is read on creation.
    createFonts()
}

private fun createFonts(): FontFamilies {
    return FontFamilies()
}
