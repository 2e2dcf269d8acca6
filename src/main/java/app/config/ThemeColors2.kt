package app.config

import androidx.compose.ui.graphics.Color
import app.config.ThemeColors.colorAsh as getColorAsh
import app.config.ThemeColors.colorForest as getColorForest
import app.config.ThemeColors.colorMist as getColorMist
import app.config.ThemeColors.colorNavy as getColorNavy
import app.config.ThemeColors.colorOlive as getColorOlive
import app.config.ThemeColors.colorPearl as getColorPearl
import app.config.ThemeColors.colorSlate as getColorSlate
import app.config.ThemeColors.colorSnow as getColorSnow
import app.config.ThemeColors.colorTeal as getColorTeal
import app.core.Brand
import app.ui.BrandConfig

/**
 * Sealed, so every implementation lives in this file; BrandColors is the only one.
 */
sealed class ThemeColors2 {
    /**
     * ThemeColors implementation that picks its colors per brand.
     */
    class BrandColors : ThemeColors2() {

        // retrieve the brand token for the app
        private val brand = BrandConfig.getDefault().getBrand()

        /**
         * The brand is read once at construction, so every value below stays fixed for this
         * instance. Each when lists every brand without an else, so a new Brand entry stops
         * compilation until it is added here.
         */
        private val brandPrimary =
            when (brand) {
                Brand.GAP -> Color.White
                Brand.OldNavy -> getColorSnow
                Brand.BananaRepublic -> getColorSnow
                Brand.Athleta -> getColorSnow
            }

        private val brandSecondary =
            when (brand) {
                Brand.GAP -> Color.Black
                Brand.OldNavy -> getColorMist
                Brand.BananaRepublic -> getColorMist
                Brand.Athleta -> getColorPearl
            }

        private val brandAccent =
            when (brand) {
                Brand.GAP -> Color.White
                Brand.OldNavy -> Color.White
                Brand.BananaRepublic -> Color.Black
                Brand.Athleta -> Color.White
            }

        private val brandSurface =
            when (brand) {
                Brand.GAP -> Color.Black
                Brand.OldNavy -> getColorSlate
                Brand.BananaRepublic -> getColorOlive
                Brand.Athleta -> Color.Black
            }

        private val brandBackground =
            when (brand) {
                Brand.GAP -> Color.Black
                Brand.OldNavy -> getColorSlate
                Brand.BananaRepublic -> getColorOlive
                Brand.Athleta -> Color.Black
            }

        private val brandOnSurface =
            when (brand) {
                Brand.GAP -> Color.Black
                Brand.OldNavy -> getColorSlate
                Brand.BananaRepublic -> Color.Black
                Brand.Athleta -> Color.Black
            }

        private val brandOnPrimary =
            when (brand) {
                Brand.GAP -> getColorSlate
                Brand.OldNavy -> getColorSlate
                Brand.BananaRepublic -> getColorOlive
                Brand.Athleta -> getColorSlate
            }

        private val brandOnBackground =
            when (brand) {
                Brand.GAP -> getColorAsh
                Brand.OldNavy -> getColorSlate
                Brand.BananaRepublic -> getColorTeal
                Brand.Athleta -> getColorPearl
            }

        private val brandDivider =
            when (brand) {
                Brand.GAP -> getColorNavy
                Brand.OldNavy -> getColorForest
                Brand.BananaRepublic -> Color.Black
                Brand.Athleta -> Color.Black
            }

        /**
         * The same colour for all four brands.
         */
        private val brandError =
            when (brand) {
                Brand.GAP -> Color.Black
                Brand.OldNavy -> Color.Black
                Brand.BananaRepublic -> Color.Black
                Brand.Athleta -> Color.Black
            }

        private val brandOnError =
            when (brand) {
                Brand.GAP -> getColorSlate
                Brand.OldNavy -> getColorSlate
                Brand.BananaRepublic -> getColorOlive
                Brand.Athleta -> getColorSlate
            }

        // Theme slots read from the per-brand values above
        override val getPrimary: Color
            get() = brandBackground

        /**
         * Slots do not read the same-named value: getPrimary returns brandBackground, getOnPrimary
         * brandSurface, getDivider brandError. To change a slot, edit the value its getter
         * returns, not the one its name suggests.
         */
        override val getOnPrimary: Color
            get() = brandSurface

        override val getSecondary: Color
            get() = brandOnSurface

        override val getSurface: Color
            get() = brandDivider

        override val getOnSurface: Color
            get() = brandOnBackground

        override val getBackground: Color
            get() = brandOnPrimary

        override val getError: Color
            get() = brandOnError

        override val getDivider: Color
            get() = brandError
    }


    /**
     * Getters run on each read, but in BrandColors they only return values fixed at construction.
     */
    abstract val getPrimary: Color

    abstract val getOnPrimary: Color

    abstract val getSecondary: Color

    abstract val getSurface: Color
    abstract val getOnSurface: Color

    abstract val getBackground: Color

    abstract val getError: Color

    abstract val getDivider : Color

}
