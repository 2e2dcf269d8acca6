package app.icons.shared

import androidx.compose.ui.graphics.vector.ImageVector

/** Placeholder art (one solid shape) for the brand's BannerDefault icon, picked by BrandSettings. */
object BannerDefaultIcon {
    val icon: ImageVector by lazy { placeholderIcon("BannerDefaultIcon") }
}
