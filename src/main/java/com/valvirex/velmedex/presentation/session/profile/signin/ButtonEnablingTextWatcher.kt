/*
 * Watches a text field and, on each edit, shows and enables a button only while the field holds
 * text, then clears the error on a second layout.
 */
package com.valvirex.velmedex.presentation.session.profile.signin

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import com.valvirex.velmedex.common.view.TextInputLayout
import com.valvirex.wallet.barclays.app.presentation.common.forms.validations.FieldType

class ButtonEnablingTextWatcher(
    private val buttonProvider: () -> Button?,
    private val textInputLayout: TextInputLayout,
    private val fieldType: FieldType,
    private val errorTextLayout: TextInputLayout
) : TextWatcher {
    override fun beforeTextChanged(
        s: CharSequence?,
        start: Int,
        count: Int,
        after: Int
    ) {
    }

    override fun onTextChanged(
        s: CharSequence?,
        start: Int,
        before: Int,
        count: Int
    ) {
        val text = s?.toString()
        // Null or empty text hides and disables the button, while any character, even a space,
        // reveals and enables it. The provider is called anew each time, and a null button is
        // skipped.
        if (text.isNullOrEmpty()) {
            buttonProvider()?.visibility = View.GONE
            buttonProvider()?.isEnabled = false
        } else {
            buttonProvider()?.visibility = View.VISIBLE
            buttonProvider()?.isEnabled = true
        }
        val id = textInputLayout.id
        // The error is cleared on every edit, whichever branch ran above.
        errorTextLayout.error = null
    }

    override fun afterTextChanged(s: Editable?) {
    }
}
