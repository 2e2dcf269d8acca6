package com.valvirex.velmedex.common.extensions

import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.TextView
import app.core.util.makeGone
import app.core.util.makeVisible
import app.core.util.setDebounceClickListener
import com.google.android.material.textfield.TextInputLayout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun View.show() = makeVisible()

fun View.hide() = makeGone()

/**
 * Moves accessibility focus to this view, so a screen reader reads it next.
 */
fun View.focus() {
  performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null)
}

fun View.requestAccessibilityFocus() {
  sendAccessibilityEvent(android.view.accessibility.AccessibilityEvent.TYPE_VIEW_FOCUSED)
  focus()
}

/**
 * Runs [action] on a click, ignoring further clicks for [interval] ms after it.
 */
fun View.setOnSingleClickListener(interval: Long = 1000L, action: () -> Unit) = setDebounceClickListener(interval, action)

fun View.setDebouncedClickListener(interval: Long = 1000L, action: () -> Unit) = setDebounceClickListener(interval, action)

object ViewExtensions {

  /**
   * Speaks the field's state: its label (the enclosing TextInputLayout's hint, else its own hint),
   * then its text.
   */
  @JvmStatic
  fun announce(view: TextView) {
    val label = (view.parent?.parent as? TextInputLayout)?.hint ?: view.hint
    val state = listOfNotNull(label?.toString(), view.text?.toString()).filter { it.isNotEmpty() }
    if (state.isNotEmpty()) view.announceForAccessibility(state.joinToString(" "))
  }

  /**
   * On gaining focus, the field's state is announced from [scope], which its owner cancels.
   */
  @JvmStatic
  fun handleFocus(view: TextView, scope: CoroutineScope) {
    if (view.hasFocus()) scope.launch { announce(view) }
  }
}
