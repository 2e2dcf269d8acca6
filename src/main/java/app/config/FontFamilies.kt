package app.config

import app.core.Brand
import app.ui.BrandConfig
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.Font

/**
 * Brand-specific font families
 */
class FontFamilies {
    // retrieve the brand token for the app
    private val brand = BrandConfig.getDefault().getBrand()

    // Default font families from brand configuration
    val getRegularFont : FontFamily =
        FontFamily(Font(brand.brandRegularFontFamily))

    val getMediumFont : FontFamily =
        FontFamily(Font(brand.brandMediumFontFamily))

    private val getBoldFont : FontFamily =
        FontFamily(Font(brand.brandBoldFontFamily))

    // Brand-specific overrides
    // GAP uses the regular font here, other brands use the medium font
    val getPrimaryFont : FontFamily =
        when (brand) {
            // getRegularFont and getMediumFont must stay declared above this; initializers run top
            // to bottom, so a later declaration would be read as null here.
            Brand.GAP -> getRegularFont
            else -> getMediumFont
        }
}
