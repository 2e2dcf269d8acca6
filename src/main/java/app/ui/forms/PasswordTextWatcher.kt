/*
 * Reacts to each edit of a form field: it shows and enables the password toggle only while the
 * text is non-empty, and forwards the layout's id, the field type and the new text to the callback
 * supplied by bindFieldInput.
 */
package app.ui.forms

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import com.valvirex.velmedex.common.view.TextInputLayout
import com.valvirex.wallet.barclays.app.presentation.common.forms.validations.FieldType

class PasswordTextWatcher(
    private val toggleButton: Button?,
    private val callback: (Int, FieldType, CharSequence?) -> Unit,
    private val inputLayout: TextInputLayout,
    private val fieldType: FieldType
) :
    TextWatcher {
    override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
        // Null and empty text both hide the toggle; GONE also frees its space in the layout.
        if (charSequence?.toString().isNullOrEmpty()) {
            toggleButton?.visibility = View.GONE
            toggleButton?.isEnabled = false
        } else {
            toggleButton?.visibility = View.VISIBLE
            toggleButton?.isEnabled = true
        }
        callback(inputLayout.id, fieldType, charSequence)
    }

    override fun afterTextChanged(editable: Editable?) {}
}
