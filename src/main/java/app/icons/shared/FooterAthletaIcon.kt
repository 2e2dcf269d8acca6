package app.icons.shared

import androidx.compose.ui.graphics.vector.ImageVector

/** Placeholder art (one solid shape) for the brand's FooterAthleta icon, picked by BrandSettings. */
object FooterAthletaIcon {
    val icon: ImageVector by lazy { placeholderIcon("FooterAthletaIcon") }
}
