package app.config

import androidx.annotation.ColorRes
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import com.valvirex.mobile.gap.R

/**
 * The brands' Material colour schemes for ComposeVelmedexTheme, named after each brand's font. Each takes
 * the brand's AppTheme* colours (styles.xml): primary and secondary in the brand colour on a white background.
 */
@Composable
fun gothamColorScheme(): ColorScheme = brandColorScheme(R.color.old_navy_primary_color)

@Composable
fun phantomColorScheme(): ColorScheme = brandColorScheme(R.color.athleta_primary_color)

@Composable
fun lynstoneColorScheme(): ColorScheme = brandColorScheme(R.color.banana_republic_bottom_nav_color)

@Composable
fun robotoColorScheme(): ColorScheme = brandColorScheme(R.color.gap_primary_color)

@Composable
private fun brandColorScheme(@ColorRes brandColor: Int): ColorScheme {
    val primary = colorResource(brandColor)
    return lightColorScheme(primary = primary, secondary = primary, background = colorResource(R.color.white))
}
