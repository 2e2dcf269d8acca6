package app.config

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.em
import app.core.Brand
import app.ui.BrandConfig

class DelaySettings {
    private val brand = BrandConfig.getDefault().getBrand()
    /**
     * Every brand except BananaRepublic uses the shared getTightLetterSpacing (TextMetrics); delay is the letter spacing.
     */
    val delay: TextUnit

    init {
        when (brand) {
            // Assign values based on brand
            Brand.GAP -> {
                delay=getTightLetterSpacing
            }

            // Assign values based on brand
            Brand.OldNavy -> {
                delay=getTightLetterSpacing
            }

            // Assign values based on brand
            Brand.BananaRepublic -> {
                // BananaRepublic alone takes a wider 0.14 em.
                delay = 0.14.em
            }

            // Assign values based on brand
            Brand.Athleta -> {
                delay=getTightLetterSpacing
            }
        }
    }
}
