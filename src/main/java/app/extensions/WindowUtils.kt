/*
 * Sets or clears FLAG_SECURE on a window, which blocks screenshots and display on non-secure
 * screens.
 */
package app.extensions

import android.view.Window
import android.view.WindowManager

fun Window.setSecureFlag() {
    setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
}

fun Window.clearSecureFlag() {
    clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
}
