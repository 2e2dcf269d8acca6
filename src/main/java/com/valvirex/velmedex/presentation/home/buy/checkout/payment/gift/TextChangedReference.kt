/*
 * Passes a view id, field type and possibly null text to the fragment's text-change handler
 * without changing them.
 */
package com.valvirex.velmedex.presentation.home.buy.checkout.payment.gift

import com.valvirex.wallet.barclays.app.presentation.common.forms.validations.FieldType
import kotlin.jvm.functions.Function3

/**
 * Bound reference to GiftCardFragment.onTextChanged taking three arguments.
 */
internal class TextChangedReference(private val receiver: Any?) :
    Function3<Int, FieldType, CharSequence?, Unit> {
    /**
     * The receiver is cast on each call, so a receiver of another type fails at the first text
     * change.
     */
    override fun invoke(viewId: Int, fieldType: FieldType, text: CharSequence?) =
        (receiver as GiftCardFragment).onTextChanged(viewId, fieldType, text)
}
