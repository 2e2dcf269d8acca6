/*
 * Builds and caches a 24 by 24 dp vector of a dark gray square that fills the whole viewport, with
 * a white check mark on it. The getter creates the image on its first read, keeps it in the
 * file-private field and returns that instance afterwards. The check path follows the box path, so
 * it is painted over it.
 */
package app.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.DefaultFillType
import androidx.compose.ui.graphics.vector.DefaultStrokeLineCap
import androidx.compose.ui.graphics.vector.DefaultStrokeLineJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

private var icon: ImageVector? = null

val CheckboxEnabledCheckedIconGap: ImageVector
	get() {
		if (icon != null) {
			return icon!!
		}
		icon = ImageVector.Builder(
			name = "CheckboxEnabledCheckedIconGAP",
			defaultWidth = 24.dp,
			defaultHeight = 24.dp,
			viewportWidth = 24f,
			viewportHeight = 24f
		).apply {
			path(
				fill = SolidColor(
					Color(
						0xFF2B2B2B
					)
				),
				fillAlpha = 1f,
				stroke = null,
				strokeAlpha = 1f,
				strokeLineWidth = 0.0f,
				strokeLineCap = DefaultStrokeLineCap,
				strokeLineJoin = DefaultStrokeLineJoin,
				strokeLineMiter = 4.0f,
				pathFillType = DefaultFillType
			) {
				// Square box
				moveTo(0.0f, 0.0f)
				// There is no margin: the square covers the full viewport from (0, 0) to (24, 24).
				horizontalLineToRelative(24.0f)
				verticalLineToRelative(24.0f)
				horizontalLineToRelative(-24.0f)
				close()
			}
			path(
				fill = SolidColor(
					Color(
						0xFFFFFFFF
					)
				),
				fillAlpha = 1f,
				stroke = null,
				strokeAlpha = 1f,
				strokeLineWidth = 0.0f,
				strokeLineCap = DefaultStrokeLineCap,
				strokeLineJoin = DefaultStrokeLineJoin,
				strokeLineMiter = 4.0f,
				pathFillType = DefaultFillType
			) {
				// Check mark
				moveTo(17.246f, 6.568f)
				// These points are those of the 25-high checked icons moved up by 0.5, matching a
				// box that starts at y 0 instead of 0.5.
				lineTo(18.573f, 7.745f)
				lineTo(9.978f, 17.432f)
				lineTo(5.428f, 12.304f)
				lineTo(6.754f, 11.127f)
				lineTo(9.977f, 14.76f)
				lineTo(17.246f, 6.568f)
				close()
			}
		}.build()

		// The field is non-null here because it was assigned just above.
		return icon!!
	}
