package uicomponent

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
import androidx.compose.animation.core.AnimationVector4D

internal object PaddingToSizeLambda : (AnimationVector4D) -> TextUnit {
    override fun invoke(it: AnimationVector4D): TextUnit {
        return toPackedSize(it)
    }

    /**
     * Only the first AnimationVector4D field is kept (as sp, the animated text sizes' unit). The other three are dropped.
     */
    private fun toPackedSize(it: AnimationVector4D): TextUnit {
        return TextUnit(
            it.v1,
            TextUnitType.Sp,
        )
    }
}
