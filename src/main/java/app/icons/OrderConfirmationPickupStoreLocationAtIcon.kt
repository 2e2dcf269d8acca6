/*
 * Draws a location marker, a teardrop outline with a ring inside it, once on first read and
 * returns the cached ImageVector afterwards. Both paths share one Color value and cut their holes
 * with an inner loop. Coordinates match OrderConfirmationPickupStoreLocationIcon with every y
 * about 0.45 greater, and the colour value differs.
 */
package app.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathData
import androidx.compose.ui.unit.dp

private var cache: ImageVector? = null

val OrderConfirmationPickupStoreLocationAtIcon: ImageVector
    get() {
        if (cache != null) return cache!!
        // Default size equals the viewport, so one viewport unit is one dp.
        val ltrBuilder = ImageVector.Builder(
            name = "OrderConfirmationPickupStoreLocationATIcon",
            defaultWidth = 16.dp,
            defaultHeight = 17.dp,
            viewportWidth = 16f,
            viewportHeight = 17f
        )
        // Even-odd filling paints only where one loop covers: the outer loop spans x about 5.8 to
        // 10.1, the inner about 6.9 to 9.0, leaving a ring roughly one unit thick.
        ltrBuilder.addPath(
            fill = SolidColor(Color(4278340194)),
            pathFillType = PathFillType.EvenOdd,
            pathData = PathData {
                moveTo(6.019f, 7.225f)
                curveTo(6.247f, 6.137f, 7.271f, 5.422f, 8.353f, 5.651f)
                curveTo(9.149f, 5.822f, 9.775f, 6.424f, 9.918f, 7.225f)
                curveTo(10.117f, 8.313f, 9.405f, 9.373f, 8.353f, 9.573f)
                curveTo(8.096f, 9.63f, 7.840f, 9.630f, 7.584f, 9.573f)
                curveTo(6.503f, 9.344f, 5.791f, 8.313f, 6.019f, 7.225f)
                close()
                moveTo(7.802f, 8.597f)
                lineTo(7.791f, 8.595f)
                curveTo(7.221f, 8.474f, 6.889f, 7.951f, 6.998f, 7.430f)
                curveTo(7.120f, 6.846f, 7.642f, 6.523f, 8.144f, 6.629f)
                curveTo(8.577f, 6.723f, 8.868f, 7.033f, 8.933f, 7.400f)
                lineTo(8.934f, 7.405f)
                curveTo(9.038f, 7.975f, 8.657f, 8.497f, 8.166f, 8.591f)
                lineTo(8.150f, 8.594f)
                lineTo(8.134f, 8.597f)
                curveTo(8.022f, 8.622f, 7.915f, 8.622f, 7.802f, 8.597f)
                close()
            }
        )
        // Non-zero filling still leaves a hole because the loops run opposite ways: the outer goes
        // from the bottom tip up the right side and back down the left, the inner up the left and
        // down the right, so inside the inner loop the windings cancel; the outline is one unit
        // wide, e.g. x 2.000 against 3.000.
        ltrBuilder.addPath(
            fill = SolidColor(Color(4278340194)),
            pathFillType = PathFillType.NonZero,
            pathData = PathData {
                moveTo(7.697f, 15.514f)
                curveTo(7.796f, 15.636f, 8.028f, 15.666f, 8.161f, 15.575f)
                lineTo(8.227f, 15.514f)
                lineTo(12.731f, 10.083f)
                curveTo(13.493f, 9.167f, 13.924f, 8.069f, 13.924f, 6.909f)
                curveTo(13.924f, 3.980f, 11.241f, 1.600f, 7.962f, 1.600f)
                curveTo(4.683f, 1.600f, 2.000f, 3.980f, 2.000f, 6.909f)
                curveTo(2.000f, 8.069f, 2.431f, 9.167f, 3.192f, 10.083f)
                lineTo(7.697f, 15.514f)
                close()
                moveTo(3.962f, 9.444f)
                lineTo(3.961f, 9.443f)
                curveTo(3.334f, 8.689f, 3.000f, 7.813f, 3.000f, 6.909f)
                curveTo(3.000f, 4.639f, 5.122f, 2.600f, 7.962f, 2.600f)
                curveTo(10.802f, 2.600f, 12.924f, 4.639f, 12.924f, 6.909f)
                curveTo(12.924f, 7.813f, 12.590f, 8.689f, 11.963f, 9.443f)
                lineTo(7.962f, 14.267f)
                lineTo(3.962f, 9.444f)
                close()
            }
        )
        cache = ltrBuilder.build()
        return cache!!
    }
