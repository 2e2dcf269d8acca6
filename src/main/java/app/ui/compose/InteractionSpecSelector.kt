/*
 * Chooses the Dp animation spec for an interaction by its runtime type. One table covers entering
 * an interaction and another covers leaving it, and an unmatched type yields null.
 */
package app.ui.compose

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.ui.unit.Dp
import h0.b_2
import h0.d_2
import h0.g_2
import h0.o_2

object InteractionSpecSelector {

    fun getEnterSpec(interaction: Interaction): AnimationSpec<Dp>? {
        return when (interaction) {
            is o_2.b_2 -> PressAnimations.fadeInSpec
            is b_2 -> PressAnimations.fadeInSpec
            is g_2 -> PressAnimations.fadeInSpec
            is d_2 -> PressAnimations.fadeInSpec
            else -> null
        }
    }

    /**
     * Leaving a g_2 uses the 120 ms fadeOutSpec, while the other three matched types use the 150
     * ms slowFadeOutSpec.
     */
    fun getExitSpec(interaction: Interaction): AnimationSpec<Dp>? {
        return when (interaction) {
            is o_2.b_2 -> PressAnimations.slowFadeOutSpec
            is b_2 -> PressAnimations.slowFadeOutSpec
            is g_2 -> PressAnimations.fadeOutSpec
            is d_2 -> PressAnimations.slowFadeOutSpec
            else -> null
        }
    }
}
