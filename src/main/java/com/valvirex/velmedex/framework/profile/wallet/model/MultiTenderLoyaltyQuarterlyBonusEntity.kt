/*
 * Quarterly bonus window and flag; every field may be null.
 */
package com.valvirex.velmedex.framework.profile.wallet.model

data class MultiTenderLoyaltyQuarterlyBonusEntity(
    val startDate: String?,
    val endDate: String?,
    val isShopped: Boolean?
)
