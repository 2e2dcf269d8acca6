package app.price

import app.graphics.ColorConverter

/**
 * Without a "#", substringAfter keeps the whole string.
 */
fun parseColor(colorString: String): Long {
    var colorNumber = colorString.substringAfter("#")
        .lowercase()
    // Prefix with a fully opaque alpha channel
    colorNumber = "FF$colorNumber"

    // For example, "#1a2b3c" becomes 0xFF1A2B3C. Non-hex input throws NumberFormatException.
    return ColorConverter.toColor(colorNumber.toLong(16))
}
