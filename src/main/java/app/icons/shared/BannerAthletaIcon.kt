package app.icons.shared

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/** Placeholder art (one solid shape) for the brand's BannerAthleta icon, picked by BrandSettings. */
object BannerAthletaIcon {
    val icon: ImageVector by lazy {
        ImageVector.Builder(name = "BannerAthletaIcon", defaultWidth = 24.dp, defaultHeight = 24.dp, viewportWidth = 24f, viewportHeight = 24f)
            .apply {
                path(fill = SolidColor(Color.Black)) {
                    moveTo(2f, 2f)
                    lineTo(22f, 2f)
                    lineTo(22f, 22f)
                    lineTo(2f, 22f)
                    close()
                }
            }.build()
    }
}
