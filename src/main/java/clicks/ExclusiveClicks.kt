package clicks

import android.os.SystemClock
import android.view.View

/**
 * Click handlers shared by all views that use them: once one runs, taps on any of them are ignored
 * for [EXCLUSIVE_WINDOW_MS], so a tap and a long press (or two items) can't both open a screen.
 */
private const val EXCLUSIVE_WINDOW_MS = 1000L
private var lastHandledAt = 0L

private fun claim(): Boolean {
    val now = SystemClock.elapsedRealtime()
    if (lastHandledAt != 0L && now - lastHandledAt < EXCLUSIVE_WINDOW_MS) return false
    lastHandledAt = now
    return true
}

fun View.exclusiveClickable(action: () -> Unit) {
    setOnClickListener { if (claim()) action() }
}

fun View.exclusiveLongClickable(action: () -> Unit) {
    setOnLongClickListener {
        if (claim()) action()
        true
    }
}
