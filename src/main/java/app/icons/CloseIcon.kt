/*
 * Draws a round close glyph, a filled disc with a rounded X painted over it, and keeps the built
 * ImageVector so every later read returns that same instance. The getter checks the cache first
 * and builds only on the first access.
 */
package app.icons

import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathData
import app.config.getDp30
import app.config.ThemeColors

private var cache: ImageVector? = null

val CloseIcon: ImageVector
    get() {
        if (cache != null) return cache!!
        val ltrBuilder = ImageVector.Builder(
            name = "Close",
            defaultWidth = getDp30,
            defaultHeight = getDp30,
            viewportWidth = 30f,
            viewportHeight = 30f
        )
        // Paths paint in the order added, so the disc lies under the cross; both colours come from
        // ThemeColors when the vector is first built and stay in the cached copy.
        ltrBuilder.addPath(
            fill = SolidColor(ThemeColors.colorSnow),
            pathData = PathData {
                moveTo(15f, 15f)
                // From the centre (15,15) this shifts to (0,15); the two large-arc halves of
                // radius 15 go to (30,15) and back, forming a full circle that fills the 30-by-30
                // viewport.
                moveToRelative(-15f, 0f)
                arcToRelative(15f, 15f, 0f, true, true, 30f, 0f)
                arcToRelative(15f, 15f, 0f, true, true, -30f, 0f)
            },
        )
        ltrBuilder.addPath(
            fill = SolidColor(ThemeColors.colorPearl),
            pathData = PathData {
                moveTo(10.627f, 9.211f)
                lineTo(10.722f, 9.295f)
                lineTo(15.000f, 13.574f)
                lineTo(19.278f, 9.295f)
                curveTo(19.672f, 8.902f, 20.311f, 8.902f, 20.705f, 9.295f)
                curveTo(21.068f, 9.659f, 21.096f, 10.231f, 20.788f, 10.627f)
                lineTo(20.705f, 10.722f)
                lineTo(16.426f, 15.000f)
                lineTo(20.705f, 19.278f)
                curveTo(21.098f, 19.672f, 21.098f, 20.311f, 20.705f, 20.705f)
                curveTo(20.341f, 21.068f, 19.769f, 21.096f, 19.374f, 20.788f)
                lineTo(19.278f, 20.705f)
                lineTo(15.000f, 16.426f)
                lineTo(10.722f, 20.705f)
                curveTo(10.328f, 21.098f, 9.689f, 21.098f, 9.295f, 20.705f)
                curveTo(8.932f, 20.341f, 8.904f, 19.769f, 9.211f, 19.374f)
                lineTo(9.295f, 19.278f)
                lineTo(13.574f, 15.000f)
                lineTo(9.295f, 10.722f)
                curveTo(8.902f, 10.328f, 8.902f, 9.689f, 9.295f, 9.295f)
                curveTo(9.659f, 8.932f, 10.231f, 8.904f, 10.627f, 9.211f)
                close()
            }
        )
        cache = ltrBuilder.build()
        return cache!!
    }
