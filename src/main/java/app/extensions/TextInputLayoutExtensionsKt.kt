/*
 * Appends a red asterisk to a text field's hint to mark the field required, for both the custom
 * TextInputLayout and the Material one. The color span covers only the last character, which is
 * the added "*".
 */
package app.extensions

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import com.valvirex.velmedex.common.view.TextInputLayout
import com.valvirex.mobile.gap.R

fun TextInputLayout.markHintRequired() {
    val hint = "${this.hint}*"
    val spannableString = SpannableStringBuilder(hint)
    spannableString.setSpan(
        ForegroundColorSpan(ContextCompat.getColor(this.context, R.color.red_attention)),
        spannableString.length - 1,
        spannableString.length,
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    this.hint = spannableString
}

fun com.google.android.material.textfield.TextInputLayout.markMaterialHintRequired() {
    // A null Material hint becomes "null*", and each further call appends another asterisk,
    // because the old hint is read back as plain text.
    val hint = "${this.hint}*"
    val spannableString = SpannableStringBuilder(hint)
    spannableString.setSpan(
        ForegroundColorSpan(ContextCompat.getColor(this.context, R.color.red_attention)),
        spannableString.length - 1,
        spannableString.length,
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    this.hint = spannableString
}
