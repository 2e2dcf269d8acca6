/*
 * Sets a view's visibility inside a fade transition on its parent, lasting 300 ms by default; the
 * cast throws if the parent is not a ViewGroup.
 */
package app.carousel

import android.transition.Fade
import android.transition.Transition
import android.transition.TransitionManager
import android.view.View
import android.view.ViewGroup

fun View.setVisibilityWithFade(visibility: Int, duration: Long = 300) {
    val fade: Transition = Fade()
    fade.duration = duration
    fade.addTarget(this)
    TransitionManager.beginDelayedTransition((this.parent as ViewGroup), fade)
    this.visibility = visibility
}
