package uicomponent

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.LayoutDirection
import animation.decay.p_2

internal object InsetsToPaddingLambda : (PaddingValues?) -> p_2 {
    override fun invoke(it: PaddingValues?): p_2 {
        // Null becomes all zeros. Sides resolve as left-to-right, so left maps to start and right
        // to end.
        return p_2(
            it?.calculateLeftPadding(LayoutDirection.Ltr)?.value ?: 0f,
            it?.calculateTopPadding()?.value ?: 0f,
            it?.calculateRightPadding(LayoutDirection.Ltr)?.value ?: 0f,
            it?.calculateBottomPadding()?.value ?: 0f,
        )
    }
}
