/*
 * Keeps a TextInputLayout's hint and end icon in step with its EditText's focus, text and
 * validation state, and gives password fields a show/hide toggle. bindFieldInput runs once per
 * field: for PASSWORD it adds a frame holding an inflated toggle button and masks the text. It
 * then attaches a PasswordTextWatcher that reports every edit to the caller's lambda.
 * updateHintOnFocus and updateHintOnTextChange both climb from the EditText to its enclosing
 * TextInputLayout, either uppercase the hint or pass it through formatHint, and pick the hint
 * color from focus, text and error; only the focus path applies its color after a delay.
 */
package app.ui.forms

import android.content.res.ColorStateList
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.view.d1_2
import com.valvirex.velmedex.common.view.TextInputLayout
import com.valvirex.wallet.barclays.app.presentation.common.forms.Field
import com.valvirex.wallet.barclays.app.presentation.common.forms.validations.FieldType
import com.valvirex.velmedex.common.databinding.PasswordToggleRootBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import res.ColorResources
import res.SnackbarStyle

/**
 * Read once when the file is first loaded; every hint uppercasing below uses this locale.
 */
private val locale = FeatureQuery.defaultLocale()

private fun setHintColorDelayed(layout: TextInputLayout, colorList: ColorStateList?, uiScope: CoroutineScope) {
    uiScope.launch {
        // The wait happens on Dispatchers.Default, then setHintColor runs back in uiScope's
        // context; if uiScope is cancelled during the wait, the color is never applied.
        withContext(Dispatchers.Default) { delay(200L) } // run after 200ms
        setHintColor(layout, colorList)
    }
}

private fun setHintColor(layout: TextInputLayout, colorStateList: ColorStateList?) {
    layout.defaultHintTextColor = colorStateList
}

fun TextInputLayout.bindFieldInput(
    fieldType: FieldType,
    lambda: (resourceId: Int, fieldType: FieldType, editable: CharSequence?) -> Unit
) {
    // Without an EditText nothing is bound, not even the text watcher.
    val editText = this.editText ?: return
    var toggleButton: Button? = null

    if (fieldType == FieldType.PASSWORD) {
        val isForeground = d1_2.a(this)
        // Only the first element of d1_2.a(this) is used, and only if it is a ViewGroup; otherwise
        // no toggle is created and toggleButton stays null.
        val parentGroup = isForeground.firstOrNull() as? ViewGroup
        parentGroup?.let { group ->
            val newFrameLayout = FrameLayout(context)
            group.addView(newFrameLayout)

            // attachToRoot is true, so the inflated toggle is added to the new frame at once.
            val binding = PasswordToggleRootBinding.inflate(
                LayoutInflater.from(editText.context), newFrameLayout, true
            )

            toggleButton = binding.toggleButton
            toggleButton?.setOnClickListener(PasswordToggleListener(editText))
        }
        // Masking is applied even when no toggle could be added.
        editText.transformationMethod = PasswordTransformationMethod.getInstance()
    }

    // Every field type gets a watcher; a null toggleButton only makes the watcher skip the
    // visibility changes.
    editText.addTextChangedListener(PasswordTextWatcher(toggleButton, lambda, this, fieldType))
}


/**
 * Walks up the parent chain recursively and returns the first TextInputLayout, or null once the
 * chain ends.
 */
private fun findTextInputLayout(view: ViewParent?): TextInputLayout? {
    if (view == null)
        return null
    else if (view is TextInputLayout)
        return view
    return findTextInputLayout(view.parent)
}

fun TextInputLayout.showFieldError(field: Field) {
    val errorText = field.validationResult.errorMessageId()?.let { context.getString(it) }
    error = errorText
    // A null message id means the field passed, so the error is cleared and the type's valid icon
    // is shown; any error removes the end icon.
    if (errorText == null) setEndIconDrawable(field.fieldType.validFieldIcon) else setEndIconDrawable(null)
}


fun updateHintOnFocus(editText: EditText, uiScope: CoroutineScope) {
    val textInputLayout = findTextInputLayout(editText.parent) ?: return
    val context = textInputLayout.context
    val errorColor = ContextCompat.getColorStateList(context, context.resolveAttribute(SnackbarStyle.focusedHintColor))
    val hintOriginalText = textInputLayout.hint
    // A focused field's hint is uppercased in place, so "email" becomes "EMAIL", and it takes the
    // focused hint color after 200 ms.
    if (editText.hasFocus()) {
        textInputLayout.hint = hintOriginalText.toString().uppercase(locale)

        setHintColorDelayed(textInputLayout, errorColor, uiScope)
    } else {
        val text = editText.text ?: ""
        // Unfocused with text or an error, the hint keeps its current casing and only the base
        // color returns; an empty, error-free field also has its hint passed through formatHint.
        if (text.isNotEmpty() || textInputLayout.error != null) {

            setHintColorDelayed(
                textInputLayout,
                ContextCompat.getColorStateList(context, ColorResources.hintColor),
                uiScope
            )
        } else {
            textInputLayout.hint = hintOriginalText.toString().formatHint()
            setHintColorDelayed(
                textInputLayout,
                ContextCompat.getColorStateList(context, ColorResources.hintColor),
                uiScope
            )
        }
    }
}

fun updateHintOnTextChange(editText: EditText) {
    val textInputLayout = findTextInputLayout(editText.parent) ?: return
    val context = textInputLayout.context
    val hintOriginalText = textInputLayout.hint.toString()
    val baseColor = ContextCompat.getColorStateList(context, ColorResources.hintColor)
    // Follows the same rules as updateHintOnFocus, but colors are set at once and a field with
    // text or an error is uppercased even when unfocused.
    if (editText.text.isNullOrEmpty() && textInputLayout.error == null && !editText.hasFocus()) {
        textInputLayout.hint = hintOriginalText.formatHint()
        setHintColor(textInputLayout, baseColor)
    } else {
        textInputLayout.hint = hintOriginalText.uppercase(locale)
        if (editText.hasFocus()) {
            setHintColor(
                textInputLayout,
                ContextCompat.getColorStateList(context, context.resolveAttribute(SnackbarStyle.focusedHintColor))
            )
        } else {
            setHintColor(textInputLayout, baseColor)
        }

    }
}
