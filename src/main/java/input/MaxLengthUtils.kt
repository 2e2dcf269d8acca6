package input

import android.text.InputFilter
import android.widget.EditText

/** Caps how many characters a field takes. */
object MaxLengthUtils {
    /** Replaces any length filter of [editText] with [maxLength], keeping its other filters. */
    fun setMaxLength(editText: EditText, maxLength: Int) {
        editText.filters = editText.filters.filterNot { it is InputFilter.LengthFilter }.toTypedArray() +
            InputFilter.LengthFilter(maxLength)
    }
}
