package app.wallet.ui

import com.valvirex.velmedex.domain.home.shared.wallet.model.CardWallet
import com.valvirex.velmedex.domain.home.shared.wallet.model.MultiTenderLoyaltyReward
import com.valvirex.velmedex.domain.home.shared.wallet.model.OffersWallet

/**
 * Sums the wallet's amounts for the analytics flags: the unexpired offers of one brand key ("1"
 * bonus cash, "3" super cash, as on the wallet screen), and the cards' cash rewards plus the
 * loyalty rewards.
 */
class OfferCalculator {

    fun offerValue(offers: List<OffersWallet>, brand: String): Double =
        offers.filter { !it.isExpired && it.brand == brand }.sumOf { it.discountAmount }

    fun cardRewardsValue(cards: List<CardWallet>, rewards: List<MultiTenderLoyaltyReward>?): Double =
        cards.sumOf { card -> card.cashRewards.sumOf { it.amount } } + rewards.orEmpty().sumOf { it.amount }
}
