/*
 * Builds and caches a 26 by 26 dp vector of a white square with a 1-unit light gray border. The
 * first read of the getter creates the image and stores it in the file-private field, and each
 * later read returns it. The fill path is drawn first and the stroke path second over the same
 * square, so the border sits on top.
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

val CheckboxDisabledUncheckedIconOtherBrands: ImageVector
	get() {
		if (icon != null) {
			return icon!!
		}
		icon = ImageVector.Builder(
			name = "CheckboxDisabledUncheckedIconOtherBrands",
			defaultWidth = 26.dp,
			defaultHeight = 26.dp,
			viewportWidth = 26f,
			viewportHeight = 26f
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
				moveTo(1.0f, 1.0f)
				// Relative steps from (1, 1) trace a 24-unit square to (25, 25), leaving a 1-unit
				// margin on each side.
				horizontalLineToRelative(24.0f)
				verticalLineToRelative(24.0f)
				horizontalLineToRelative(-24.0f)
				close()
			}
			// The 1-unit stroke is centred on the edge, so the border covers 0.5 to 1.5 and 24.5
			// to 25.5, inside the 26 viewport.
			path(
				fill = null,
				fillAlpha = 1f,
				stroke = SolidColor(
					Color(
						0xFFCCCCCC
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
				moveTo(1.0f, 1.0f)
				horizontalLineToRelative(24.0f)
				verticalLineToRelative(24.0f)
				horizontalLineToRelative(-24.0f)
				close()
			}
		}.build()

		return icon!!
	}
