/*
 * Holds five sp sizes, ordered smallest to largest, chosen by the default brand when an instance
 * is built; LocalColumnUiModel supplies one such instance as its default. Each branch must assign
 * all five vals for the class to compile.
 */
package app.config

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import app.core.Brand
import app.ui.BrandConfig

class ColumnUiModel {
    private val brand = BrandConfig.getDefault().getBrand()

    // Brand-specific text sizes
    val smallPadding : TextUnit
    val mediumPadding : TextUnit
    val largePadding : TextUnit
    val xLargePadding : TextUnit
    val xxLargePadding : TextUnit

    init {
        // The first three branches share 10, 12, 14, 16 and 20 sp; the last adds 2 sp to each
        // step, giving 12 through 22.
        when (brand) {
            Brand.BananaRepublic -> {
                smallPadding = 10.sp
                mediumPadding = 12.sp
                largePadding = 14.sp
                xLargePadding = 16.sp
                xxLargePadding = 20.sp
            }
            Brand.GAP -> {
                smallPadding = 10.sp
                mediumPadding = 12.sp
                largePadding = 14.sp
                xLargePadding = 16.sp
                xxLargePadding = 20.sp
            }
            Brand.OldNavy -> {
                smallPadding = 10.sp
                mediumPadding = 12.sp
                largePadding = 14.sp
                xLargePadding = 16.sp
                xxLargePadding = 20.sp
            }
            Brand.Athleta -> {
                smallPadding = 12.sp
                mediumPadding = 14.sp
                largePadding = 16.sp
                xLargePadding = 18.sp
                xxLargePadding = 22.sp
            }
        }
    }
}
