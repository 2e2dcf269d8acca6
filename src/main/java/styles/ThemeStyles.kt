package styles

import com.valvirex.mobile.gap.R

/**
 * The brand app themes the theme mappers return.
 */
object ThemeStyles {
    val CORE = R.style.AppThemeGap
    val FAMILY = R.style.AppThemeOldNavy
    val SPORT = R.style.AppThemeAthleta
    val CLASSIC = R.style.AppThemeBananaRepublic
}
