/*
 * Sets up form fields built on TextInputLayout. setupFieldWatcher adds a text watcher that reports
 * every change to the caller. For password fields it also adds a show/hide button, which is
 * visible only while the field holds text. showFieldError turns a field's validation result into
 * one of two states: an error message with no end icon, or a cleared error with the icon from the
 * field's flag.
 */
package app.ui.util

import android.text.Editable
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import androidx.core.view.children
import app.registration.fields.FieldTypeRegistry.getFieldFlag
import com.valvirex.velmedex.common.databinding.PasswordToggleRootBinding
import com.valvirex.velmedex.common.view.TextInputLayout
import com.google.android.material.button.MaterialButton
import androidx.core.content.ContextCompat
import app.core.util.LocaleProvider
import com.valvirex.mobile.gap.R
import com.valvirex.mobile.gap.R.drawable as DrawableIds
import com.valvirex.wallet.barclays.app.presentation.common.forms.Field as FieldState
import com.valvirex.wallet.barclays.app.presentation.common.forms.validations.FieldType
import app.ui.forms.isPasswordVisible as isPasswordShown

private val locale = LocaleProvider.getLocale()

fun TextInputLayout.setupFieldWatcher(
    fieldType: FieldType,
    lambda: (id: Int, fieldType: FieldType, text: CharSequence?) -> Unit
) {
    // Without an EditText the function returns at once, so neither the toggle nor the watcher is
    // added.
    val editText = this.editText ?: return

    // This stays null for non-password fields, so the watcher's show/hide branches do nothing for
    // them.
    var showHideBtn: Button? = null

    if (fieldType == FieldType.PASSWORD) {
        // If the first child is not a ViewGroup, no toggle is added, but the field is still masked
        // below.
        val parent = children.firstOrNull() as? ViewGroup
        parent?.run {
            // The show/hide toggle lives in its own container next to the field.
            val container = FrameLayout(this@setupFieldWatcher.context)
            // The container is appended after the parent's existing children, so the toggle sits
            // last in that group.
            addView(container)

            val binding = PasswordToggleRootBinding.inflate(
                LayoutInflater.from(editText.context), container, true
            )
            showHideBtn = binding.button.apply {
                setOnClickListener { view ->
                    val position = editText.selectionEnd
                    editText.apply {
                        // When isPasswordShown() is true, the transformation is cleared and the
                        // password_shown icon is set; otherwise the field is masked and the
                        // password_hidden icon is set.
                        transformationMethod = if (isPasswordShown()) {
                            (view as MaterialButton).apply {
                                icon = ContextCompat.getDrawable(context, DrawableIds.password_shown)
                                setIconTintResource(R.color.password_toggle_tint)
                            }
                            null
                        } else {
                            (view as MaterialButton).apply {
                                icon = ContextCompat.getDrawable(context, DrawableIds.password_hidden)
                                setIconTintResource(R.color.password_toggle_tint)
                            }
                            PasswordTransformationMethod.getInstance()
                        }
                    }
                    // Changing the transformation resets the cursor, so restore it.
                    if (position >= 0) editText.setSelection(position)
                }
            }
        }

        // Masking is applied at setup whether or not the toggle could be added.
        editText.apply {
            transformationMethod = PasswordTransformationMethod.getInstance()
        }
    }

    editText.addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(charSequence: Editable?) {}

        override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
            // The toggle is hidden and disabled whenever the text becomes empty. Until the first
            // change, it keeps whatever visibility its layout gives it.
            if (charSequence?.toString().isNullOrEmpty()) {
                showHideBtn?.apply {
                    visibility = View.GONE
                    isEnabled = false
                }
            } else {
                showHideBtn?.apply {
                    visibility = View.VISIBLE
                    isEnabled = true
                }
            }
            // id here is this TextInputLayout's view id. The callback runs on every change,
            // including ones that empty the field.
            lambda(id, fieldType, charSequence)
        }
    })
}

fun TextInputLayout.showFieldError(field: FieldState) {
    // A null message id leads to a null message, which clears the error below.
    val message = field.validationResult.errorMessageId()?.let { context.getString(it) }

    error = message
    if (message == null) setEndIconDrawable(getFieldFlag(field.fieldType))
    else endIconDrawable = null
}
