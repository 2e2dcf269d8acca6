/*
 * Turns a Wallet into the loyalty card UI model. It loads the wallet into the shared
 * LoyaltyWalletInfo helper, reads the name, points text and tier back from it, and then resolves
 * strings, theme colors and the tier icon through a weakly held Context. It returns null when that
 * Context has been collected or no tier can be derived.
 */
package loyalty2

import android.content.Context
import android.graphics.drawable.ColorDrawable
import androidx.core.content.ContextCompat
import app.core.util.capitalizeWords
import app.core.util.getThemeColor
import app.wallet.rewards2.LoyaltyTier
import com.valvirex.velmedex.domain.home.shared.wallet.model.Wallet
import com.valvirex.velmedex.presentation.home.profile.wallet.rewards.model.LoyaltyCardInfoUiModel
import com.valvirex.mobile.gap.R
import java.lang.ref.WeakReference

class LoyaltyCardInfoMapper(
    private val loyaltyInfoUiMapper: LoyaltyWalletInfo,
    context: Context,
) {
    /**
     * Held weakly so the mapper does not keep the Context alive; once it is collected, map returns
     * null.
     */
    private val contextRef = WeakReference(context)

    fun map(wallet: Wallet): LoyaltyCardInfoUiModel? {
        val context = contextRef.get() ?: return null
        // This must run before the getters below, because they all read the wallet stored here.
        // The helper is shared state, so this also replaces any wallet set earlier.
        loyaltyInfoUiMapper.setWallet(wallet)
        val fullName = loyaltyInfoUiMapper.getFullName()
        val activePointsText = loyaltyInfoUiMapper.getActivePointsText()
        val tier = loyaltyInfoUiMapper.getTier() ?: return null
        val tierLabel = context.getString(tier.tierName)
        // A CoreTier member is never shown as a card holder, even when the wallet has cards, and
        // gets the rewards-member text instead.
        val hasCard = wallet.hasCards && tier !is LoyaltyTier.CoreTier
        val memberText = context.getString(
            if (hasCard) R.string.loyalty_card_member else R.string.loyalty_rewards_member,
        )
        // If the tier icon resource cannot be loaded, a plain black ColorDrawable takes its place.
        val tierIcon = ContextCompat.getDrawable(context, tier.tierIcon)
            ?: ColorDrawable(ContextCompat.getColor(context, R.color.colorBlack))
        return LoyaltyCardInfoUiModel(
            isCardHolder = hasCard,
            tierBackgroundColor = context.getThemeColor(tier.cardHolderTierColor),
            tierBackgroundBarColor = context.getThemeColor(tier.barTierColor),
            userName = fullName.capitalizeWords(),
            tierName = tierLabel,
            loyaltyCardDescription = context.getString(
                R.string.text_accessibility_loyalty_tier_card,
                fullName,
                tierLabel,
                activePointsText,
            ),
            tierIcon = tierIcon,
            rewards = context.getString(R.string.loyalty_tier_points, activePointsText),
            rewardsMemberLegend = memberText,
            activePoints = wallet.mtl.points.activePoints,
        )
    }
}
