package hs

import androidx.compose.ui.graphics.Color

/** The Obreza gallery's colours: the caption takes the brand's grey (BrandColors). */
object ObrezaColors {
    val caption: Color = Color(BrandColors.color.toULong())
}
