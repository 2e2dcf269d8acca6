/*
 * Customer attributes, where the tier may be null but the reward value and cardholder flag may
 * not.
 */
package com.valvirex.wallet.personalization.library.data

import androidx.annotation.Keep

@Keep
data class CustomerAttributes(
    val tier: String?,
    val totalRewardValue: Double,
    val cardholder: Boolean
)
