/*
 * Flat Room row holding the personalization fields. Every row built without an explicit id shares
 * primary key 1, and unset fields default to empty strings, false or 0.0.
 */
package com.valvirex.wallet.personalization.library.framework.room

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey

@Keep
@Entity
data class PersonalizationEntity(
    @PrimaryKey
    val id: Int = 1,
    val divisionPreference: String = "",
    val categoryPreference: String = "",
    val firstName: String = "",
    val associate: Boolean = false,
    val tier: String? = "",
    val totalRewardValue: Double = 0.0,
    val cardholder: Boolean = false,
    val cardStatus: String = "",
)
