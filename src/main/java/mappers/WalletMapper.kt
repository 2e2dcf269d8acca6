/*
 * Converts a wallet response into the cached WalletEntity and a stored entity back into the app's
 * Wallet, copying each value one to one. toEntity walks the user, the offers, the cards with their
 * cash rewards and the multi-tender loyalty block, handing the last to the private toEntity(mtl);
 * toWallet mirrors this and uses toLoyalty for the loyalty block. The injected clock is read once
 * per toEntity call, and toWallet passes the stored stamp through unchanged. Null lists in the
 * response become empty lists, while the entity's lists are read as non-null.
 */
package mappers

import com.valvirex.velmedex.domain.home.profile.wallet.model.WalletResponse
import com.valvirex.velmedex.domain.home.shared.wallet.model.CardWallet
import com.valvirex.velmedex.domain.home.shared.wallet.model.CashReward
import com.valvirex.velmedex.domain.home.shared.wallet.model.MultiTenderLoyalty
import com.valvirex.velmedex.domain.home.shared.wallet.model.MultiTenderLoyaltyMember
import com.valvirex.velmedex.domain.home.shared.wallet.model.MultiTenderLoyaltyPoints
import com.valvirex.velmedex.domain.home.shared.wallet.model.MultiTenderLoyaltyQuarterlyBonus
import com.valvirex.velmedex.domain.home.shared.wallet.model.MultiTenderLoyaltyReward
import com.valvirex.velmedex.domain.home.shared.wallet.model.MultiTenderLoyaltyTierStatus
import com.valvirex.velmedex.domain.home.shared.wallet.model.MultiTenderLoyaltyTierTracker
import com.valvirex.velmedex.domain.home.shared.wallet.model.OffersWallet
import com.valvirex.velmedex.domain.home.shared.wallet.model.UserWallet
import com.valvirex.velmedex.domain.home.shared.wallet.model.Wallet
import com.valvirex.velmedex.framework.profile.wallet.model.CardWalletEntity
import com.valvirex.velmedex.framework.profile.wallet.model.CashRewardEntity
import com.valvirex.velmedex.framework.profile.wallet.model.MultiTenderLoyaltyEntity
import com.valvirex.velmedex.framework.profile.wallet.model.MultiTenderLoyaltyMemberEntity
import com.valvirex.velmedex.framework.profile.wallet.model.MultiTenderLoyaltyPointsEntity
import com.valvirex.velmedex.framework.profile.wallet.model.MultiTenderLoyaltyQuarterlyBonusEntity
import com.valvirex.velmedex.framework.profile.wallet.model.MultiTenderLoyaltyRewardEntity
import com.valvirex.velmedex.framework.profile.wallet.model.MultiTenderLoyaltyTierStatusEntity
import com.valvirex.velmedex.framework.profile.wallet.model.MultiTenderLoyaltyTierTrackerEntity
import com.valvirex.velmedex.framework.profile.wallet.model.OffersWalletEntity
import com.valvirex.velmedex.framework.profile.wallet.model.UserWalletEntity
import com.valvirex.velmedex.framework.shared.wallet.model.WalletEntity

/**
 * Converts the value-center response into the cached row and the row into the app's Wallet.
 * lastPullDate is the time the response was stored.
 */
class WalletMapper(private val clock: () -> Long = System::currentTimeMillis) {

    /**
     * Every row is built with uid 0, and lastPullDate is whatever the clock returns at this
     * moment. With clock = { 1_000L }, mapping any response gives lastPullDate 1000, so mapping
     * the same response twice can give two different stamps.
     */
    fun toEntity(response: WalletResponse): WalletEntity = with(response) {
        WalletEntity(
            uid = 0,
            user = UserWalletEntity(user.firstName, user.lastName),
            offers = offers.orEmpty().map {
                // Arguments are positional. If the entity's constructor reorders two parameters of
                // the same type, the values swap without a compile error.
                OffersWalletEntity(
                    it.promotionId, it.promotionCode, it.brand, it.discountAmount, it.discountPoints,
                    it.burnStartDate, it.burnEndDate, it.barCode, it.isExpired
                )
            },
            cards = cards.orEmpty().map { card ->
                CardWalletEntity(card.brand, card.lastFourDigits, card.cashRewards.orEmpty().map {
                    // A card whose cashRewards is null is still stored, with an empty reward list.
                    CashRewardEntity(it.promotionId, it.promotionCode, it.amount, it.expiryDate, it.barCode)
                })
            },
            mtl = toEntity(mtl),
            hasCustomerValue = hasCustomerValue,
            hasOffers = hasOffers,
            hasCards = hasCards,
            hasMtl = hasMtl,
            lastPullDate = clock()
        )
    }

