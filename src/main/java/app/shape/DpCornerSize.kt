/*
 * Holds a fixed Dp radius whose equality and hashing follow the Dp value, so two instances of the
 * same size compare equal.
 */
package app.shape

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

internal class DpCornerSize(private val size: Dp) : CornerSize {


    override fun toPx(shapeSize: Size, density: Density): Float {
        // Shape size is ignored, so 8.dp at density 2 yields 16px for any shape.
        return with(density) { size.toPx() }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DpCornerSize) return false

        if (size != other.size) return false

        return true
    }

    override fun hashCode(): Int {
        return size.hashCode()
    }

    override fun toString(): String {
        return "CornerSize(size = ${size.value}.dp)"
    }
}
