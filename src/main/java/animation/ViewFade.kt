package animation

import android.view.View

private const val FADE_DURATION_MS = 200L

/** Fades the view in from transparent; [onStart] runs as the fade begins (e.g. to show it or swap its image). */
fun View.fadeIn(onStart: () -> Unit = {}) {
    alpha = 0f
    animate().alpha(1f).setDuration(FADE_DURATION_MS).withStartAction(onStart)
}

/** Fades the view out to transparent; [onEnd] runs once it is invisible. */
fun View.fadeOut(onEnd: () -> Unit = {}) {
    animate().alpha(0f).setDuration(FADE_DURATION_MS).withEndAction(onEnd)
}
