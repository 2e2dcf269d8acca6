package app.animation

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.transition.Fade
import androidx.transition.Slide
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet

/**
 * Animates a collection of views from the bottom of the viewgroup by slide up and fade transition.
 * Duration of the animation is set to default(300 milliseconds).
 */
fun ViewGroup.animateViewsFromBottom(vararg views: View) {
    val slideTransition = Slide(Gravity.BOTTOM).apply {
        duration = 300L
        views.forEach { view -> addTarget(view) }
    }

    val fadeInTransition = Fade().apply {
        duration = 300L
        views.forEach { view -> addTarget(view) }
    }

    // A TransitionSet plays its children together by default, so the slide and the fade run in
    // parallel.
    val inTransitionSet = TransitionSet().apply {
        addTransition(slideTransition)
        addTransition(fadeInTransition)
    }

    // Views must change visibility after this call for the change to animate.
    TransitionManager.beginDelayedTransition(this, inTransitionSet)
}
