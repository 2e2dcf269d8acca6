package com.valvirex.velmedex.framework.shared.wallet.model

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.valvirex.velmedex.framework.profile.wallet.model.CardWalletEntity
import com.valvirex.velmedex.framework.profile.wallet.model.MultiTenderLoyaltyEntity
import com.valvirex.velmedex.framework.profile.wallet.model.OffersWalletEntity
import com.valvirex.velmedex.framework.profile.wallet.model.UserWalletEntity

/**
 * The cached value-center wallet; the table holds at most one row (see WalletDaoImpl for its columns).
 */
@Entity
data class WalletEntity(
    @PrimaryKey(autoGenerate = true) val uid: Int,
    @Embedded(prefix = "user_") val user: UserWalletEntity,
    val offers: List<OffersWalletEntity>,
    val cards: List<CardWalletEntity>,
    @Embedded val mtl: MultiTenderLoyaltyEntity,
    val hasCustomerValue: Boolean,
    val hasOffers: Boolean,
    val hasCards: Boolean,
    val hasMtl: Boolean?,
    val lastPullDate: Long
)
