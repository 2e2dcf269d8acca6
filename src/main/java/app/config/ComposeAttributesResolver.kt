/*
 * Composable helpers that turn a theme attribute id into a Compose value. Each one resolves the
 * attribute against the current Context's theme into a TypedValue. It then loads the resource
 * named by resourceId as a color, a dimension, a text size or a font family. They must run inside
 * composition, because they read LocalContext and call composable resource functions.
 */
package app.config

import android.util.TypedValue
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

@Composable
fun getColorFromAttr(attributeRes: Int): Color {
    val typedValue = TypedValue()
    val currentTheme = LocalContext.current.theme

    // Passing true follows references, so an attribute that points at another attribute ends with
    // resourceId set to the final resource.
    currentTheme.resolveAttribute(attributeRes, typedValue, true)

    return colorResource(typedValue.resourceId)
}

@Composable
fun getDimensionFromAttr(attributeRes: Int): Dp {
    val typedValue = TypedValue()
    val currentTheme = LocalContext.current.theme

    currentTheme.resolveAttribute(attributeRes, typedValue, true)

    // dimensionResource already returns a Dp; its float value is wrapped again unchanged.
    return Dp(dimensionResource(typedValue.resourceId).value)
}


@Composable
fun getFontSizeFromAttr(attributeRes: Int): TextUnit {
    val typedValue = TypedValue()
    val currentTheme = LocalContext.current.theme

    // Resolve the attribute to the TypedValue
    currentTheme.resolveAttribute(attributeRes, typedValue, true)

    // Read the resolved dimension resource and use its value as sp
    return dimensionResource(typedValue.resourceId).value.sp
}

@Composable
fun getFontFamilyFromAttr(attributeRes: Int): FontFamily {
    val typedValue = TypedValue()
    val currentTheme = LocalContext.current.theme
    currentTheme.resolveAttribute(attributeRes, typedValue, true)

    // The family holds a single font built from the resolved resource, using Font's default weight
    // and style.
    return FontFamily(
        Font(typedValue.resourceId),
    )
}
