package app.ui.forms

import android.text.Html
import android.text.method.PasswordTransformationMethod
import android.widget.TextView
import w3.b_2

fun TextView.isPasswordVisible() = transformationMethod is PasswordTransformationMethod

/**
 * Non-null text goes through b_2.a with FROM_HTML_MODE_LEGACY. Null clears the view.
 */
fun TextView.setTextOrEmpty(text: CharSequence?) = if (text != null) {
    setText(b_2.a(text.toString(), Html.FROM_HTML_MODE_LEGACY))
} else {
    setText(null as CharSequence?)
}
