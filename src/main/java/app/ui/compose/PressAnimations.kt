/*
 * Defines the tween specs used for press animations, together with an extension that animates a Dp
 * Animatable toward a target using the spec that fits the interaction change.
 */
package app.ui.compose

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.TweenSpec
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.ui.unit.Dp
import animation.decay.c0_2

object PressAnimations {
    /**
     * Both fade-out specs share this easing and differ only in duration.
     */
    private val pressEasing: Easing = CubicBezierEasing(0.4f, 0f, 0.6f, 1f)

    val fadeInSpec: TweenSpec<Dp> = TweenSpec(
        durationMillis = 120,
        easing = c0_2.c()
    )

    val slowFadeOutSpec: TweenSpec<Dp> = TweenSpec(
        durationMillis = 150,
        easing = pressEasing
    )

    val fadeOutSpec: TweenSpec<Dp> = TweenSpec(
        durationMillis = 120,
        easing = pressEasing
    )

    suspend fun Animatable<Dp, *>.animateToState(target: Float, from: Interaction?, to: Interaction?) {
        // Find the corresponding interaction to determine the appropriate spec
        val spec = if (to != null) {
            InteractionSpecSelector.getEnterSpec(to)
        } else if (from != null) {
            InteractionSpecSelector.getExitSpec(from)
        } else {
            null
        }

        if (spec != null) {
            this.animateTo(Dp(target), spec)
        } else {
            // With no spec, whether from an unmatched type or both interactions being null, the
            // value jumps straight to the target without animating.
            this.snapTo(Dp(target))
        }
    }
}
