package app.inputfilter

import android.text.InputFilter
import android.text.Spanned

class DigitBlockingFilter : InputFilter {
    override fun filter(source: CharSequence?, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): CharSequence {
        // If any digit is in the input, reject the whole string
        if (source?.toString()?.contains(Regex("[0-9]")) == true) {
            // An empty replacement drops the whole insertion, so pasting "ab1" inserts nothing.
            return ""
        }
        return source ?: ""
    }
}
