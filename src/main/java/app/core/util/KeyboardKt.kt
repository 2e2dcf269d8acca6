/*
 * Shows and hides the soft keyboard through the system InputMethodManager, for a view or for a
 * fragment's root view.
 */
package app.core.util

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment

/**
 * Hides by the view's window token, so any view attached to the keyboard's window can close it.
 */
fun View.hideKeyboard() {
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .hideSoftInputFromWindow(windowToken, 0)
}

/** Opens the soft keyboard for this (focused) view. */
fun View.showKeyboard() {
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

fun Fragment.hideKeyboard() {
    // Does nothing while the fragment has no view.
    view?.hideKeyboard()
}
