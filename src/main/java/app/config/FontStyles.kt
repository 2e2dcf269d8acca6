/*
 * Builds a set of text styles when constructed, from the default brand's regular, medium and bold
 * fonts and the sizes held by a ColumnUiModel. Every style shares one three-weight FontFamily and
 * takes its size from one of the model's fields. The getters return the styles built in init. Only
 * the button style varies further by brand, through its text decoration.
 */
package app.config

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import app.core.Brand
import app.ui.BrandConfig

class FontStyles(
    fontSizes: ColumnUiModel
) {

    private val brand = BrandConfig.getDefault().getBrand()
    private val fontFamily: FontFamily
    private val titleStyle: TextStyle
    private val subtitleStyle: TextStyle
    private val bodyStyle: TextStyle
    private val captionStyle: TextStyle
    private val buttonStyle: TextStyle

    fun getSubtitleStyle(): TextStyle {
        return subtitleStyle
    }

    fun getTitleStyle(): TextStyle {
        return titleStyle
    }

    fun getBodyStyle(): TextStyle {
        return bodyStyle
    }

    fun getCaptionStyle(): TextStyle {
        return captionStyle
    }

    fun getButtonStyle(): TextStyle {
        return buttonStyle
    }

    /**
     * brand is already set when this block runs, because Kotlin runs property initializers and
     * init blocks in source order and brand is declared first.
     */
    init {
        val regularFont = brand.brandRegularFontFamily
        val mediumFont = brand.brandMediumFontFamily
        val boldFont = brand.brandBoldFontFamily

        val regularWeightFont =
            Font(regularFont, FontWeight.Normal)
        val mediumWeightFont = Font(mediumFont, FontWeight.Medium)
        val boldWeightFont = Font(boldFont, FontWeight.Bold)

        fontFamily = FontFamily(regularWeightFont, mediumWeightFont, boldWeightFont)

        // Sizes are mapped as follows: title uses mediumPadding, subtitle and button both use
        // largePadding, body uses xLargePadding and caption uses xxLargePadding.
        titleStyle = TextStyle(
            fontSize = fontSizes.mediumPadding,
            fontFamily = fontFamily
        )

        subtitleStyle = TextStyle(
            fontSize = fontSizes.largePadding,
            fontFamily = fontFamily
        )

        bodyStyle = TextStyle(
            fontSize = fontSizes.xLargePadding,
            fontFamily = fontFamily
        )

        captionStyle = TextStyle(
            fontSize = fontSizes.xxLargePadding,
            fontFamily = fontFamily
        )

        buttonStyle = TextStyle(
            fontSize = fontSizes.largePadding,
            fontFamily = fontFamily,
            textDecoration = when (brand) {
                // OldNavy buttons have no decoration. Every other brand gets TextDecoration.Underline.
                Brand.OldNavy -> null
                else -> TextDecoration.Underline
            }
        )
    }
}
