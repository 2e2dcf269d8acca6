/*
 * Exposes a text-change handler held as an untyped receiver as a plain three-argument function.
 */
package com.valvirex.velmedex.presentation.home.buy.checkout.phone

import textinput.TextChangeHandler

import com.valvirex.wallet.barclays.app.presentation.common.forms.validations.FieldType

/**
 * Bound reference to [TextChangeHandler.onTextChanged] on the given receiver.
 */
internal class TextChangedAdapter(private val receiver: Any?) : (Int, FieldType, CharSequence?) -> Unit {

    /**
     * The cast runs on every call, so a wrong or null receiver fails only when text changes.
     */
    override fun invoke(fieldId: Int, itemType: FieldType, text: CharSequence?) {
        (receiver as TextChangeHandler).onTextChanged(fieldId, itemType, text)
    }
}
