package app.icons.shared

import androidx.compose.ui.graphics.vector.ImageVector

/** Placeholder art (one solid shape) for the brand's BannerAthleta icon, picked by BrandSettings. */
object BannerAthletaIcon {
    val icon: ImageVector by lazy { placeholderIcon("BannerAthletaIcon") }
}
