/*
 * Draws the phone glyph also used by OrderConfirmationPickupStorePhoneAtIcon, shifted 0.45 units
 * up and filled with a different Color value: a rounded frame, a small disc and a short rounded
 * bar. On first read the getter builds the vector, stores it and returns it; later reads return
 * that stored instance. All three paths go into one clipped group that is closed before build.
 */
package app.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathData
import androidx.compose.ui.unit.dp

private var cache: ImageVector? = null

val OrderConfirmationPickupStorePhoneIcon: ImageVector
    get() {
        if (cache != null) return cache!!
        val ltrBuilder = ImageVector.Builder(
            name = "OrderConfirmationPickupStorePhoneIcon",
            defaultWidth = 16.dp,
            defaultHeight = 17.dp,
            viewportWidth = 16f,
            viewportHeight = 17f
        )
        // The clip spans x 0 to 16 and y 0.15 to 16.15, matching the frame's top and bottom edges;
        // group is the same builder with this group open.
        val group = ltrBuilder.addGroup(clipPathData = PathData {
            moveTo(0f, 0.15f)
            horizontalLineToRelative(16f)
            verticalLineToRelative(16f)
            horizontalLineToRelative(-16f)
            close()
        })
        // The outer edge runs top leftwards, down the left, right along the bottom and up; the
        // inner edge runs the other way round, so non-zero filling leaves only a frame about 0.89
        // units wide.
        group.addPath(
            fill = SolidColor(Color(4278190080)),
            pathData = PathData {
                moveTo(10.555f, 0.15f)
                horizontalLineTo(5.222f)
                curveTo(3.997f, 0.15f, 3.000f, 1.147f, 3.000f, 2.372f)
                verticalLineTo(13.928f)
                curveTo(3.000f, 15.153f, 3.997f, 16.15f, 5.222f, 16.15f)
                horizontalLineTo(10.555f)
                curveTo(11.780f, 16.15f, 12.778f, 15.153f, 12.778f, 13.928f)
                verticalLineTo(2.372f)
                curveTo(12.778f, 1.147f, 11.780f, 0.15f, 10.555f, 0.15f)
                close()
                moveTo(11.889f, 13.927f)
                curveTo(11.889f, 14.662f, 11.291f, 15.261f, 10.555f, 15.261f)
                horizontalLineTo(5.222f)
                curveTo(4.487f, 15.261f, 3.889f, 14.662f, 3.889f, 13.927f)
                verticalLineTo(2.372f)
                curveTo(3.889f, 1.637f, 4.487f, 1.039f, 5.222f, 1.039f)
                horizontalLineTo(10.555f)
                curveTo(11.291f, 1.039f, 11.889f, 1.637f, 11.889f, 2.372f)
                verticalLineTo(13.927f)
                close()
            }
        )
        // Disc of radius about 0.89 centred at (7.889, 13.927), made of four curves.
        group.addPath(
            fill = SolidColor(Color(4278190080)),
            pathData = PathData {
                moveTo(7.889f, 14.816f)
                curveTo(8.379f, 14.816f, 8.777f, 14.418f, 8.777f, 13.927f)
                curveTo(8.777f, 13.436f, 8.379f, 13.038f, 7.889f, 13.038f)
                curveTo(7.398f, 13.038f, 7.000f, 13.436f, 7.000f, 13.927f)
                curveTo(7.000f, 14.418f, 7.398f, 14.816f, 7.889f, 14.816f)
                close()
            }
        )
        // Bar from x 6.555 to 9.222 and y 1.483 to 2.371, with half-round ends.
        group.addPath(
            fill = SolidColor(Color(4278190080)),
            pathData = PathData {
                moveTo(8.777f, 1.483f)
                horizontalLineTo(6.999f)
                curveTo(6.754f, 1.483f, 6.555f, 1.682f, 6.555f, 1.927f)
                curveTo(6.555f, 2.173f, 6.754f, 2.371f, 6.999f, 2.371f)
                horizontalLineTo(8.777f)
                curveTo(9.023f, 2.371f, 9.222f, 2.173f, 9.222f, 1.927f)
                curveTo(9.222f, 1.682f, 9.023f, 1.483f, 8.777f, 1.483f)
                close()
            }
        )
        ltrBuilder.clearGroup()

        cache = ltrBuilder.build()
        return cache!!
    }
