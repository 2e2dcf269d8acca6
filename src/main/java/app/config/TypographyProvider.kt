package app.config

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

object TypographyProvider {
    /**
     * This is the fallback when no theme provides FontStyles. It builds its own ColumnUiModel
     * instead of sharing the theme's instance.
     */
    val LocalTypography: ProvidableCompositionLocal<FontStyles> =
        staticCompositionLocalOf { createTypography() }

    private fun createTypography(): FontStyles {
        return FontStyles(ColumnUiModel())
    }
}
