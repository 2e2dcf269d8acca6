/*
 * Builds and caches a 30 by 29 dp vector of a white square with a 1-unit dark gray border. The
 * first read of the getter creates the image and stores it in the file-private field; each later
 * read returns that instance. The fill path is drawn first and the border second over the same
 * square, so the border stays visible on top.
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

val CheckboxUncheckedEnabledGapIcon: ImageVector
	get() {
		if (icon != null) {
			return icon!!
		}
		icon = ImageVector.Builder(
			name = "CheckboxUncheckedEnabledGap",
			defaultWidth = 30.dp,
			defaultHeight = 29.dp,
			viewportWidth = 30f,
			viewportHeight = 29f
		).apply {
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
				// Square box fill
				moveTo(3.0f, 1.5f)
				// From (3, 1.5) the square spans to (27, 25.5). That leaves 3 units of margin left
				// and right, 1.5 above and 3.5 below in the 29-high viewport.
				horizontalLineToRelative(24.0f)
				verticalLineToRelative(24.0f)
				horizontalLineToRelative(-24.0f)
				close()
			}
			path(
				fill = null,
				fillAlpha = 1f,
				stroke = SolidColor(
					Color(
						0xFF2B2B2B
					)
				),
				strokeAlpha = 1f,
				strokeLineWidth = 1.0f,
				strokeLineCap = DefaultStrokeLineCap,
				strokeLineJoin = DefaultStrokeLineJoin,
				strokeLineMiter = 4.0f,
				pathFillType = DefaultFillType
			) {
				// Square box border
				moveTo(3.0f, 1.5f)
				// These are the same corner points as the fill, so the border frames it exactly.
				horizontalLineToRelative(24.0f)
				verticalLineToRelative(24.0f)
				horizontalLineToRelative(-24.0f)
				close()
			}
		}.build()

		return icon!!
	}
