/*
 * Resolved text plus the styling needed to draw it, held as immutable data.
 */
package ui.model

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.TextUnit

/**
 * Colour, size, line height, alignment, letter spacing and maxLines are required, so callers must
 * resolve them first. Font family, weight, style, baseline shift and decoration may stay null, and
 * textTransform defaults to None.
 */
data class TextStylingUiModel(
    val text: ContentState,
    val textColor: Color,
    val fontSize: TextUnit,
    val fontFamily: String? = null,
    val fontWeight: FontWeight? = null,
    val lineHeight: TextUnit,
    val textAlign: TextAlign,
    val baselineShift: BaselineShift? = null,
    val fontStyle: FontStyle? = null,
    val letterSpacing: TextUnit,
    val textDecoration: TextDecoration? = null,
    val textTransform: TextTransform = TextTransform.None,
    val maxLines: Int
)
