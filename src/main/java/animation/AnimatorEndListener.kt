package animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

/**
 * An animator listener that runs [onEnd] when the animation ends.
 */
class AnimatorEndListener(private val onEnd: (Animator) -> Unit) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) = onEnd(animation)
}
