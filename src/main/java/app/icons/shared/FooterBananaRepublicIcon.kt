package app.icons.shared

import androidx.compose.ui.graphics.vector.ImageVector

/** Placeholder art (one solid shape) for the brand's FooterBananaRepublic icon, picked by BrandSettings. */
object FooterBananaRepublicIcon {
    val icon: ImageVector by lazy { placeholderIcon("FooterBananaRepublicIcon") }
}
