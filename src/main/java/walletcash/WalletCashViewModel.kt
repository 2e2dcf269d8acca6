package walletcash

import android.text.Spannable
import androidx.lifecycle.ViewModel
import app.core.util.DateFormatUtils
import app.core.util.formatCurrencyNoDecimals
import app.wallet2.WalletGapCashSuperCashFragmentArgs
import com.valvirex.velmedex.domain.home.shared.wallet.model.OffersWallet
import com.valvirex.velmedex.domain.home.shared.wallet.model.Wallet
import com.valvirex.velmedex.presentation.home.profile.wallet.cash.model.QuanoRixItem
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The cash screen of the wallet row it was opened from (args.action: 5 = cash, 6 = super cash):
 * a summary of the shopper's unexpired cash of that kind, then one row per offer with its code.
 * An offer can be redeemed (its code shown) between its burn start and end dates.
 */
class WalletCashViewModel(private val args: WalletGapCashSuperCashFragmentArgs) : ViewModel() {

    val isSuperCash: Boolean get() = args.action == SUPER_CASH_ACTION

    /** The offers' brand code of this kind of cash, as the wallet rows total them. */
    private val offerBrand: String get() = if (isSuperCash) "3" else "1"

    fun buildItems(
        wallet: Wallet?,
        typeName: String,
        backgroundColor: Int,
        textColor: Int,
        expiresOn: (String) -> String,
        codeWithTitle: (OffersWallet) -> Spannable
    ): List<QuanoRixItem> {
        if (wallet == null) return emptyList()
        val offers = wallet.offers.filter { it.brand == offerBrand && !it.isExpired }
        val summary = QuanoRixItem.BonusCashSummaryItem(
            name = wallet.user.firstName,
            amount = offers.sumOf { it.discountAmount },
            type = typeName,
            backgroundColor = backgroundColor,
            textColor = textColor
        )
        val today = Date()
        return listOf(summary) + offers.sortedBy { parse(it.burnEndDate) }.map { offer ->
            // A date-only start counts from the start of that day, a date-only end to its end.
            val start = parse(if (offer.burnStartDate.length == DAY_LENGTH) "${offer.burnStartDate} 00:00" else offer.burnStartDate)
            val end = parse(offer.burnEndDate)
            QuanoRixItem.BonusCashItem(
                amount = offer.discountAmount.formatCurrencyNoDecimals(),
                expirationDate = expiresOn(SimpleDateFormat("MMM dd, yyyy", Locale.US).format(end)),
                isRedeemable = !offer.barCode.isNullOrEmpty() && today >= start && today <= end,
                promoCodeWithTitle = codeWithTitle(offer),
                barCode = offer.barCode.orEmpty()
            )
        }
    }

    /** Offer dates are "yyyy/MM/dd" (a day ends at 23:59) or "yyyy/MM/dd HH:mm". */
    private fun parse(date: String): Date =
        runCatching { SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.US).parse(DateFormatUtils.normalizeDate(date)) }.getOrNull() ?: Date(0)

    companion object {
        const val SUPER_CASH_ACTION = 6
        private const val DAY_LENGTH = 10
    }
}
