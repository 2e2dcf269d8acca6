/*
 * Builds the shared placeholder vector: a 24dp image over a 24-unit viewport that holds one
 * black-filled path.
 */
package app.icons.shared

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/** One solid square, 24dp: the placeholder art of the brand icons that BrandSettings picks. */
internal fun placeholderIcon(name: String): ImageVector =
    ImageVector.Builder(name = name, defaultWidth = 24.dp, defaultHeight = 24.dp, viewportWidth = 24f, viewportHeight = 24f)
        .apply {
            path(fill = SolidColor(Color.Black)) {
                // The corners run from 2 to 22 on both axes, so the 20-unit square leaves a 2-unit
                // margin on each side.
                moveTo(2f, 2f)
                lineTo(22f, 2f)
                lineTo(22f, 22f)
                lineTo(2f, 22f)
                close()
            }
        }.build()
