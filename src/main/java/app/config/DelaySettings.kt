package app.config

import app.animation.AnimationDelays
import app.animation.ColorProvider
import app.core.Brand
import app.ui.BrandConfig

class DelaySettings {
    private val brand = BrandConfig.getDefault().getBrand()
    /**
     * Every brand except BananaRepublic uses the shared AnimationDelays.delay.
     */
    val delay: Long

    init {
        when (brand) {
            // Assign values based on brand
            Brand.GAP -> {
                delay=AnimationDelays.delay
            }

            // Assign values based on brand
            Brand.OldNavy -> {
                delay=AnimationDelays.delay
            }

            // Assign values based on brand
            Brand.BananaRepublic -> {
                // BananaRepublic alone takes its delay from ColorProvider with a 0.14 argument.
                delay = ColorProvider.delayFor(0.14)
            }

            // Assign values based on brand
            Brand.Athleta -> {
                delay=AnimationDelays.delay
            }
        }
    }
}
