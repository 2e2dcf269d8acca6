/*
 * Small View helpers for click debouncing and visibility.
 */
package app.ui.forms

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat

@JvmOverloads
fun View.debounceClick(debounceTime: Long = 2000L, onClickAction: () -> Unit) {
    var isClickEnable = true
    setOnClickListener {
        if (isClickEnable) {
            isClickEnable = false
            onClickAction()
            postDelayed({
                isClickEnable = true
            }, debounceTime)
        }
    }
}

fun View.hide() {
    visibility = View.GONE
}

fun View.makeInvisible() {
    visibility = View.INVISIBLE
}

fun View.hideFromAccessibility() {
    ViewCompat.performAccessibilityAction(this, AccessibilityNodeInfoCompat.ACTION_ACCESSIBILITY_FOCUS, null)
}

fun View.show() {
    visibility = View.VISIBLE
}
