/*
 * Removes every whitespace character from typed or pasted text and keeps all other characters in
 * order. For example, "a b\t" becomes "ab", and a null source yields an empty string.
 */
package app.inputfilter

import android.text.InputFilter
import android.text.Spanned

class WhitespaceStrippingFilter : InputFilter {
    override fun filter(
        source: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence {
        val builder = source ?: return ""
        return StringBuilder().apply {
            for (i in builder.indices) {
                val c = builder[i]
                if (!c.isWhitespace()) {
                    append(c)
                }
            }
        }
    }
}
