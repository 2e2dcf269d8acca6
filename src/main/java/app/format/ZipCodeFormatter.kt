/*
 * Keeps a ZIP field as digits, adding a hyphen after the fifth digit once more than five are
 * present; for example, "123456789" becomes "12345-6789". The cursor is restored at its recorded
 * distance from the end, floored at 0. skipNextChange swallows the callback that setText triggers.
 */
package app.format

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import app.core.util.trimTrailingNonDigits

class ZipCodeFormatter(private val editText: EditText) : TextWatcher {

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
        skipNextChange = true

        val digitsOnly = s.toString().replace(nonDigitRegex, "")
        val formatted = if (digitsOnly.length > 5) {
            digitsOnly.substring(0, 5) + "-" + digitsOnly.substring(5)
        } else {
            digitsOnly
        }

        // Only deletions go through trimTrailingNonDigits; insertions keep the formatted text as
        // it is.
        val finalText = if (isDeleting) formatted.trimTrailingNonDigits() else formatted
        editText.setText(finalText)

        val newCursorPosition = maxOf(editText.text.length - cursorFromEnd, 0)
        editText.setSelection(newCursorPosition)
    }

    /**
     * Property initializers run in the constructor, so this regex is set before any callback uses
     * it, even though it is declared last.
     */
    private val nonDigitRegex = Regex("[^0-9]")
}
