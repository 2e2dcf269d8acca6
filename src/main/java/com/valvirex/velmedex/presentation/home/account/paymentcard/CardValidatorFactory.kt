/*
 * Zero-argument function that returns a new CardValidator on every invoke call.
 */
package com.valvirex.velmedex.presentation.home.account.paymentcard

import com.valvirex.velmedex.common.forms.validations.card.CardValidator

internal object CardValidatorFactory : () -> CardValidator {
    override fun invoke() = CardValidator()
}
