/*
 * Defines a corner radius that resolves to pixels from the shape's size and the screen density.
 */
package app.shape

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.Density

interface CornerSize {
    fun toPx(shapeSize: Size, density: Density): Float
}
