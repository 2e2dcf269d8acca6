package app.config

import androidx.compose.runtime.staticCompositionLocalOf

/**
 * CompositionLocal for accessing theme extras.
 */
val ExtrasLocal = staticCompositionLocalOf {
    // Used as the default when no provider supplies extras.
    createExtras()
}

private fun createExtras(): ComponentSizes {
    return ComponentSizes()
}
