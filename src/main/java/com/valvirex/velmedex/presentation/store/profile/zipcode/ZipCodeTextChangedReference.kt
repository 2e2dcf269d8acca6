/*
 * Binds text-change callbacks to one EnterZipCodeViewModel, forwarding each view id, field type
 * and text unchanged to its onTextChanged.
 */
package com.valvirex.velmedex.presentation.store.profile.zipcode

import com.valvirex.wallet.barclays.app.presentation.common.forms.validations.FieldType

private class ZipCodeTextChangedReference(private val receiver: EnterZipCodeViewModel) {

    fun handleTextChanged(viewId: Int, fieldType: FieldType, text: CharSequence?) {
        receiver.onTextChanged(viewId, fieldType, text)
    }

}
