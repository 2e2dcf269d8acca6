/*
 * Flags a view as an accessibility heading and ties its focusability to that flag.
 */
package app.ui.accessibility

import android.view.View

fun View.setHeading(isHeading: Boolean) {
    isAccessibilityHeading = isHeading
    isFocusable = isHeading
}
