package uicomponent

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
import animation.decay.p_2

internal object PaddingToSizeLambda : (p_2) -> TextUnit {
    override fun invoke(it: p_2): TextUnit {
        return toPackedSize(it)
    }

    /**
     * Only the first p_2 field is kept. The other three are dropped.
     */
    private fun toPackedSize(it: p_2): TextUnit {
        return TextUnit(
            it.f(),
            TextUnitType.b(),
        )
    }
}
