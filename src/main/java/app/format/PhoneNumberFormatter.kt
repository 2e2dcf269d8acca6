/*
 * Each edit is cut down to at most ten digits and rebuilt from them, so any digit past the tenth
 * is dropped. beforeTextChanged supplies the cursor distance and the deletion flag that applyText
 * uses. skipNextChange is set before every setText so the re-entrant call is ignored.
 */
package app.format

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import app.core.util.trimTrailingNonDigits

/**
 * TextWatcher that formats a phone number field as `(NNN) NNN-NNNN`
 * as the user types digits.
 */
class PhoneNumberFormatter(private val editText: EditText) : TextWatcher {

    private var isDeleting = false
    private var skipNextChange = false
    private var cursorFromEnd = 0

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        cursorFromEnd = s.length - editText.selectionStart
        isDeleting = count > after
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable) {
        if (skipNextChange) {
            skipNextChange = false
            return
        }

        val nonDigits = Regex("[^0-9]")
        val digits = s.toString().replace(nonDigits, "")
            .substring(0, minOf(s.toString().replace(nonDigits, "").length, 10))

        // One or two digits match no branch, so the text stays as entered and skipNextChange stays
        // clear.
        when {
            // Exactly six digits leave an empty line part, so "123456" gives "(123) 456-". That
            // trailing hyphen is trimmed only while deleting.
            digits.length >= 6 -> {
                skipNextChange = true
                val area = digits.substring(0, 3)
                val prefix = digits.substring(3, 6)
                val line = digits.substring(6)
                applyText("($area) $prefix-$line")
            }
            // Exactly three digits give "(123) " with a trailing space.
            digits.length >= 3 -> {
                skipNextChange = true
                val area = digits.substring(0, 3)
                val rest = digits.substring(3)
                applyText("($area) $rest")
            }
            digits.isEmpty() -> {
                skipNextChange = true
                editText.setText("")
            }
        }
    }

    private fun applyText(text: String) {
        val trimmedForDeletion = if (isDeleting) text.trimTrailingNonDigits() else text
        editText.setText(trimmedForDeletion)
        // Keeps the cursor at the same distance from the end, floored at 0 if the text shrank past
        // it.
        val newCursor = maxOf(editText.text.length - cursorFromEnd, 0)
        editText.setSelection(newCursor)
    }
}
