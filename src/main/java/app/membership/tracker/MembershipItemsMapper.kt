/*
 * Turns a wallet's membership data into the ordered list of items for the membership rewards
 * screen. buildMembershipItems is the only public entry point. It asks MembershipTierTrackerMapper
 * for tracker items, then adds a brands item and a featured-benefits item. For non-cardholders it
 * also adds a card offer built from CardBrandResources. Text is looked up through a weakly held
 * Context, so the mapper does not keep that context alive.
 */
package app.membership.tracker

import android.content.Context
import app.core.Brand
import app.core.util.formatNumber
import app.core.util.orDefault
import app.ui.BrandConfig
import app.ui.util.getFormattedStringOrEmpty
import app.ui.util.getStringOrEmpty
import app.wallet.rewards2.CardBrandResources
import com.valvirex.velmedex.domain.home.shared.wallet.model.Wallet
import com.valvirex.velmedex.presentation.home.profile.wallet.rewards.membership.model.FeaturedBenefitsBonus
import com.valvirex.velmedex.presentation.home.profile.wallet.rewards.membership.model.MembershipItem
import com.valvirex.mobile.gap.R
import java.lang.ref.WeakReference

class MembershipItemsMapper(
    context: Context,
    private val tierTrackerUiMapper: MembershipTierTrackerMapper,
    private val gapIncCardOfferingDetailsProvider: CardBrandResources,
    private val onApplyClickCallback: () -> Unit,
    private val onLearnMoreCallback: () -> Unit,
) {
    /**
     * Every string lookup goes through this reference; if the context has been collected,
     * buildPointsTitle returns an empty title.
     */
    private val contextRef = WeakReference(context)

    fun buildMembershipItems(
        wallet: Wallet,
        thresholdValue: String,
    ): List<MembershipItem> {
        // Order is fixed: tracker item, optional tracking item, brands, featured benefits, then
        // the card offer last when it applies.
        val items = mutableListOf<MembershipItem>()
        val mtlInfo = wallet.mtl
        val tierStatus = mtlInfo.tierStatus
        val tierTracker = mtlInfo.tierTracker
        // Falls back to the wallet's card flag when the tracker doesn't report one
        val isCardHolder = (tierTracker?.isCardHolder).orDefault(wallet.hasCards)
        // With no tracker, neither tracker item is added and the cardholder flag comes only from
        // wallet.hasCards.
        if (tierTracker != null) {
            val trackerUiItem = tierTrackerUiMapper.toTierTrackerUiItem(tierTracker = tierTracker)
            items.add(trackerUiItem)

            tierTrackerUiMapper.toTrackingItem(tierTracker = tierTracker)?.let { trackingContent ->
                items.add(trackingContent)
            }
        }
        items.add(MembershipItem.BrandsItem)
        items.add(createFeaturedBenefitsItem(
            tierStatus?.tier, isCardHolder, thresholdValue
        ))

        // The same resolved flag drives both the points title and whether the card offer is shown.
        if (gapIncCardOfferingDetailsProvider.isNotCardHolder(isCardHolder)) {
            items.add(
                createCardAcquisitionItem(
                    tier = tierStatus?.tier,
                    brand = BrandConfig.getDefault().getBrand()
                )
            )
        }

        return items
    }

    private fun createFeaturedBenefitsItem(
        tier: String?,
        isCardHolder: Boolean,
        thresholdValue: String,
    ) = MembershipItem.FeaturedBenefitsItem(
        title = buildPointsTitle(isCardHolder),
        description = buildShippingDescription(
            tier = tier,
            thresholdValue = thresholdValue
        ),
        bonus = createBirthdayBonus()
    )

    private fun createBirthdayBonus() = FeaturedBenefitsBonus(
        title = getStringOrEmpty(contextRef, R.string.text_membership_birthday_bonus_title),
        description = getStringOrEmpty(contextRef, R.string.text_membership_birthday_bonus_description),
        iconRes = R.drawable.ic_membership_birthday_bonus
    )

    private fun buildShippingDescription(tier: String?, thresholdValue: String): String {
        // Only an exact, case-sensitive "ICON" picks the icon shipping days; null or any other
        // tier uses the default text.
        val daysRes = when (tier) {
            "ICON" -> {
                R.string.text_membership_benefit_shipping_days_icon
            }

            else -> {
                R.string.text_membership_benefit_shipping_days
            }
        }

        // The days text and thresholdValue fill the description's format arguments in that order.
        return getFormattedStringOrEmpty(
            contextRef,
            R.string.text_membership_benefit_shipping_description,
            getStringOrEmpty(contextRef, daysRes),
            thresholdValue
        )
    }

    private fun buildPointsTitle(cardHolder: Boolean): String {
        // A cardholder gets quantity 5, so the plural form for 5 is chosen and 5 is also the
        // formatted argument; anyone else gets 1.
        val quantity = if (cardHolder) 5 else 1

        return contextRef.get()?.resources?.getQuantityString(
            R.plurals.text_membership_benefit_points_title,
            quantity,
            quantity.formatNumber()
        ).orEmpty()
    }

    /**
     * The subtitle and the image both come from the provider for the same default brand.
     */
    private fun createCardAcquisitionItem(tier: String?, brand: Brand) =
        MembershipItem.CardAcquisitionItem(
            description = gapIncCardOfferingDetailsProvider.formatTierSubtitle(
                tierName = tier,
                brand = brand,
            ),
            creditCardImage = gapIncCardOfferingDetailsProvider.getBrandIconRes(brand)
        )

}
