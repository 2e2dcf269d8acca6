package app.ui.text

import android.text.Spannable
import android.view.View
import android.widget.TextView

/** Puts the text in and shows the view. */
fun TextView.showWithText(text: String?) {
    this.text = text
    visibility = View.VISIBLE
}

/** Puts the styled text in and shows the view. */
fun TextView.showWithSpannable(text: Spannable) {
    this.text = text
    visibility = View.VISIBLE
}
