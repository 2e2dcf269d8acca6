package com.valvirex.velmedex.presentation.session.profile.register

import com.valvirex.wallet.barclays.app.presentation.common.forms.validations.FieldType

/**
 * Adapts onPhoneNumberTextChanged to a three-argument callback, passing arguments unchanged.
 */
internal class PhoneNumberTextChangedReference(private val viewModel: RegisterViewModel) :
	(Int, FieldType, CharSequence?) -> Unit {
	override fun invoke(p1: Int, p2: FieldType, p3: CharSequence?) {
		this.viewModel.updateOptionalField(p1, p2, p3)
	}
}
