/*
 * Lists the kinds of form fields and derives per-kind display settings from each constant through
 * when expressions.
 */
package com.valvirex.wallet.barclays.app.presentation.common.forms.validations

import androidx.annotation.Keep
import resources.R

@Keep
enum class FieldType {

    FIRST_NAME_REGISTER,
    FIRST_NAME,
    LAST_NAME,
    PASSWORD,
    MATCH_PASSWORD,
    EMAIL,
    ADDRESS_LINE_1,
    CITY,
    STATE,
    ZIP_CODE,
    DAY_PHONE,
    OPTIONAL_DAY_PHONE,
    PAYMENT_CARD,
    PAYMENT_CARD_DATE,
    PAYMENT_CARD_CVV,
    PAYMENT_CARD_ADDRESS,
    PAYMENT_CARD_SYNCHRONY,
    SMS_CODE;

    /**
     * Only PASSWORD and EMAIL get the check drawable; every other kind yields 0 instead of a
     * drawable id.
     */
    val validFieldIcon: Int
        get() = when (this) {
            PASSWORD -> R.drawable.ic_check
            EMAIL -> R.drawable.ic_check
            else -> 0
        }

    /**
     * Only OPTIONAL_DAY_PHONE reports false here; every other kind reports true.
     */
    val isDisplayErrorEnable: Boolean
        get() = when (this) {
            OPTIONAL_DAY_PHONE -> false
            else -> true
        }
}
