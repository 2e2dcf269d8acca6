/*
 * Reads vector components as start, top, end and bottom in dp. A vector with all four components
 * at zero yields null instead of padding.
 */
package uicomponent

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.dp
import androidx.compose.animation.core.AnimationVector4D

internal object PaddingToInsetsLambda : (AnimationVector4D) -> PaddingValues? {
    override fun invoke(it: AnimationVector4D): PaddingValues? {
        val start = it.v1.dp
        val top = it.v2.dp
        val end = it.v3.dp
        val bottom = it.v4.dp
        // Example: (0,0,0,0) gives null, while (0,4,0,0) gives padding with top 4.dp.
        return if (start == 0.dp && top == 0.dp && end == 0.dp && bottom == 0.dp) {
            null
        } else {
            PaddingValues(start = start, top = top, end = end, bottom = bottom)
        }
    }
}
