/*
 * Builds and caches a 26 by 26 dp vector holding only a 1-unit dark blue outline of a box with
 * 4-unit rounded corners. On the first read the getter builds the image into the file-private
 * field, then returns that instance. With no fill path, the inside stays transparent and whatever
 * is behind shows through.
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

val UncheckedAcceleratedReviewIcon: ImageVector
	get() {
		if (icon != null) {
			return icon!!
		}
		icon = ImageVector.Builder(
			name = "UncheckedAcceleratedReview",
			defaultWidth = 26.dp,
			defaultHeight = 26.dp,
			viewportWidth = 26f,
			viewportHeight = 26f
		).apply {
			path(
				fill = null,
				fillAlpha = 1f,
				stroke = SolidColor(
					Color(
						0xFF003764
					)
				),
				strokeAlpha = 1f,
				strokeLineWidth = 1.0f,
				strokeLineCap = DefaultStrokeLineCap,
				strokeLineJoin = DefaultStrokeLineJoin,
				strokeLineMiter = 4.0f,
				pathFillType = DefaultFillType
			) {
				// Rounded box border
				moveTo(5.25f, 1.088f)
				// The box spans x 1.25 to 25.25 and y 1.088 to 25.088. Each arcTo of radius 4 with
				// clockwise sweep rounds one corner, e.g. from (21.25, 1.088) to (25.25, 5.088).
				lineTo(21.25f, 1.088f)
				arcTo(4.0f, 4.0f, 0.0f, false, true, 25.25f, 5.088f)
				lineTo(25.25f, 21.088f)
				arcTo(4.0f, 4.0f, 0.0f, false, true, 21.25f, 25.088f)
				lineTo(5.25f, 25.088f)
				arcTo(4.0f, 4.0f, 0.0f, false, true, 1.25f, 21.088f)
				lineTo(1.25f, 5.088f)
				arcTo(4.0f, 4.0f, 0.0f, false, true, 5.25f, 1.088f)
				close()
			}
		}.build()

		// The field is non-null here because it was assigned just above.
		return icon!!
	}
