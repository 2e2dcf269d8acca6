/*
 * Turns a vector's first component into a font weight on a hundred step.
 */
package uicomponent

import androidx.compose.ui.text.font.FontWeight
import androidx.compose.animation.core.AnimationVector4D
import kotlin.math.roundToInt

internal object RoundedWidthLambda : (AnimationVector4D) -> FontWeight {
    override fun invoke(it: AnimationVector4D): FontWeight {
        val width = it.v1.toInt()
        // Example: 451.7 truncates to 451, and 4.51 rounds to 5, giving weight 500.
        return FontWeight(((width / 100f).roundToInt()) * 100)
    }
}
