package app.icons.shared

import androidx.compose.ui.graphics.vector.ImageVector

/** Placeholder art (one solid shape) for the brand's FooterDefault icon, picked by BrandSettings. */
object FooterDefaultIcon {
    val icon: ImageVector by lazy { placeholderIcon("FooterDefaultIcon") }
}
