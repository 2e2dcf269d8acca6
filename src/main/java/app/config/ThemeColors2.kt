/*
 * Defines the color slots that the UI reads through ColorsLocal, plus a BrandColors implementation
 * that fills them per brand. BrandColors reads the brand from BrandConfig once, when it is
 * constructed. It resolves each private per-brand color with a when expression and exposes the
 * slots through getters that map each slot onto one of those stored values. Because the colors are
 * stored at construction, an instance keeps the colors of the brand it saw then. The default of
 * ColorsLocal creates one such instance.
 */
package app.config

import androidx.compose.ui.graphics.Color
import app.config.ThemeColors.colorAsh
import app.config.ThemeColors.colorForest
import app.config.ThemeColors.colorMist
import app.config.ThemeColors.colorNavy
import app.config.ThemeColors.colorOlive
import app.config.ThemeColors.colorPearl
import app.config.ThemeColors.colorSlate
import app.config.ThemeColors.colorSnow
import app.config.ThemeColors.colorTeal
import app.core.Brand
import app.ui.BrandConfig

/**
 * Every slot is abstract, so each subclass must override all eight getters.
 */
sealed class ThemeColors2 {
    /**
     * ThemeColors implementation that picks its colors per brand.
     */
    class BrandColors : ThemeColors2() {

        // retrieve the brand token for the app
        private val brand = BrandConfig.getDefault().getBrand()

        /**
         * None of these when expressions has an else branch, so each compiles only while it names
         * every Brand value. Adding a brand requires a new branch in every one of them.
         */
        private val brandPrimary =
            when (brand) {
                Brand.GAP -> Color.White
                Brand.OldNavy -> colorSnow
                Brand.BananaRepublic -> colorSnow
                Brand.Athleta -> colorSnow
            }

        private val brandSecondary =
            when (brand) {
                Brand.GAP -> Color.Black
                Brand.OldNavy -> colorMist
                Brand.BananaRepublic -> colorMist
                Brand.Athleta -> colorPearl
            }

        private val brandAccent =
            when (brand) {
                Brand.GAP -> Color.White
                Brand.OldNavy -> Color.White
                Brand.BananaRepublic -> Color.Black
                Brand.Athleta -> Color.White
            }

        /**
         * brandSurface and brandBackground hold the same color for each of the four brands, so
         * getPrimary and getOnPrimary return equal colors.
         */
        private val brandSurface =
            when (brand) {
                Brand.GAP -> Color.Black
                Brand.OldNavy -> colorSlate
                Brand.BananaRepublic -> colorOlive
                Brand.Athleta -> Color.Black
            }

        private val brandBackground =
            when (brand) {
                Brand.GAP -> Color.Black
                Brand.OldNavy -> colorSlate
                Brand.BananaRepublic -> colorOlive
                Brand.Athleta -> Color.Black
            }

        private val brandOnSurface =
            when (brand) {
                Brand.GAP -> Color.Black
                Brand.OldNavy -> colorSlate
                Brand.BananaRepublic -> Color.Black
                Brand.Athleta -> Color.Black
            }

        /**
         * brandOnPrimary and brandOnError match for every brand, for example colorOlive for
         * BananaRepublic, so getBackground and getError return the same color.
         */
        private val brandOnPrimary =
            when (brand) {
                Brand.GAP -> colorSlate
                Brand.OldNavy -> colorSlate
                Brand.BananaRepublic -> colorOlive
                Brand.Athleta -> colorSlate
            }

        private val brandOnBackground =
            when (brand) {
                Brand.GAP -> colorAsh
                Brand.OldNavy -> colorSlate
                Brand.BananaRepublic -> colorTeal
                Brand.Athleta -> colorPearl
            }

        private val brandDivider =
            when (brand) {
                Brand.GAP -> colorNavy
                Brand.OldNavy -> colorForest
                Brand.BananaRepublic -> Color.Black
                Brand.Athleta -> Color.Black
            }

        /**
         * Every brand maps to Color.Black here, so getDivider is black regardless of brand.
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
                Brand.GAP -> colorSlate
                Brand.OldNavy -> colorSlate
                Brand.BananaRepublic -> colorOlive
                Brand.Athleta -> colorSlate
            }

        // Theme slots read from the per-brand values above
        override val getPrimary: Color
            get() = brandBackground

        override val getOnPrimary: Color
            get() = brandSurface

        override val getSecondary: Color
            get() = brandOnSurface

        /**
         * For OldNavy this returns colorForest, and for GAP it returns colorNavy.
         */
        override val getSurface: Color
            get() = brandDivider

        /**
         * For BananaRepublic this returns colorTeal, and for Athleta it returns colorPearl.
         */
        override val getOnSurface: Color
            get() = brandOnBackground

        /**
         * For Athleta this returns colorSlate, and for BananaRepublic it returns colorOlive.
         */
        override val getBackground: Color
            get() = brandOnPrimary

        override val getError: Color
            get() = brandOnError

        override val getDivider: Color
            get() = brandError
    }


    /**
     * The slots are vals with no setter, so consumers can only read them. In BrandColors each
     * getter returns a stored field, so its values never change for the life of an instance.
     */
    abstract val getPrimary: Color

    abstract val getOnPrimary: Color

    abstract val getSecondary: Color

    abstract val getSurface: Color
    abstract val getOnSurface: Color

    abstract val getBackground: Color

    abstract val getError: Color

    /**
     * The small regular and small medium text styles take their color from this slot.
     */
    abstract val getDivider : Color

}
