/*
 * Rewrites the field only on insertions: afterTextChanged picks a rule by the current text length,
 * then writes the result back with skipNextChange set so the re-entrant call is ignored. It then
 * restores the cursor at the distance from the end that beforeTextChanged recorded.
 */
package app.format

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/**
 * Formats a MM/YY expiry date input field by automatically inserting
 * the separator and handling month validation.
 */
class ExpiryDateFormatter(private val editText: EditText) : TextWatcher {

    private var isDeleting = false
    private var skipNextChange = false
    private var cursorFromEnd = 0

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        cursorFromEnd = s.length - editText.selectionStart
        isDeleting = count > after
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable) {
        val rawText = s.toString()

        // A deletion also clears the flag and leaves the text as the user left it, so a removed
        // slash is not put back.
        if (skipNextChange || isDeleting) {
            skipNextChange = false
            return
        }

        val formattedText = when (rawText.length) {
            1 -> formatMonthTens(rawText)
            2 -> formatExpiry(rawText)
            3 -> insertSlashIfMissing(rawText)
            else -> rawText
        }

        skipNextChange = true
        editText.setText(formattedText)
        editText.setSelection(editText.text.length - cursorFromEnd)
    }

    private fun formatMonthTens(input: String): String {
        // This is a string comparison: "3" becomes "03/", while "0" and "1" wait for a second
        // digit.
        return if (input > "1") "0$input/" else input
    }

    private fun insertSlashIfMissing(input: String): String {
        if (input[2] == '/') return input
        return input.substring(0, 2) + "/" + input.substring(2)
    }

    private fun formatExpiry(date: String): String {
        // "13" to "99" are read as a one-digit month plus a year digit, so "13" becomes "01/3".
        // "00" falls back to "0", and "05" becomes "05/".
        return if (date > "12") {
            "0${date[0]}/${date[1]}"
        } else if (date == "00") {
            "0"
        } else {
            "$date/"
        }
    }
}
