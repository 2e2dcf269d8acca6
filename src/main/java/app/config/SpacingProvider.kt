/*
 * A static composition local for SpacingValues; when no provider is present, it builds a fresh
 * instance for the current brand.
 */
package app.config

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

object SpacingProvider {
    val LocalSpacing: ProvidableCompositionLocal<SpacingValues> =
        staticCompositionLocalOf { createSpacing() }

    private fun createSpacing(): SpacingValues {
        return SpacingValues()
    }
}
