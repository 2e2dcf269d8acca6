/*
 * Builds convertible cash items from wallet offers. It keeps only offers whose burn end date
 * RewardFormatUtils.isExpired does not report as passed. Each kept offer becomes an
 * ExpiredCashItem. Its title shows the discount points with no decimals. Its expiration line names
 * the brand and the end date. Its barcode is empty when the offer has none.
 */
package app.wallet.rewards

import android.content.Context
import app.core.util.DateFormatUtils
import app.core.util.parseDate
import app.core.util.formatCurrencyNoDecimals
import app.ui.util.getFormattedStringOrEmpty
import app.wallet.rewards.util.RewardFormatUtils
import com.valvirex.velmedex.domain.home.shared.wallet.model.OffersWallet
import com.valvirex.velmedex.presentation.home.profile.wallet.rewards.redeem.model.MyRewardsEarnAndRedeemItem
import com.valvirex.mobile.gap.R
import java.lang.ref.WeakReference
import java.util.Date

class ExpiredCashRewardsMapper(context: Context) {

    private val contextRef = WeakReference(context)

    fun mapExpiredCash(offers: List<OffersWallet>): List<MyRewardsEarnAndRedeemItem.ExpiredCashItem> =
        offers
            .filter { !RewardFormatUtils.isExpired(it.burnEndDate) }
            .map {
                // Parsed with the yyyy/MM/dd pattern. If the result is null, the current date is
                // shown in its place.
                val burnEnd = it.burnEndDate.parseDate("yyyy/MM/dd")
                // Brand code 3 gives Super Cash, while code 1 and any other value fall back to
                // GapCash.
                val brand = when (it.brand) {
                    "1" -> "GapCash"
                    "3" -> "Super Cash"
                    else -> "GapCash"
                }
                MyRewardsEarnAndRedeemItem.ExpiredCashItem(
                    title = getFormattedStringOrEmpty(
                        contextRef, R.string.text_wallet_rewards_convert_tap_to_convert,
                        it.discountPoints.formatCurrencyNoDecimals()
                    ),
                    expirationText = getFormattedStringOrEmpty(
                        contextRef, R.string.text_wallet_rewards_convert_expiration_date,
                        brand, formatDate(burnEnd ?: Date())
                    ),
                    promotionCode = it.promotionCode,
                    barCode = it.barCode.orEmpty(),
                    points = it.discountPoints.toInt()
                )
            }

    /**
     * Prints two-digit day, month and year separated by slashes.
     */
    private fun formatDate(date: Date): String = DateFormatUtils.formatDate(date, "dd/MM/yy")
}
