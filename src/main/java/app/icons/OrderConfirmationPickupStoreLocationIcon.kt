/*
 * Draws the same location marker as OrderConfirmationPickupStoreLocationAtIcon, a teardrop outline
 * around a small ring, placed about 0.45 units higher and filled with a different Color value. The
 * getter builds it on the first read only and afterwards returns the stored ImageVector. Both
 * paths carve their hole with a second, inner loop.
 */
package app.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathData
import androidx.compose.ui.unit.dp

/**
 * File-private, so this cache is separate from the same-named one in each other icon file.
 */
private var cache: ImageVector? = null

val OrderConfirmationPickupStoreLocationIcon: ImageVector
    get() {
        if (cache != null) return cache!!

        val ltrBuilder = ImageVector.Builder(
            name = "OrderConfirmationPickupStoreLocationIcon",
            defaultWidth = 16.dp,
            defaultHeight = 17.dp,
            viewportWidth = 16f,
            viewportHeight = 17f
        )
        // With even-odd filling the overlap of the outer loop (x about 5.8 to 10.1) and the inner
        // loop (x about 6.9 to 9.0) is left empty, so only a ring about one unit thick shows.
        ltrBuilder.addPath(
            fill = SolidColor(Color(4278190080)),
            pathFillType = PathFillType.EvenOdd,
            pathData = PathData {
                moveTo(6.019f, 6.775f)
                curveTo(6.247f, 5.688f, 7.271f, 4.972f, 8.353f, 5.201f)
                curveTo(9.149f, 5.373f, 9.775f, 5.974f, 9.918f, 6.775f)
                curveTo(10.117f, 7.863f, 9.405f, 8.923f, 8.353f, 9.123f)
                curveTo(8.096f, 9.180f, 7.840f, 9.180f, 7.584f, 9.123f)
                curveTo(6.503f, 8.894f, 5.791f, 7.863f, 6.019f, 6.775f)
                close()
                moveTo(7.802f, 8.147f)
                lineTo(7.791f, 8.145f)
                curveTo(7.221f, 8.024f, 6.889f, 7.501f, 6.998f, 6.980f)
                curveTo(7.120f, 6.396f, 7.642f, 6.073f, 8.144f, 6.179f)
                curveTo(8.577f, 6.273f, 8.868f, 6.583f, 8.933f, 6.950f)
                lineTo(8.934f, 6.956f)
                curveTo(9.038f, 7.525f, 8.657f, 8.047f, 8.166f, 8.141f)
                lineTo(8.150f, 8.144f)
                lineTo(8.134f, 8.147f)
                curveTo(8.022f, 8.172f, 7.915f, 8.172f, 7.802f, 8.147f)
                close()
            }
        )
        // Under non-zero filling the inner loop becomes a hole only because it is traced opposite
        // to the outer one, left side up then right side down against right side up then left side
        // down; reversing either loop would fill the whole teardrop.
        ltrBuilder.addPath(
            fill = SolidColor(Color(4278190080)),
            pathFillType = PathFillType.NonZero,
            pathData = PathData {
                moveTo(7.697f, 15.064f)
                curveTo(7.796f, 15.186f, 8.028f, 15.217f, 8.161f, 15.125f)
                lineTo(8.227f, 15.064f)
                lineTo(12.731f, 9.633f)
                curveTo(13.493f, 8.717f, 13.924f, 7.619f, 13.924f, 6.459f)
                curveTo(13.924f, 3.530f, 11.241f, 1.150f, 7.962f, 1.150f)
                curveTo(4.683f, 1.150f, 2.000f, 3.530f, 2.000f, 6.459f)
                curveTo(2.000f, 7.619f, 2.431f, 8.717f, 3.192f, 9.633f)
                lineTo(7.697f, 15.064f)
                close()
                moveTo(3.962f, 8.994f)
                lineTo(3.961f, 8.993f)
                curveTo(3.334f, 8.239f, 3.000f, 7.363f, 3.000f, 6.459f)
                curveTo(3.000f, 4.189f, 5.122f, 2.150f, 7.962f, 2.150f)
                curveTo(10.802f, 2.150f, 12.924f, 4.189f, 12.924f, 6.459f)
                curveTo(12.924f, 7.363f, 12.590f, 8.239f, 11.963f, 8.993f)
                lineTo(7.962f, 13.817f)
                lineTo(3.962f, 8.994f)
                close()
            }
        )

        cache = ltrBuilder.build()
        return cache!!
    }
