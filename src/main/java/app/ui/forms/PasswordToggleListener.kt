/*
 * Switches an EditText between masked and plain text when its button is clicked, relabels the
 * button and restores the cursor afterwards.
 */
package app.ui.forms

import android.text.method.PasswordTransformationMethod
import android.text.method.TransformationMethod
import android.view.View
import android.widget.Button
import android.widget.EditText
import res.R.string as StringIds

class PasswordToggleListener(private val editText: EditText) : View.OnClickListener {
    override fun onClick(btn: View) {
        // Get the current position of the cursor.
        val start: Int = editText.selectionEnd

        val mTransformationMethod: TransformationMethod?
        (btn as Button).apply {
            // When a PasswordTransformationMethod is set, it is removed to reveal the text;
            // otherwise masking is restored. The listener must be on a Button, or the cast fails.
            if (editText.isPasswordVisible()) {
                text = context.getString(StringIds.hidePassword)
                mTransformationMethod = null
            } else {
                text = context.getString(StringIds.showPassword)
                mTransformationMethod = PasswordTransformationMethod.getInstance()
            }
        }

        editText.transformationMethod = mTransformationMethod
        // selectionEnd is -1 when there is no selection, so the cursor is only restored for a real
        // position.
        if (start >= 0) {
            editText.setSelection(start)
        }
    }
}
