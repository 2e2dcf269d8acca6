/*
 * Flips a password field between masked and plain text on each click, swapping the clicked
 * button's icon to match and putting the cursor back where it was.
 */
package com.valvirex.velmedex.presentation.session.profile.signin

import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.EditText
import com.google.android.material.button.MaterialButton
import androidx.core.content.ContextCompat
import com.valvirex.mobile.gap.R
import com.valvirex.mobile.gap.R.drawable as DrawableIds
import app.ui.forms.isPasswordVisible

class PasswordVisibilityToggle(
    private val editText: EditText
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // The selection end is saved first so it can be restored after the transformation changes.
        val start = editText.selectionEnd
        if (editText.isPasswordVisible()) {
            // The clicked view must be a MaterialButton, and any other view makes this cast throw.
            view as MaterialButton
            view.icon = ContextCompat.getDrawable(
                view.context,
                DrawableIds.password_shown
            )
            view.setIconTintResource(R.color.passwordToggleTint)
            editText.transformationMethod =
                null
        } else {
            view as MaterialButton
            view.icon = ContextCompat.getDrawable(
                view.context,
                DrawableIds.password_hidden
            )
            view.setIconTintResource(
                R.color.passwordToggleTint
            )
            editText.transformationMethod =
                PasswordTransformationMethod.getInstance()
        }
        // A negative selection end means there is no cursor, so restoring is skipped.
        if (start >= 0) {
            editText.setSelection(start)
        }
    }

}
