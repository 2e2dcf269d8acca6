package uicomponent

import androidx.compose.ui.text.font.FontWeight
import animation.decay.p_2

internal object PaddingFromInsetsLambda : (FontWeight) -> p_2 {
    /**
     * Copies the weight value into all four p_2 fields.
     */
    override fun invoke(it: FontWeight): p_2 {
        return p_2(it.weight.toFloat(), it.weight.toFloat(), it.weight.toFloat(), it.weight.toFloat())
    }
}
