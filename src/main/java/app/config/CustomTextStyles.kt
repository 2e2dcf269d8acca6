/*
 * Builds reusable TextStyle values by reading size, weight, font family, color, letter spacing and
 * line height from composition locals when each function runs, so a style follows whatever values
 * are provided higher in the tree. Every function reads .current, so it can only be called during
 * composition. The styles share one letterSpacing source and differ in which size, weight, font
 * and color slots they pick. The contact-info style also checks the brand, and the outline-button
 * style sets neither letterSpacing nor lineHeight.
 */
package app.config

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextDecoration
import app.core.Brand
import app.ui.BrandConfig

/**
 * Brand-specific text styles built from the theme's composition locals.
 */

@Composable
fun descriptionTextStyle(): TextStyle {
    // let only scopes the default size; the result is the same as the plain val form used by the
    // later functions.
    return FontSizeHolder.current.getDefaultSize.let { fontSize ->
        TextStyle(
            color = ColorsLocal.current.getPrimary,
            fontSize = fontSize,
            fontWeight = ServiceHolder.current.getRegularWeight,
            fontFamily = FontsLocal.current.getRegularFont,
            letterSpacing = DelaySettingsHolder.lazyInstance.current.delay,
            lineHeight = getLocalSpacing.current.getDefaultLineHeight
        )
    }
}

@Composable
fun headerTextStyle(): TextStyle {
    // Color comes from Color.a() rather than ColorsLocal, so this style does not follow the brand
    // color slots.
    return FontSizeHolder.current.getHeaderSize.let { fontSize ->
        TextStyle(
            color = Color.a(),
            fontSize = fontSize,
            fontWeight = ServiceHolder.current.getHeaderWeight,
            fontFamily = FontsLocal.current.getMediumFont,
            letterSpacing = DelaySettingsHolder.lazyInstance.current.delay,
            lineHeight = getLocalSpacing.current.getHeaderLineHeight
        )
    }
}

/**
 * No lineHeight is set here, so TextStyle leaves it unspecified and the surrounding text decides
 * it.
 */
@Composable
fun pickupStoreContactInfoTextStyle(): TextStyle {
    val fontSize = FontSizeHolder.current.getDefaultSize
    return TextStyle(
        color = ColorsLocal.current.getSurface,
        fontSize = fontSize,
        fontWeight = ServiceHolder.current.getContactInfoWeight,
        fontFamily = FontsLocal.current.getPrimaryFont,
        letterSpacing = DelaySettingsHolder.lazyInstance.current.delay,
        textDecoration = if (BrandConfig.getDefault().getBrand() == Brand.OldNavy) {
            // Old Navy gets no decoration of its own; the brand is checked again on every call.
            null
        } else {
            // Every brand other than Old Navy takes TextDecoration.c().
            TextDecoration.c()
        }
    )
}

@Composable
fun smallRegularTextStyle(): TextStyle {
    // With the default BrandColors from ColorsLocal, getDivider resolves to Color.Black for every
    // brand.
    val fontSize = FontSizeHolder.current.getSmallSize
    return TextStyle(
        color = ColorsLocal.current.getDivider,
        fontSize = fontSize,
        fontWeight = ServiceHolder.current.getRegularWeight,
        fontFamily = FontsLocal.current.getRegularFont,
        letterSpacing = DelaySettingsHolder.lazyInstance.current.delay,
        lineHeight = getLocalSpacing.current.getSmallLineHeight
    )
}

@Composable
fun smallMediumTextStyle(): TextStyle {
    // This differs from smallRegularTextStyle only in weight and font family.
    val fontSize = FontSizeHolder.current.getSmallSize
    return TextStyle(
        color = ColorsLocal.current.getDivider,
        fontSize = fontSize,
        fontWeight = ServiceHolder.current.getMediumWeight,
        fontFamily = FontsLocal.current.getMediumFont,
        letterSpacing = DelaySettingsHolder.lazyInstance.current.delay,
        lineHeight = getLocalSpacing.current.getSmallLineHeight
    )
}

@Composable
fun xSmallRegularTextStyle(): TextStyle {
    // This uses the default line height rather than the small one, even though the size is extra
    // small.
    val fontSize = FontSizeHolder.current.getXSmallSize
    return TextStyle(
        color = ColorsLocal.current.getError,
        fontSize = fontSize,
        fontWeight = ServiceHolder.current.getRegularWeight,
        fontFamily = FontsLocal.current.getRegularFont,
        letterSpacing = DelaySettingsHolder.lazyInstance.current.delay,
        lineHeight = getLocalSpacing.current.getDefaultLineHeight
    )
}

@Composable
fun brandedOutlineButtonTextStyle(): TextStyle {
    // Only color, size, weight and font are set, so spacing and line height are left unspecified.
    val fontSize = FontSizeHolder.current.getDefaultSize
    return TextStyle(
        color = ColorsLocal.current.getSurface,
        fontSize = fontSize,
        fontWeight = ServiceHolder.current.getHeaderWeight,
        fontFamily = FontsLocal.current.getMediumFont
    )
}
