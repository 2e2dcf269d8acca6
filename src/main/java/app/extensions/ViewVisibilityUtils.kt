/*
 * Shows every given view when the receiver is true and hides them all with makeGone otherwise.
 */
package app.extensions

import android.view.View
import app.core.util.makeGone
import app.core.util.makeVisible

fun Boolean.setViewsVisible(vararg views: View) {
    views.forEach {
        if (this) {
            it.makeVisible()
        } else {
            it.makeGone()
        }
    }
}
