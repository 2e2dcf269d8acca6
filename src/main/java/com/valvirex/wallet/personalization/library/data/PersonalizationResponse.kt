/*
 * Personalization payload that joins division and category preferences, nested account and
 * attribute objects, and a card status.
 */
package com.valvirex.wallet.personalization.library.data

import androidx.annotation.Keep

@Keep
data class PersonalizationResponse(
    val divisionPreference: String,
    val categoryPreference: String,
    val customerAccount: CustomerAccount,
    val customerAttributes: CustomerAttributes,
    val cardStatus: String
)
