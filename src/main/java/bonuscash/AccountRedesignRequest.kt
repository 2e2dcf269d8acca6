/*
 * Stores the most recent wallet offers and builds the account screen's bonus cash tiles from them
 * on request. The texts are read from resources through a weakly held context. Offers must be set
 * before getBonusCashInfos is called, because it reads only the stored list.
 */
package bonuscash

import android.content.Context
import app.core.Brand
import app.core.util.formatCurrency
import app.ui.util.getFormattedStringOrEmpty
import app.ui.util.getStringOrEmpty
import com.valvirex.mobile.gap.R
import com.valvirex.velmedex.domain.home.shared.wallet.model.OffersWallet
import com.valvirex.velmedex.presentation.home.profile.account.newAccountDesign.model.OnAccountRedesignLoyaltyInformation.AccountRedesignBonusCashUiInfo
import java.lang.ref.WeakReference

/**
 * The bonus cash tiles of the account screen: one per unexpired wallet offer, in the wallet's order. The offers
 * are the last ones set; none set (or none left) gives null.
 */
class AccountRedesignRequest(context: Context) {
    private val contextRef = WeakReference(context)
    /**
     * setOffers replaces this list as a whole. It starts empty, so getBonusCashInfos returns null
     * until offers arrive.
     */
    private var offers: List<OffersWallet> = emptyList()

    fun setOffers(offers: List<OffersWallet>) {
        this.offers = offers
    }

    fun getBonusCashInfos(currentBrand: Brand): List<AccountRedesignBonusCashUiInfo>? {
        // Only Athleta and Banana Republic get the header in upper case; other brands keep the
        // resource's own case.
        val header = getStringOrEmpty(contextRef, R.string.text_wallet_bonus_cash_header)
            .let { if (currentBrand == Brand.Athleta || currentBrand == Brand.BananaRepublic) it.uppercase() else it }
        // Expired offers are dropped first, so a list made up only of expired offers also gives
        // null.
        return offers.filter { !it.isExpired }.map {
            // The title is the formatted discount followed by the header. The description places
            // burnEndDate into the string as it is, with no date formatting. Details show only
            // when the offer has a barcode.
            AccountRedesignBonusCashUiInfo(
                title = "${it.discountAmount.formatCurrency()} $header",
                description = getFormattedStringOrEmpty(contextRef, R.string.wallet_rewards_offer_available_until, it.burnEndDate),
                callToAction = getStringOrEmpty(contextRef, R.string.text_apply_camelcase),
                showDetails = it.barCode != null,
                promoCode = it.promotionCode,
                barCode = it.barCode,
            )
        }.ifEmpty { null }
    }
}
