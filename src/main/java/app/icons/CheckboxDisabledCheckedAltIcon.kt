/*
 * Builds and caches a 24 by 25 dp vector image of a light gray square with a white check mark on
 * it. The getter creates the ImageVector on its first read, stores it in the file-private field,
 * and returns that same instance on every later read. The two paths are painted in order, so the
 * white check is drawn on top of the gray box.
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
 * This field is private to the file, so the same name in the other icon files is a separate cache.
 */
private var icon: ImageVector? = null

val CheckboxDisabledCheckedAltIcon: ImageVector
	get() {
		if (icon != null) {
			return icon!!
		}
		// The default size matches the viewport, so one viewport unit is one dp at default size.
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
				// Square box
				moveTo(0.0f, 0.5f)
				// Starting at y 0.5, the 24-unit square spans y 0.5 to 24.5. That leaves a 0.5
				// margin above and below in the 25-high viewport.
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
				moveTo(17.246f, 7.068f)
				// These check points sit 0.5 lower than in the 24-high checked icons (7.068
				// against 6.568), which keeps the mark placed the same way inside the shifted box.
				lineTo(18.573f, 8.245f)
				lineTo(9.978f, 17.932f)
				lineTo(5.428f, 12.804f)
				lineTo(6.754f, 11.627f)
				lineTo(9.977f, 15.26f)
				lineTo(17.246f, 7.068f)
				close()
			}
		}.build()

		return icon!!
	}
