package uicomponent

import androidx.compose.ui.text.font.FontWeight
import androidx.compose.animation.core.AnimationVector4D

internal object PaddingFromInsetsLambda : (FontWeight) -> AnimationVector4D {
    /**
     * Copies the weight value into all four AnimationVector4D fields.
     */
    override fun invoke(it: FontWeight): AnimationVector4D {
        return AnimationVector4D(it.weight.toFloat(), it.weight.toFloat(), it.weight.toFloat(), it.weight.toFloat())
    }
}
