/*
 * Factory functions that wrap an Int percent or a Dp value in the matching CornerSize, plus a
 * private instance that yields zero pixels for any shape.
 */
package app.shape

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

private val ZeroCornerSize: CornerSize = object : CornerSize {
    override fun toPx(shapeSize: Size, density: Density): Float {
        return 0.0f
    }
    override fun toString(): String {
        return "ZeroCornerSize"
    }
}

/**
 * Percent values outside 0 to 100 throw when the instance is built.
 */
fun percentCornerSize(percent: Int): CornerSize {
    return PercentCornerSize(percent.toFloat())
}

fun dpCornerSize(size: Dp): CornerSize {
    return DpCornerSize(size)
}
