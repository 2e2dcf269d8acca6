/*
 * Spreads a TextUnit's raw number into all four vector components. The sp/em unit is dropped.
 */
package uicomponent

import androidx.compose.ui.unit.TextUnit
import androidx.compose.animation.core.AnimationVector4D

internal object DpToPaddingLambda : (TextUnit) -> AnimationVector4D {
    override fun invoke(l: TextUnit): AnimationVector4D {
        return toPadding(l)
    }
    private fun toPadding(l: TextUnit): AnimationVector4D {
        // Unspecified carries a NaN value, so it is mapped to zeros.
        if (l == TextUnit.Unspecified) {
            return AnimationVector4D(0f, 0f, 0f, 0f)
        }
        return AnimationVector4D(l.value, l.value, l.value, l.value)
    }
}
