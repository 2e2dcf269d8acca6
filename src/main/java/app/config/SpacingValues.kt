/*
 * Holds six text-unit values per brand, chosen once in init from the default brand. OldNavy sets
 * all six in sp, GAP sets only spacingLg, and BananaRepublic and Athleta leave all six
 * unspecified.
 */
package app.config

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import app.core.Brand
import app.ui.BrandConfig

class SpacingValues {
    private val brand = BrandConfig.getDefault().getBrand()
    val spacingXxs: TextUnit
    val spacingXs: TextUnit
    val spacingSm: TextUnit
    val spacingMd: TextUnit
    val spacingLg: TextUnit
    val spacingXl: TextUnit

    // Values left unspecified fall back to the default of the text style they are applied to
    init {
        // Each val must be assigned exactly once on every path, so each branch sets all six, and a
        // new Brand needs its own complete branch here.
        when (brand) {
            // OldNavy's values step down from 17.6.sp for spacingXxs to 15.4.sp for Xs and Sm,
            // then 13.2.sp for Md through Xl.
            Brand.OldNavy -> {
                this.spacingXxs = 17.6.sp
                this.spacingXs = 15.4.sp
                this.spacingSm = 15.4.sp
                this.spacingMd = 13.2.sp
                this.spacingLg = 13.2.sp
                this.spacingXl = 13.2.sp
            }
            Brand.BananaRepublic -> {
                this.spacingXxs = TextUnit.Unspecified
                this.spacingXs = TextUnit.Unspecified
                this.spacingSm = TextUnit.Unspecified
                this.spacingMd = TextUnit.Unspecified
                this.spacingLg = TextUnit.Unspecified
                this.spacingXl = TextUnit.Unspecified
            }
            Brand.GAP -> {
                this.spacingXxs = TextUnit.Unspecified
                this.spacingXs = TextUnit.Unspecified
                this.spacingSm = TextUnit.Unspecified
                this.spacingMd = TextUnit.Unspecified
                // GAP differs from the fully unspecified brands only here, using OldNavy's 13.2.sp
                // for spacingLg.
                this.spacingLg = 13.2.sp
                this.spacingXl = TextUnit.Unspecified
            }
            Brand.Athleta -> {
                this.spacingXxs = TextUnit.Unspecified
                this.spacingXs = TextUnit.Unspecified
                this.spacingSm = TextUnit.Unspecified
                this.spacingMd = TextUnit.Unspecified
                this.spacingLg = TextUnit.Unspecified
                this.spacingXl = TextUnit.Unspecified
            }
        }
    }
}
