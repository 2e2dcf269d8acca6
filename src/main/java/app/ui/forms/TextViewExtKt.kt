package app.ui.forms

import android.text.Html
import android.text.method.PasswordTransformationMethod
import android.widget.TextView
import androidx.core.text.HtmlCompat

fun TextView.isPasswordVisible() = transformationMethod is PasswordTransformationMethod

/**
 * Non-null text goes through HtmlCompat.fromHtml with FROM_HTML_MODE_LEGACY. Null clears the view.
 */
fun TextView.setTextOrEmpty(text: CharSequence?) = if (text != null) {
    setText(HtmlCompat.fromHtml(text.toString(), Html.FROM_HTML_MODE_LEGACY))
} else {
    setText(null as CharSequence?)
}
