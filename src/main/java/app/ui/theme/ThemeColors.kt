package app.ui.theme

import androidx.annotation.ColorRes

/**
 * A brand's primary color and the OneTrust typeface keys for body and title text
 * (Activity.getBrandColors).
 */
data class ThemeColors(
    @ColorRes val primaryColor: Int,
    val typefaceKey: String,
    val titleTypefaceKey: String,
)
