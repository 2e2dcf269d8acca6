/*
 * Exposes a brand color as Compose's packed Color value read as a Long, which is not the same as
 * the ARGB constant.
 */
package hs

import androidx.compose.ui.graphics.Color

object BrandColors {
    private const val H_COLOR = 0xFF757575

    val color: Long = Color(H_COLOR).value.toLong()
}
