package app.core.util

import android.widget.EditText
import androidx.core.widget.doAfterTextChanged

/** Runs [clearError] whenever the text changes, so a field's error goes away as soon as it is edited. */
fun EditText.clearErrorOnInput(clearError: () -> Unit) {
    doAfterTextChanged { clearError() }
}
