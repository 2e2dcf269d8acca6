/*
 * Holds a radius as a percent of the shape's smaller side, checked once at construction, with
 * equality, hashing and text all following that percent.
 */
package app.shape

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.Density

internal class PercentCornerSize(
    private val percent: Float
) : CornerSize {
    init {
        // Both ends are inclusive, so 0 and 100 pass while 100.5 throws IllegalArgumentException.
        require(!(percent < 0.0f || percent > 100.0f)) {
            "The percent should be in the range of [0, 100]" }
    }
    /**
     * Only the smaller dimension counts: 50 percent of a 200 by 100 shape gives 50px.
     */
    override fun toPx(shapeSize: Size, density: Density): Float {
        return shapeSize.minDimension * (percent / 100.0f)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is app.shape.PercentCornerSize) return false

        // compareTo treats -0.0 and 0.0 as different, in step with Float.hashCode.
        if (percent.compareTo(other.percent) != 0) return false

        return true
    }

    override fun hashCode(): Int {
        return percent.hashCode()
    }

    override fun toString(): String {
        return "CornerSize(size = $percent%)"
    }
}
