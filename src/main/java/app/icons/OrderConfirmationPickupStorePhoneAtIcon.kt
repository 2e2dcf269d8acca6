/*
 * Draws a phone glyph, a rounded frame with a small disc near the bottom and a short rounded bar
 * near the top, builds it once on first read and then returns the cached ImageVector. The three
 * paths share one Color value and are added inside a clipped group that addGroup opens and
 * clearGroup closes before build. Coordinates match OrderConfirmationPickupStorePhoneIcon with
 * every y 0.45 greater, and the colour value differs.
 */
package app.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathData
import androidx.compose.ui.unit.dp

private var cache: ImageVector? = null

val OrderConfirmationPickupStorePhoneAtIcon: ImageVector
    get() {
        if (cache != null) return cache!!
        val ltrBuilder = ImageVector.Builder(
            name = "OrderConfirmationPickupStorePhoneATIcon",
            defaultWidth = 16.dp,
            defaultHeight = 17.dp,
            viewportWidth = 16f,
            viewportHeight = 17f
        )
        // addGroup returns the same builder with the group open, so paths added through group land
        // inside it; the clip covers x 0 to 16 and y 0.6 to 16.6, the frame's exact top and
        // bottom.
        val group = ltrBuilder.addGroup(clipPathData = PathData {
            moveTo(0f, 0.6f)
            horizontalLineToRelative(16f)
            verticalLineToRelative(16f)
            horizontalLineToRelative(-16f)
            close()
        })
        // The inner rounded rectangle is traced opposite to the outer one, so default non-zero
        // filling cuts it out and leaves a frame about 0.89 units wide, e.g. x 3.000 against
        // 3.889.
        group.addPath(
            fill = SolidColor(Color(4278340194)),
            pathData = PathData {
                moveTo(10.555f, 0.6f)
                horizontalLineTo(5.222f)
                curveTo(3.997f, 0.6f, 3.000f, 1.597f, 3.000f, 2.822f)
                verticalLineTo(14.378f)
                curveTo(3.000f, 15.602f, 3.997f, 16.6f, 5.222f, 16.6f)
                horizontalLineTo(10.555f)
                curveTo(11.780f, 16.6f, 12.778f, 15.602f, 12.778f, 14.378f)
                verticalLineTo(2.822f)
                curveTo(12.778f, 1.596f, 11.780f, 0.6f, 10.555f, 0.6f)
                close()
                moveTo(11.889f, 14.377f)
                curveTo(11.889f, 15.112f, 11.291f, 15.710f, 10.555f, 15.710f)
                horizontalLineTo(5.222f)
                curveTo(4.487f, 15.710f, 3.889f, 15.112f, 3.889f, 14.377f)
                verticalLineTo(2.822f)
                curveTo(3.889f, 2.087f, 4.487f, 1.488f, 5.222f, 1.488f)
                horizontalLineTo(10.555f)
                curveTo(11.291f, 1.488f, 11.889f, 2.087f, 11.889f, 2.822f)
                verticalLineTo(14.377f)
                close()
            }
        )
        group.addPath(
            fill = SolidColor(Color(4278340194)),
            pathData = PathData {
                moveTo(7.889f, 15.265f)
                curveTo(8.379f, 15.265f, 8.777f, 14.868f, 8.777f, 14.377f)
                curveTo(8.777f, 13.886f, 8.379f, 13.488f, 7.889f, 13.488f)
                curveTo(7.398f, 13.488f, 7.000f, 13.886f, 7.000f, 14.377f)
                curveTo(7.000f, 14.868f, 7.398f, 15.265f, 7.889f, 15.265f)
                close()
            }
        )
        group.addPath(
            fill = SolidColor(Color(4278340194)),
            pathData = PathData {
                moveTo(8.777f, 1.933f)
                horizontalLineTo(6.999f)
                curveTo(6.753f, 1.933f, 6.555f, 2.131f, 6.555f, 2.377f)
                curveTo(6.555f, 2.623f, 6.753f, 2.821f, 6.999f, 2.821f)
                horizontalLineTo(8.777f)
                curveTo(9.023f, 2.821f, 9.221f, 2.623f, 9.221f, 2.377f)
                curveTo(9.221f, 2.131f, 9.023f, 1.933f, 8.777f, 1.933f)
                close()
            }
        )
        // Closes the group from addGroup; paths added after this would sit outside the clip.
        ltrBuilder.clearGroup()

        cache = ltrBuilder.build()
        return cache!!
    }
