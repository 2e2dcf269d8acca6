/*
 * Forwards a field's id, type and new text, which may be null, to the view model's
 * updateOptionalField.
 */
package com.valvirex.velmedex.presentation.session.profile.register

import com.valvirex.wallet.barclays.app.presentation.common.forms.validations.FieldType

internal class PhoneNumberTextChangedReference(private val viewModel: RegisterViewModel) :
	(Int, FieldType, CharSequence?) -> Unit {
	override fun invoke(fieldId: Int, fieldType: FieldType, value: CharSequence?) {
		this.viewModel.updateOptionalField(fieldId, fieldType, value)
	}
}
