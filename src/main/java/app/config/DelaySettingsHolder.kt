/*
 * Supplies DelaySettings through a static composition local, created on its first unprovided read.
 */
package app.config

import androidx.compose.runtime.staticCompositionLocalOf

object DelaySettingsHolder {
    val lazyInstance = staticCompositionLocalOf { createInstance() }

    private fun createInstance() = DelaySettings()
}
