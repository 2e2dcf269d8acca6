/*
 * Builds the points part of the donations row from the wallet and the conversion options. Only
 * options whose points the shopper's active points cover are kept, and each is given a "points =
 * amount" label. Strings are read through a weakly held context, and the learn-more text becomes a
 * clickable link that hands the organizations URL to the caller's callback.
 */
package rewardmappers

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import app.ui.util.getStringOrEmpty
import com.valvirex.mobile.gap.R
import com.valvirex.velmedex.domain.home.profile.wallet.donations.model.CharityOrganizationModel
import com.valvirex.velmedex.domain.home.shared.rewards.model.ConversionListItems
import com.valvirex.velmedex.domain.home.shared.rewards.model.PointsConversionItem
import com.valvirex.velmedex.domain.home.shared.wallet.model.Wallet
import commonutils.ColorLink
import commonutils.formatAmount
import commonutils.formatPoints
import java.lang.ref.WeakReference

/**
 * The donations row's points part: the shopper's active points, the conversion options those
 * points can pay for (labelled "points = $amount"), and the link to the organizations page.
 */
class PointsBalanceMapper(context: Context) {

    /**
     * A weak reference, so this mapper alone does not keep the context from being collected; each
     * string is read through it.
     */
    private val contextRef = WeakReference(context)

    fun mapPointsBalance(
        wallet: Wallet,
        pointsConversionList: ConversionListItems,
        aboutOrganizationsUrl: String,
        viewUrlAction: (String) -> Unit
    ): PointsBalance {
        val activePoints = wallet.mtl.points.activePoints
        // An option costing exactly the active points is kept: with 500 active points, options of
        // 250 and 500 stay while 1000 is dropped.
        val amounts = pointsConversionList.filter { it.points <= activePoints }
        amounts.forEach { it.label = "${it.points.formatPoints()} = ${it.amount.formatAmount()}" }
        val learnMore = getStringOrEmpty(contextRef, R.string.text_wallet_rewards_learn_more_organizations)
        val aboutLink = SpannableString(learnMore).apply {
            // The span runs from 0 to the text's length, so a tap anywhere on the text calls
            // viewUrlAction with the organizations URL.
            setSpan(ColorLink(0xFF000000.toInt()) { viewUrlAction(aboutOrganizationsUrl) }, 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return PointsBalance(
            selectedOrganization = getStringOrEmpty(contextRef, R.string.text_donations_select_organization),
            activePoints = activePoints,
            donationAmounts = amounts,
            donateAction = {},
            aboutOrganizationsAction = aboutLink,
            selectedCharity = null
        )
    }

    data class PointsBalance(
        val selectedOrganization: String,
        val activePoints: Int,
        val donationAmounts: List<PointsConversionItem>,
        val donateAction: () -> Unit,
        val aboutOrganizationsAction: CharSequence,
        val selectedCharity: CharityOrganizationModel?
    )
}
