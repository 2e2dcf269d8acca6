/*
 * Turns loyalty-points and cart data into the rewards rows of the bag screen's UI model.
 * buildRewardsItem is the main path. With no active points it returns an inactive item. Otherwise
 * it has buildConversionList label the redemption options and put a None option first, picks a
 * preselected option, and formats the remaining, applied and preselection labels, bolding parts
 * through applyBoldSpan. buildPotentialRewards separately formats the potential points count with
 * a brand indicator. Strings are read through a weak Context reference, while drawables and the
 * ArrayAdapter use the Context passed to buildRewardsItem.
 */
package app.checkout.cards

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.Spanned
import android.text.style.StyleSpan
import android.widget.ArrayAdapter
import androidx.core.content.ContextCompat
import com.valvirex.velmedex.domain.home.mybag.cart.model.CartData
import com.valvirex.velmedex.domain.home.buy.cart.model.Points
import com.valvirex.velmedex.domain.home.shared.rewards.model.ConversionListItems
import com.valvirex.velmedex.domain.home.shared.rewards.model.PointsConversionItem
import com.valvirex.velmedex.presentation.home.shared.dropship.model.MyBagUIModel
import com.valvirex.mobile.gap.R
import app.core.Brand
import app.core.toModel
import app.core.util.formatCurrencyNoDecimals
import app.core.util.formatNumber
import app.core.util.orZero
import app.text.html.SpannableFactory
import app.ui.BrandConfig
import app.ui.util.getFormattedStringOrEmpty
import app.ui.util.getStringOrEmpty
import java.lang.ref.WeakReference

