/*
 * Holds the customer's first name and an associate flag.
 */
package com.valvirex.wallet.personalization.library.data

import androidx.annotation.Keep

@Keep
data class CustomerAccount(
    val firstName: String,
    val associate: Boolean
)
