/*
 * Builds and caches a 24 by 24 dp vector of a black square covering the whole viewport, with a
 * white check mark painted on top. The first read of the getter builds the image into the
 * file-private field, and later reads return that instance. The box path comes first, so the later
 * check path covers it.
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

val CheckboxEnabledCheckedIconOtherBrands: ImageVector
	get() {
		if (icon != null) {
			return icon!!
		}
		icon = ImageVector.Builder(
			name = "CheckboxEnabledCheckedIconOtherBrands",
			defaultWidth = 24.dp,
			defaultHeight = 24.dp,
			viewportWidth = 24f,
			viewportHeight = 24f
		).apply {
			path(
				fill = SolidColor(
					Color(
						0xFF000000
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
				// The square runs from (0, 0) to (24, 24) with no margin, unlike the unchecked
				// variant with its 30-unit viewport.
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
				// The check-mark points are identical to the other 24-high checked icons. The mark
				// spans x 5.428 to 18.573 and y 6.568 to 17.432.
				lineTo(18.573f, 7.745f)
				lineTo(9.978f, 17.432f)
				lineTo(5.428f, 12.304f)
				lineTo(6.754f, 11.127f)
				lineTo(9.977f, 14.76f)
				lineTo(17.246f, 6.568f)
				close()
			}
		}.build()

		return icon!!
	}
