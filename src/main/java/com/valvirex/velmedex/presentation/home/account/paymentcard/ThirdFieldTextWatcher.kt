/*
 * Watches the CVV field. Text in the field shows and enables the held button, and clearing it
 * hides and disables the button. The button is updated before the view model's CVV handler
 * receives the layout id, field type and raw text.
 */
package com.valvirex.velmedex.presentation.home.account.paymentcard

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import com.valvirex.velmedex.common.view.TextInputLayout
import com.valvirex.wallet.barclays.app.presentation.common.forms.validations.FieldType
import kotlin.jvm.internal.Ref

class ThirdFieldTextWatcher(
    private val buttonHolder: Ref.ObjectRef<Button?>,
    private val layout: TextInputLayout,
    private val fieldType: FieldType,
    private val model: FormPaymentCardViewModel
) : TextWatcher {

    override fun afterTextChanged(p: Editable?) {}

    override fun beforeTextChanged(p: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(p: CharSequence?, start: Int, before: Int, count: Int) {
        if (p?.toString().isNullOrEmpty()) {
            buttonHolder.element?.visibility = View.GONE
            buttonHolder.element?.isEnabled = false
        } else {
            buttonHolder.element?.visibility = View.VISIBLE
            buttonHolder.element?.isEnabled = true
        }
        model.onCvvChanged(layout.id, fieldType, p)
    }
}
