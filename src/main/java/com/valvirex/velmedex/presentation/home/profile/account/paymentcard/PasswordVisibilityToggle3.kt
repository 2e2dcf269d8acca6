/*
 * Handles clicks on a MaterialButton by flipping an EditText between plain and masked display. The
 * selection end is saved first, and TextLinkUtils.isPasswordHidden decides the direction. The
 * button icon and transformation method change together, with one tint for both icons. The cursor
 * is then restored.
 */
package com.valvirex.velmedex.presentation.home.profile.account.paymentcard

import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.EditText
import androidx.appcompat.content.res.AppCompatResources
import com.google.android.material.button.MaterialButton
import com.valvirex.mobile.gap.R
import r30.DrawableIds
import app.core.text.TextLinkUtils

/**
 * Alterna entre mostrar y ocultar el texto del campo.
 *
 * @param editText El EditText objetivo.
 */
class PasswordVisibilityToggle3(
    private val editText: EditText
) : View.OnClickListener {

    override fun onClick(v: View) {
        // Taken before the transformation changes the field. A value of -1 means the field has no
        // selection, and the restore step below skips it.
        val selectionIndex = editText.selectionEnd

        val isPasswordVisible = TextLinkUtils.isPasswordHidden(editText)
        // True leads to plain text with the visible icon; false re-masks the text with the
        // PasswordTransformationMethod singleton. The cast of v in each branch requires the
        // listener to be on a MaterialButton.
        if (isPasswordVisible) {

            (v as MaterialButton).icon = AppCompatResources.getDrawable(v.context, DrawableIds.ic_text_visible)
            v.setIconTintResource(R.color.toggle_icon_tint)

            editText.transformationMethod = null
        } else {
            (v as MaterialButton).icon = AppCompatResources.getDrawable(v.context, DrawableIds.ic_text_masked)
            v.setIconTintResource(R.color.toggle_icon_tint)

            editText.transformationMethod = PasswordTransformationMethod.getInstance()
        }

        // Restaura la posición del cursor tras cambiar el transformationMethod
        if (selectionIndex >= 0) {
            editText.setSelection(selectionIndex)
        }
    }
}
