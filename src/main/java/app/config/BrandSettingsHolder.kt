/*
 * Supplies BrandSettings through a static composition local, created on its first unprovided read.
 */
package app.config

import androidx.compose.runtime.staticCompositionLocalOf

object BrandSettingsHolder {
    val lazyInstance = staticCompositionLocalOf { createInstance() }

    private fun createInstance() = BrandSettings()
}
