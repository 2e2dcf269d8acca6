package app.price

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb

/**
 * Without a "#", substringAfter keeps the whole string.
 */
fun parseColor(colorString: String): Long {
    var colorNumber = colorString.substringAfter("#")
        .lowercase()
    // Prefix with a fully opaque alpha channel
    colorNumber = "FF$colorNumber"

    // For example, "#1a2b3c" becomes 0xFF1A2B3C. Non-hex input throws NumberFormatException.
    return Color(colorNumber.toLong(16)).toArgb().toLong() and 0xFFFFFFFFL
}
