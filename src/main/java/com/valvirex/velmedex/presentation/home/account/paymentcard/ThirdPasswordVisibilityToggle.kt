/*
 * Click listener that flips an EditText between masked and plain text, relabels the clicked Button
 * to match, and keeps the cursor at its earlier end position.
 */
package com.valvirex.velmedex.presentation.home.account.paymentcard

import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.Button
import android.widget.EditText
import com.valvirex.velmedex.common.extensions.isVisible
import resources.Strings

class ThirdPasswordVisibilityToggle(private val text: EditText) : View.OnClickListener {
    override fun onClick(view: View?) {
        // The position is saved first because assigning a new transformation re-applies the text
        // and can move the cursor.
        val selectionEnd = text.selectionEnd
        // isVisible true clears the transformation and sets the hidePassword label; false applies
        // masking and sets the showPassword label.
        text.transformationMethod = if (text.isVisible) {
            val button = view as Button
            button.text = button.context.getString(Strings.hidePassword)
            null
        } else {
            val button = view as Button
            button.text = button.context.getString(Strings.showPassword)
            PasswordTransformationMethod.getInstance()
        }
        if (selectionEnd >= 0) {
            text.setSelection(selectionEnd)
        }
    }
}
