/*
 * Reformats a card-number EditText on every edit: the text is reduced to digits, run through
 * CardValidator.formatCardNumber, written back, and then the cursor is restored. beforeTextChanged
 * records the cursor's distance from the end and whether characters were removed, and
 * afterTextChanged uses both, so they must run in that order. Because setText re-enters the
 * watcher, skipNextChange turns the nested call into a no-op. previousText keeps the last digit
 * string so a digit deletion can be told apart from a separator deletion.
 */
package app.format

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import app.core.util.trimTrailingNonDigits
import payment.card.CardValidator

class CardNumberFormatter(
    private val editText: EditText,
    private val cardValidator: CardValidator,
) : TextWatcher {

    private var isDeleting = false
    private var skipNextChange = false
    private var cursorFromEnd = 0
    private var previousText = ""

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
        // This is set before any setText, so the re-entrant afterTextChanged returns at once and
        // clears the flag.
        skipNextChange = true

        val currentUnformatted = stripNonDigits(s.toString())
        val formatted = cardValidator.formatCardNumber(currentUnformatted)

        // Adjust the cursor offset from the end so it skips over inserted or removed separators
        if (isDeleting) {
            val trimmed = formatted.trimTrailingNonDigits()
            editText.setText(trimmed)

            // The shift applies only when the digits really changed; deleting just a separator
            // leaves the digits equal to previousText.
            cursorFromEnd -= if (currentUnformatted != previousText) {
                clampedLengthDelta(trimmed, formatted)
            } else 0

            cursorFromEnd += countNonDigitsBackward(formatted, cursorPositionBeforeLast())
        } else {
            val typedText = s.toString()
            editText.setText(formatted)

            // delta is the formatted length minus the typed length, and it is added only if the
            // cursor sat at least that far from the end.
            cursorFromEnd += clampedLengthDelta(typedText, formatted)

            val fwdNonDigits = countNonDigitsForward(formatted, cursorPositionBeforeLast())
            // This moves the cursor past any separators just after it, capped so that
            // cursorFromEnd never goes negative.
            cursorFromEnd -= minOf(fwdNonDigits, cursorFromEnd)
        }

        previousText = currentUnformatted
        editText.setSelection(newCursorPosition())
    }

    private fun stripNonDigits(text: String): String {
        return text.replace(NonDigitRegexHolder.nonDigitRegex, "")
    }

    private fun newCursorPosition(): Int {
        return maxOf(editText.text.length - cursorFromEnd, 0)
    }

    /**
     * Gives the index of the character just left of the new cursor; for example, length 9 and
     * cursorFromEnd 3 give 5. The result is floored at 0.
     */
    private fun cursorPositionBeforeLast(): Int {
        return maxOf(editText.text.length - cursorFromEnd - 1, 0)
    }

    private fun countNonDigitsForward(text: String, cursorIndex: Int): Int {
        var count = 0
        if (text.isBlank() || text[cursorIndex].isDigit()) return count
        for (i in cursorIndex until text.length) {
            if (!text[i].isDigit()) count++ else break
        }
        return count
    }

    private fun countNonDigitsBackward(text: String, cursorIndex: Int): Int {
        var count = 0
        if (text.isBlank() || text[cursorIndex].isDigit()) return count
        // The loop stops at index 1, so a separator at index 0 is never counted.
        for (i in cursorIndex downTo 1) {
            if (!text[i].isDigit()) count++ else break
        }
        return count
    }

    private fun clampedLengthDelta(smaller: String, larger: String): Int {
        val delta = larger.length - smaller.length
        // Returns 0 when the cursor is closer to the end than the length gap; for example, lengths
        // 5 and 6 give delta 1, which applies only if cursorFromEnd is at least 1.
        return if (cursorFromEnd < delta) 0 else delta
    }
}
