/*
 * Picks one inset per brand when constructed, from the default BrandConfig's brand: 6.dp for
 * OldNavy and 0.dp for the other three brands.
 */
package app.config

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.core.Brand
import app.ui.BrandConfig

class ComponentSizes {

    private val brand = BrandConfig.getDefault().getBrand()

    private val inset: Dp

    init {
        inset = when (brand) {
            Brand.OldNavy -> 6.dp
            Brand.BananaRepublic -> 0.dp
            Brand.GAP -> 0.dp
            Brand.Athleta -> 0.dp
        }
    }

    fun getInset(): Dp {
        return inset
    }
}
