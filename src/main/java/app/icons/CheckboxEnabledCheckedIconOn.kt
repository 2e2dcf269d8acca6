/*
 * Builds and caches a 24 by 24 dp vector of a dark blue box with 4-unit rounded corners and a
 * white check mark drawn over it. The getter's first read creates the image and stores it in the
 * file-private field; later reads return it unchanged. Path order sets paint order, so the check
 * is drawn after and above the box.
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

val CheckboxEnabledCheckedIconOn: ImageVector
	get() {
		if (icon != null) {
			return icon!!
		}
		icon = ImageVector.Builder(
			name = "CheckboxEnabledCheckedIconON",
			defaultWidth = 24.dp,
			defaultHeight = 24.dp,
			viewportWidth = 24f,
			viewportHeight = 24f
		).apply {
			path(
				fill = SolidColor(
					Color(
						0xFF003764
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
				// Rounded box
				moveTo(4.0f, 0.0f)
				// Each edge ends 4 units before a corner, and the arcTo after it (radius 4, small
				// arc, clockwise sweep) turns the corner, e.g. from (20, 0) to (24, 4). The box
				// touches all four viewport edges.
				lineTo(20.0f, 0.0f)
				arcTo(4.0f, 4.0f, 0.0f, false, true, 24.0f, 4.0f)
				lineTo(24.0f, 20.0f)
				arcTo(4.0f, 4.0f, 0.0f, false, true, 20.0f, 24.0f)
				lineTo(4.0f, 24.0f)
				arcTo(4.0f, 4.0f, 0.0f, false, true, 0.0f, 20.0f)
				lineTo(0.0f, 4.0f)
				arcTo(4.0f, 4.0f, 0.0f, false, true, 4.0f, 0.0f)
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
				// These are the same points as in the other 24-high checked icons, so the mark
				// lines up across them.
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
