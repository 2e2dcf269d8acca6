/*
 * Maps the configured brand to product title and price styling for Compose. Each function reads
 * the brand from AppConfiguration at call time. It returns a GAP value, an Athleta value or a
 * default for every other brand, so a new brand needs a branch in every function. Title and price
 * have separate functions because their values can differ, for example 24 sp against 20 sp for
 * Athleta.
 */
package app.theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import app.config.AppConfiguration
import app.core.Brand
import u0.q_2

object ThemeSelector {

    @Composable
    fun setProductTitleFont(): TextStyle = when (AppConfiguration.getInstance().brand) {
        Brand.GAP -> q_2.c().j()
        Brand.Athleta -> q_2.c().i()
        else -> TextStyle()
    }

    @Composable
    fun setProductTitleTextSize(): TextUnit = when (AppConfiguration.getInstance().brand) {
        Brand.GAP -> 14.sp
        Brand.Athleta -> 24.sp
        else -> TextUnit.Unspecified
    }

    @Composable
    fun setProductTitleWeight(): FontWeight = when (AppConfiguration.getInstance().brand) {
        Brand.GAP -> FontWeight.i()
        // Athleta uses the numeric weight 450 for titles, the same as for prices below.
        Brand.Athleta -> FontWeight(450)
        else -> FontWeight.c()
    }

    @Composable
    fun setProductPriceFont(): TextStyle = when (AppConfiguration.getInstance().brand) {
        Brand.GAP -> q_2.c().h()
        Brand.Athleta -> q_2.c().g()
        else -> TextStyle()
    }

    @Composable
    fun setProductPriceWeight(): FontWeight = when (AppConfiguration.getInstance().brand) {
        Brand.GAP -> FontWeight.i()
        Brand.Athleta -> FontWeight(450)
        else -> FontWeight.c()
    }

    @Composable
    fun setProductPriceTextSize(): TextUnit = when (AppConfiguration.getInstance().brand) {
        Brand.GAP -> 14.sp
        Brand.Athleta -> 20.sp
        else -> TextUnit.Unspecified
    }

    @Composable
    fun setProductPriceTextColor(isSale: Boolean): Color = when (AppConfiguration.getInstance().brand) {
        Brand.GAP -> if (isSale) {
            Color(0xFFE10000)
        } else {
            Color(0xFF767676)
        }
        Brand.Athleta -> if (isSale) {
            Color.e()
        } else {
            Color.c()
        }
        else -> Color.g()
    }
}
