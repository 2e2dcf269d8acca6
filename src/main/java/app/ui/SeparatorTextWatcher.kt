/*
 * Groups text in a focused field with a separator; with the defaults, 12345678 becomes 1234-5678.
 * It removes misplaced or trailing separators, inserts one before each digit at a group boundary,
 * then passes the result to the optional callback.
 */
package app.ui

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import app.core.util.isDivisibleBy

class SeparatorTextWatcher(
    private val ownerView: View,
    private val separator: Char = '-',
    private val groupSize: Int = 4,
    private val newTextCallback: ((String) -> Unit)? = null
) : TextWatcher {

    /**
     * Set before the watcher's own insert, so the nested afterTextChanged call returns early
     * instead of formatting again.
     */
    private var selfEditing = false

    override fun afterTextChanged(s: Editable?) {
        s?.run {
            if (!ownerView.hasFocus())
                return@run
            if (selfEditing) {
                selfEditing = false
                return@run
            }
            var i = 0
            // A separator survives only where i + 1 is a multiple of groupSize + 1; with a group
            // size of 4 that is index 4, 9, 14 and so on.
            while (i < length) {
                // Drop separators that are out of place or trailing
                if (separator == this[i] && (!(i + 1).isDivisibleBy(groupSize + 1) || i + 1 == length)) {
                    delete(i, i + 1)
                } else ++i
            }

            // Each insert shifts the text right, so stepping by groupSize + 1 lands on the next
            // boundary; for 12345678, a separator goes in at 4 and the walk stops at 9.
            i = groupSize
            while (i < length) {
                if (this[i].isDigit()) {
                    selfEditing = true
                    insert(i, separator.toString())
                }
                i += groupSize + 1
            }
            newTextCallback?.invoke(s.toString())
        }
    }
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
}