class RewardsMyBagMapper(
    context: Context,
    private val spannableStringProvider: SpannableFactory
) {
    /**
     * Every string resource is read through this weak reference, so the mapper does not keep the
     * Context alive.
     */
    private val contextRef: WeakReference<Context> = WeakReference(context)

    /**
     * Labels each option with the loyalty conversion format, then returns a new list that starts
     * with a None option of 0.0 amount and 0 points. For example [$10/1,000, $0/0] becomes [None,
     * $10/1,000] with the same size, while [$10/1,000, $20/2,000] becomes [None, $10/1,000,
     * $20/2,000], one longer.
     */
    fun buildConversionList(conversionListResponse: ConversionListItems): List<PointsConversionItem> {
        val redeemItemFormat: String =
            getStringOrEmpty(contextRef, R.string.loyalty_points_conversion_item)

        // Create Rewards conversion list
        for (item in conversionListResponse) {
            // The label is written onto the caller's own items, so the response keeps the
            // formatted labels after this call; java.lang.String.format uses the default locale.
            item.label = java.lang.String.format(
                redeemItemFormat, item.amount.formatCurrencyNoDecimals(), item.points.formatNumber()
            )
        }

        // Create the default None item; it is added at the first position, and replaces the none item if one exists
        val defaultItem = PointsConversionItem(
            amount = 0.0,
            points = 0,
            label = getStringOrEmpty(contextRef, R.string.redeem_points_none)
        )

        // Only the first item with zero points is found, so only that one is replaced by
        // defaultItem below.
        var noneItem = conversionListResponse.firstOrNull { it.points == 0 }

        // toMutableList makes a new list, so the reordering below leaves conversionListResponse
        // itself in its original order.
        val iterator = conversionListResponse.toMutableList()

        if (noneItem == null) {
            iterator.add(0, defaultItem)
        } else {
            // A zero-point item already exists, so it is moved to index 0 as the default item and
            // the size stays the same.
            iterator.remove(noneItem)
            iterator.add(0, defaultItem)
        }

        return iterator
    }

    /**
     * Formats the potential points count into the rewards text and attaches the current brand
     * model; the indicator is 0 for the two brands tested and null for every other brand.
     */
    fun buildPotentialRewards(points: Points): MyBagUIModel.MyBagPotentialRewardsItem {
        val brandConfig = BrandConfig.getDefault().getBrand()

        val brandIndicator = if (brandConfig == Brand.Athleta || brandConfig == Brand.GAP) 0 else null

        val potentialRewards = getFormattedStringOrEmpty(contextRef, R.string.my_bag_guest_potential_rewards_points, points.potential.toString())

        return MyBagUIModel.MyBagPotentialRewardsItem(potentialRewards, toModel(brandConfig), brandIndicator)
    }

    /**
     * A null or zero activePoints yields the inactive item; otherwise the conversion list, a
     * preselected option and the remaining, applied and preselection labels go into the active
     * item.
     */
    fun buildRewardsItem(
        cartData: CartData,
        activePoints: Int?,
        conversionListResponse: ConversionListItems,
        context: Context
    ): MyBagUIModel.MyBagRewardsItem {
        val activePointsValue = activePoints.orZero()
        val carSubtotal = cartData.subTotal
        val cartPoints = cartData.points
        val currentBrand = BrandConfig.getDefault().getBrand()

        // One brand gets its own checkbox selector drawable and all others share the general one;
        // the same drawable goes to both the inactive and the active item.
        val checkboxState = ContextCompat.getDrawable(
            context,
            if (BrandConfig.getDefault().getBrand() == Brand.OldNavy)
                R.drawable.ic_item_checkbox_selector_accelerated_review_old_navy
            else
                R.drawable.ic_item_checkbox_selector_accelerated_review_all_brands
        )

        // Definitively we dont have points so set to inactive and just calculate the points earned by amount
        if (activePointsValue == 0) {
            val rewardsHintText = getFormattedStringOrEmpty(
                contextRef,
                R.string.text_checkout_payment_remaining_rewards,
                activePointsValue
            )
            // Bolds the text after the first colon; with no colon, indexOf gives -1, the start
            // becomes 0 and the whole hint is bold.
            val rewardsHint = rewardsHintText.applyBoldSpan(rewardsHintText.indexOf(":") + 1, rewardsHintText.length)
            // The minimum to earn is formatted with a fixed 100, the same threshold the active
            // path tests.
            val rewardsMinimumToEarn = getFormattedStringOrEmpty(
                contextRef,
                R.string.redeem_points_earn,
                100
            )
            return MyBagUIModel.MyBagRewardsItem.MyBagRewardsInactiveItem(
                activePointsValue,
                rewardsHint,
                isActive = false, // We are not an active rewards item
                rewardsIconVisibility = false, // We do not want to show the rewards info icon
                minimumPointsToEarn = rewardsMinimumToEarn,
                rewardsIcon = R.drawable.northstar_rewards_rounded_selector,
                checkboxState
            )
        }

        // Its None entry at index 0 is what the spinner adapter and rewardsList both show first.
        val conversionList: List<PointsConversionItem> = buildConversionList(conversionListResponse)

        val pointsConversionAdapter = ArrayAdapter(
            context, R.layout.item_wallet_rewards_donation_amount,
            conversionList
        )

        // Points count as already redeemed on the cart only when both points and amount are
        // nonzero.
        val hasSelectedPoints = cartPoints.points != 0 &&
                cartPoints.amount != 0

        val currentPointsConversion: PointsConversionItem

        val redeemItemLabelFormat = getStringOrEmpty(
            contextRef,
            R.string.loyalty_points_conversion_item
        )

        // Preselect item
        // If CartPoints points & amount are filled then Redeem it
        if (hasSelectedPoints) {
            val pointsValue = cartPoints.points.orZero()
            val amountValue = cartPoints.amount.orZero()

            // Rebuilt from the cart's redemption with the same label format as the conversion
            // list, so it is a new object made from cart values rather than an entry of that list.
            currentPointsConversion = PointsConversionItem(
                pointsValue, amountValue.toDouble(), java.lang.String.format(
                    redeemItemLabelFormat, amountValue.formatCurrencyNoDecimals(),
                    pointsValue.formatNumber()
                )
            )
        } else {
            // Preselect if user hasn't any CartPoints attached
            // Select the one that maximize the user number of points between the amount of the pointsConversionList
            // If activePoints is below 100, the fallback item tells the user how many points still need to be earned
            val biggestPointItem: PointsConversionItem? =
                conversionList.maxByOrNull { pointsItem: PointsConversionItem -> pointsItem.points }
            if (activePointsValue < 100) {
                // Shows how many points are still missing: 40 active points gives 100 - 40 = 60.
                val pointsToEarnLabel = String.format(getStringOrEmpty(contextRef, R.string.redeem_points_earn), 100 - activePointsValue)

                currentPointsConversion =
                    biggestPointItem ?: PointsConversionItem(
                        0,
                        0.0,
                        pointsToEarnLabel
                    )
            } else {
                val rewardsAmountSelected = biggestPointItem?.amount.orZero()
                val rewardsPointSelected = biggestPointItem?.points.orZero()
                currentPointsConversion =
                    biggestPointItem ?: PointsConversionItem(
                        0, 0.0, String.format(
                            redeemItemLabelFormat,
                            rewardsAmountSelected.formatCurrencyNoDecimals(),
                            rewardsPointSelected.formatNumber()
                        )
                    )
            }
        }

        val currentPointsConversionLabel: CharSequence = buildPreselectionLabel(
            preselection = currentPointsConversion
        )

        // Only a redemption already on the cart lowers the remaining balance, not a preselected
        // suggestion: 1,500 active points with 1,000 redeemed on the cart leaves 500, and with
        // nothing redeemed it stays 1,500.
        val rewardsSelectedPoints: Int =
            if (hasSelectedPoints) currentPointsConversion.points else 0

        // Rewards remaining to be applied and burned
        val rewardsAvailable = activePointsValue - rewardsSelectedPoints

        val rewardsTotalLabel = getFormattedStringOrEmpty(
            contextRef,
            R.string.text_checkout_payment_remaining_rewards, rewardsAvailable.formatNumber()
        ).let {
            it.applyBoldSpan(it.indexOf(":") + 1, it.length)
        }

        // Rewards applied label
        val rewardsApplied: String = if (hasSelectedPoints) {
            // With a cart redemption the label shows only the redeemed points; otherwise it shows
            // the preselected option's amount and points.
            getFormattedStringOrEmpty(
                contextRef,
                R.string.text_checkout_payment_points_redeemed,
                currentPointsConversion.points.formatNumber()
            )
        } else {
            getFormattedStringOrEmpty(
                contextRef,
                R.string.text_checkout_payment_applied_rewards,
                currentPointsConversion.amount.formatCurrencyNoDecimals(),
                currentPointsConversion.points.formatNumber()
            )
        }

        // Rewards visibility status,
        val isRewardsVisible: Boolean =
            (activePointsValue >= 100 || hasSelectedPoints) && carSubtotal > 0.0

        // Footer hint
        val rewardsFooterLabel = R.string.text_checkout_payment_rewards_to_redeem_hint
        val brand = toModel(currentBrand)

        // isRewardsVisible needs a positive subtotal plus either at least 100 active points or a
        // cart redemption: 80 points and no redemption hide the row, and a 0.0 subtotal hides it
        // whatever the points.
        return MyBagUIModel.MyBagRewardsItem.MyBagRewardsActiveItem(
            activePoints = activePointsValue,
            rewardsRemainingLabel = rewardsTotalLabel,
            rewardsFooterHint = rewardsFooterLabel,
            isRewardsVisible = isRewardsVisible,
            hasSelectedPoints = hasSelectedPoints,
            currentPointsConversion = currentPointsConversion,
            currentPointsLabel = currentPointsConversionLabel,
            rewardsAppliedLabel = rewardsApplied,
            rewardsAdapter = pointsConversionAdapter,
            rewardsList = conversionList,
            rewardsIcon = R.drawable.northstar_rewards_rounded_selector,
            brand = brand,
            rewardsSpinnerState = checkboxState
        )
    }

    /**
     * Returns the None text when the option has 0 points or an empty or null label; otherwise
     * bolds the label up to the character before its first "(". For a label such as "$10 (1,000
     * pts)", "(" is at 4, so the span ends at 3 and bolds "$10".
     */
    private fun buildPreselectionLabel(preselection: PointsConversionItem): CharSequence {
        if (preselection.points == 0 ||
            preselection.label.orEmpty() == ""
        ) {
            return spannableStringProvider.toSpannable(
                getStringOrEmpty(
                    contextRef,
                    R.string.redeem_points_none
                )
            )
        }
        return preselection.label?.applyBoldSpan(
            0,
            preselection.label.orEmpty().indexOf("(") - 1
        ) ?: spannableStringProvider.toSpannable("")
    }

    /**
     * Wraps the string via spannableStringProvider and bolds [startIndex, endIndex);
     * SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out of the bold span.
     */
    private fun String.applyBoldSpan(startIndex: Int, endIndex: Int): Spannable {
        return spannableStringProvider.toSpannable(this).apply {
            setSpan(
                StyleSpan(Typeface.BOLD),
                startIndex,
                endIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }
}
