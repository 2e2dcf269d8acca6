/*
 * Turns optional padding into a dp vector ordered left, top, right, bottom. Start and end are
 * resolved as left-to-right, and null padding gives zeros.
 */
package uicomponent

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.animation.core.AnimationVector4D

internal object InsetsToPaddingLambda : (PaddingValues?) -> AnimationVector4D {
    override fun invoke(it: PaddingValues?): AnimationVector4D {
        return AnimationVector4D(
            it?.calculateLeftPadding(LayoutDirection.Ltr)?.value ?: 0f,
            it?.calculateTopPadding()?.value ?: 0f,
            it?.calculateRightPadding(LayoutDirection.Ltr)?.value ?: 0f,
            it?.calculateBottomPadding()?.value ?: 0f,
        )
    }
}
