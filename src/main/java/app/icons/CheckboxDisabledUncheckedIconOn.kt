/*
 * Builds and caches a 26 by 26 dp vector of a white box with 4-unit rounded corners and a 1-unit
 * light gray outline. On the first read the getter creates the ImageVector and stores it in the
 * file-private field; later reads return that instance. The same outline is given twice, first as
 * a fill and then as a stroke, so the border paints over the edge of the white fill.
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

val CheckboxDisabledUncheckedIconOn: ImageVector
	get() {
		if (icon != null) {
			return icon!!
		}
		icon = ImageVector.Builder(
			name = "CheckboxDisabledUncheckedIconON",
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
				// Rounded box fill
				moveTo(5.0f, 1.0f)
				// The box runs from 1 to 25 on both axes. The 1-unit stroke is centred on that
				// edge, so it reaches from 0.5 to 25.5 and stays inside the 26-unit viewport.
				lineTo(21.0f, 1.0f)
				arcTo(4.0f, 4.0f, 0.0f, false, true, 25.0f, 5.0f)
				lineTo(25.0f, 21.0f)
				arcTo(4.0f, 4.0f, 0.0f, false, true, 21.0f, 25.0f)
				lineTo(5.0f, 25.0f)
				arcTo(4.0f, 4.0f, 0.0f, false, true, 1.0f, 21.0f)
				lineTo(1.0f, 5.0f)
				arcTo(4.0f, 4.0f, 0.0f, false, true, 5.0f, 1.0f)
				close()
			}
			// With fill set to null, this path draws as an outline only, so the white fill beneath
			// shows through inside it.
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
				// Rounded box border
				moveTo(5.0f, 1.0f)
				// These coordinates match the fill path exactly. Changing one without the other
				// would leave the border off the filled area.
				lineTo(21.0f, 1.0f)
				arcTo(4.0f, 4.0f, 0.0f, false, true, 25.0f, 5.0f)
				lineTo(25.0f, 21.0f)
				arcTo(4.0f, 4.0f, 0.0f, false, true, 21.0f, 25.0f)
				lineTo(5.0f, 25.0f)
				arcTo(4.0f, 4.0f, 0.0f, false, true, 1.0f, 21.0f)
				lineTo(1.0f, 5.0f)
				arcTo(4.0f, 4.0f, 0.0f, false, true, 5.0f, 1.0f)
				close()
			}
		}.build()

		return icon!!
	}
