/*
 * Member details in the wallet row; only dateOfBirth may be null.
 */
package com.valvirex.velmedex.framework.profile.wallet.model

data class MultiTenderLoyaltyMemberEntity(
    val firstName: String,
    val lastName: String,
    val phoneNumberLastFour: Int,
    val dateOfBirth: String?
)
