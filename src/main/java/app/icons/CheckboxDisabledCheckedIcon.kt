/*
 * Builds and caches a 24 by 25 dp vector of a light gray box with 4-unit rounded corners and a
 * white check mark over it. The first read of the getter fills the file-private field, and every
 * later read returns that instance. Paths paint in order, so the check is drawn on top of the box.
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

/**
 * This stays null until the first read. It is private to this file, so it does not clash with
 * same-named fields elsewhere.
 */
private var icon: ImageVector? = null

val CheckboxDisabledCheckedIcon: ImageVector
	get() {
		if (icon != null) {
			return icon!!
		}
		icon = ImageVector.Builder(
			name = "CheckboxDisabledChecked",
			defaultWidth = 24.dp,
			defaultHeight = 25.dp,
			viewportWidth = 24f,
			viewportHeight = 25f
		).apply {
			path(
				fill = SolidColor(
					Color(
						0xFFCCCCCC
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
				moveTo(4.0f, 0.5f)
				// Each straight edge stops 4 units short of a corner. The following arcTo, with
				// radius 4, large-arc flag false and sweep flag true, bends clockwise through a
				// quarter circle, e.g. from (20, 0.5) to (24, 4.5).
				lineTo(20.0f, 0.5f)
				arcTo(4.0f, 4.0f, 0.0f, false, true, 24.0f, 4.5f)
				lineTo(24.0f, 20.5f)
				arcTo(4.0f, 4.0f, 0.0f, false, true, 20.0f, 24.5f)
				lineTo(4.0f, 24.5f)
				arcTo(4.0f, 4.0f, 0.0f, false, true, 0.0f, 20.5f)
				lineTo(0.0f, 4.5f)
				// The last arc returns to the start point (4, 0.5), so close() adds no visible
				// segment.
				arcTo(4.0f, 4.0f, 0.0f, false, true, 4.0f, 0.5f)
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
				moveTo(17.246f, 7.068f)
				// The check is a closed band whose two ends are about 1.77 units long, e.g. from
				// (17.246, 7.068) to (18.573, 8.245), joined by the long and short strokes of the
				// tick.
				lineTo(18.573f, 8.245f)
				lineTo(9.978f, 17.932f)
				lineTo(5.428f, 12.804f)
				lineTo(6.754f, 11.627f)
				lineTo(9.977f, 15.26f)
				lineTo(17.246f, 7.068f)
				close()
			}
		}.build()

		// The field is non-null here because it was assigned just above.
		return icon!!
	}