    /**
     * Rewards may be null and then become an empty list. Member and points are always converted.
     * tierStatus, tierTracker and quarterlyBonus stay null when the response has none.
     */
    private fun toEntity(mtl: MultiTenderLoyalty) = with(mtl) {
        MultiTenderLoyaltyEntity(
            rewards = rewards.orEmpty().map {
                // A reward carries the same five values as a card's cash reward.
                MultiTenderLoyaltyRewardEntity(it.promotionId, it.promotionCode, it.amount, it.expiryDate, it.barCode)
            },
            member = MultiTenderLoyaltyMemberEntity(member.firstName, member.lastName, member.phoneNumberLastFour, member.dateOfBirth),
            points = with(points) {
                // These six point values are copied in constructor order, so the order here must
                // match the entity's parameters.
                MultiTenderLoyaltyPointsEntity(
                    activePoints, pendingPoints, totalPoints, rewardsToBeConvertedFromPoints,
                    pointsUntilNextReward, incrementalValue
                )
            },
            tierStatus = tierStatus?.let { MultiTenderLoyaltyTierStatusEntity(it.tier, it.activePointsAmount) },
            tierTracker = tierTracker?.run {
                // The response's tier fills the entity's first slot, which toLoyalty later reads
                // back as currentTier.
                MultiTenderLoyaltyTierTrackerEntity(
                    tier, currentSpend, goalPoints, goalPointsToHigherTier, goalSpend, goalSpendToHigherTier,
                    higherTier, ytdBasePoints, currentTierExpireDate, currentPoints, isCardHolder
                )
            },
            quarterlyBonus = quarterlyBonus?.let { MultiTenderLoyaltyQuarterlyBonusEntity(it.startDate, it.endDate, it.isShopped) },
            familyOfBrandsBonus = familyOfBrandsBonus
        )
    }

    /**
     * No clock is read here. lastPullDate is the value stored when the row was written, so it
     * dates the response, not this read.
     */
    fun toWallet(entity: WalletEntity): Wallet = with(entity) {
        Wallet(
            user = UserWallet(user.firstName, user.lastName),
            offers = offers.map {
                // This copy is positional, in the same order as the offer copy in toEntity.
                OffersWallet(
                    it.promotionId, it.promotionCode, it.brand, it.discountAmount, it.discountPoints,
                    it.burnStartDate, it.burnEndDate, it.barCode, it.isExpired
                )
            },
            cards = cards.map { card ->
                CardWallet(card.brand, card.lastFourDigits, card.cashRewards.map {
                    // Each card's cash rewards are converted in their stored order.
                    CashReward(it.promotionId, it.promotionCode, it.amount, it.expiryDate, it.barCode)
                })
            },
            mtl = toLoyalty(mtl),
            hasCustomerValue = hasCustomerValue,
            hasOffers = hasOffers,
            hasCards = hasCards,
            hasMtl = hasMtl,
            lastPullDate = lastPullDate
        )
    }

    /**
     * This is the reverse of the private toEntity. The optional blocks stay null when they were
     * not stored.
     */
    private fun toLoyalty(mtl: MultiTenderLoyaltyEntity) = with(mtl) {
        MultiTenderLoyalty(
            rewards = rewards.map {
                MultiTenderLoyaltyReward(it.promotionId, it.promotionCode, it.amount, it.expiryDate, it.barCode)
            },
            member = MultiTenderLoyaltyMember(member.firstName, member.lastName, member.phoneNumberLastFour, member.dateOfBirth),
            points = with(points) {
                MultiTenderLoyaltyPoints(
                    activePoints, pendingPoints, totalPoints, rewardsToBeConvertedFromPoints,
                    pointsUntilNextReward, incrementalValue
                )
            },
            tierStatus = tierStatus?.let { MultiTenderLoyaltyTierStatus(it.tier, it.activePointsAmount) },
            tierTracker = tierTracker?.run {
                // Only goalPoints and goalSpend are defaulted. A tracker stored with goalPoints
                // null and goalSpend 250 comes back with goalPoints 0 and goalSpend 250.
                MultiTenderLoyaltyTierTracker(
                    currentTier, currentSpend, goalPoints ?: 0, goalPointsToHigherTier, goalSpend ?: 0,
                    goalSpendToHigherTier, higherTier, ytdBasePoints, currentTierExpireDate, currentPoints, isCardHolder
                )
            },
            quarterlyBonus = quarterlyBonus?.let { MultiTenderLoyaltyQuarterlyBonus(it.startDate, it.endDate, it.isShopped) },
            familyOfBrandsBonus = familyOfBrandsBonus
        )
    }
}
