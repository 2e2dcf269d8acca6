/*
 * Passes a field's view id, field type and changed text straight to the sign-in view model's
 * updateFieldState as a function value.
 */
package com.valvirex.velmedex.presentation.session.profile.signin

import com.valvirex.wallet.barclays.app.presentation.common.forms.validations.FieldType

internal class TextChangedReference(private val receiver: SignInViewModel) : (Int, FieldType, CharSequence?) -> Unit {
    override fun invoke(viewId: Int, fieldType: FieldType, text: CharSequence?) {
        receiver.updateFieldState(viewId, fieldType, text)
    }
}
