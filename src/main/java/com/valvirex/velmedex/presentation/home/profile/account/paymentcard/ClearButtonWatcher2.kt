/*
 * Each edit to the expiry field shows and enables the clear button while there is text, or hides
 * and disables it once the text is null or empty, then forwards the text to
 * validateExpirationDate.
 */
package com.valvirex.velmedex.presentation.home.profile.account.paymentcard

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import com.valvirex.velmedex.common.view.TextInputLayout
import kotlin.jvm.internal.Ref
import com.valvirex.wallet.barclays.app.presentation.common.forms.validations.FieldType

/**
 * The holder's element is looked up on each change rather than once, so a button set after
 * construction is still used; a null element leaves visibility untouched.
 */
internal class ClearButtonWatcher2(
    private val clearButtonRef: Ref.ObjectRef<Button?>,
    private val layout: TextInputLayout,
    private val fieldType: FieldType,
    private val viewModel: FormPaymentCardViewModel,
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        if (!s.isNullOrEmpty()) {
            clearButtonRef.element?.visibility = View.VISIBLE
            clearButtonRef.element?.isEnabled = true
        } else {
            clearButtonRef.element?.visibility = View.GONE
            clearButtonRef.element?.isEnabled = false
        }
        // Called for empty text too, so clearing the field still reaches the view model, along
        // with the layout's id and the field type given at construction.
        viewModel.validateExpirationDate(
            layout.id,
            fieldType,
            s
        )
    }

    override fun afterTextChanged(s: Editable?) {}
}
