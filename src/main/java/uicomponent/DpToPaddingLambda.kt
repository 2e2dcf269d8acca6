package uicomponent

import androidx.compose.ui.unit.TextUnit
import animation.decay.p_2

internal object DpToPaddingLambda : (TextUnit) -> p_2 {
    override fun invoke(l: TextUnit): p_2 {
        return toPadding(l)
    }
    /**
     * Unspecified holds NaN, so it maps to zeros. Otherwise the raw value is copied, whatever its
     * unit.
     */
    private fun toPadding(l: TextUnit): p_2 {
        if (l == TextUnit.Unspecified) {
            return p_2(0f, 0f, 0f, 0f)
        }
        return p_2(l.value, l.value, l.value, l.value)
    }
}
