package uicomponent

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.dp
import animation.decay.p_2

internal object PaddingToInsetsLambda : (p_2) -> PaddingValues? {
    override fun invoke(it: p_2): PaddingValues? {
        val start = it.f().dp
        val top = it.g().dp
        val end = it.h().dp
        val bottom = it.i().dp
        // All four fields at zero yield null, so null insets round-trip to null.
        return if (start == 0.dp && top == 0.dp && end == 0.dp && bottom == 0.dp) {
            null
        } else {
            PaddingValues(start = start, top = top, end = end, bottom = bottom)
        }
    }
}
