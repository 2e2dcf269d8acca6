package app.config

import androidx.compose.runtime.staticCompositionLocalOf

/**
 * CompositionLocal for the brand's font weights (BrandTextStyles); ComposeVelmedexTheme provides it.
 */
val BrandTextStylesLocal = staticCompositionLocalOf {
    BrandTextStyles()
}
