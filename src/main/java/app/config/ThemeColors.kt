/*
 * Shared named Color constants built from packed Long color values. Code reads them directly from
 * this object rather than through a composition local; colorWhite is private to the object.
 */
package app.config

import androidx.compose.ui.graphics.Color

object ThemeColors {
    private val colorWhite: Color = Color(4294967295L)
    val colorSnow: Color = Color(4294111986L)
    val colorIvory: Color = Color(3439329279L)
    val colorSilver: Color = Color(4287532691L)

    val colorAsh: Color = Color(4285887861L)
    val colorPearl: Color = Color(4285953654L)

    val colorSlate: Color = Color(4281545523L)
    val colorMist: Color = Color(4294440951L)
    val colorNavy: Color = Color(4281019179L)
    val colorForest: Color = Color(4278204260L)

    val colorTeal: Color = Color(2348810240L)
    val colorOlive: Color = Color(3204448256L)
}
