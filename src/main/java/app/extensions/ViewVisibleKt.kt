package app.extensions

import android.view.View

/** Shows the view when [visible] is true; false or null hides it (GONE). */
fun View.setVisible(visible: Boolean?) {
    visibility = if (visible == true) View.VISIBLE else View.GONE
}
