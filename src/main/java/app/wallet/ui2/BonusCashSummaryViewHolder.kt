/*
 * Draws a summary row using the colours and values carried by the item. The text comes from one of
 * two string templates, depending on whether a name is present. That text goes through
 * TextLinkUtils.setTextWithLinks, and only then is the text colour applied.
 */
package app.wallet.ui2

import androidx.recyclerview.widget.RecyclerView
import app.core.text.TextLinkUtils
import app.core.util.formatCurrencyNoDecimals
import com.valvirex.velmedex.databinding.ItemQuanoRixUserStateBinding
import com.valvirex.velmedex.presentation.home.profile.wallet.cash.model.QuanoRixItem
import com.valvirex.mobile.gap.R

class BonusCashSummaryViewHolder(
    private val binding: ItemQuanoRixUserStateBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(gapCashSuperCashSummaryItem: QuanoRixItem.BonusCashSummaryItem) = with(binding) {
        // setBackgroundColor expects a colour int, not a resource id, so backgroundColor must
        // already be a resolved colour.
        binding.root.setBackgroundColor(gapCashSuperCashSummaryItem.backgroundColor)

        // An empty name selects the template without a name, which takes only the amount and the
        // type. Any non-empty name uses the other template, with the name as the first argument.
        val stateText = if (gapCashSuperCashSummaryItem.name.isEmpty()) {
            itemView.resources.getString(
                R.string.wallet_rewards_user_state_without_username,
                gapCashSuperCashSummaryItem.amount.formatCurrencyNoDecimals(),
                gapCashSuperCashSummaryItem.type
            )
        } else {
            // In both branches the amount is formatted by formatCurrencyNoDecimals before it is
            // substituted.
            itemView.resources.getString(
                R.string.wallet_rewards_user_state,
                gapCashSuperCashSummaryItem.name,
                gapCashSuperCashSummaryItem.amount.formatCurrencyNoDecimals(),
                gapCashSuperCashSummaryItem.type
            )
        }.also { rawText ->
            TextLinkUtils.setTextWithLinks(binding.b, rawText)
        }

        binding.b.setTextColor(gapCashSuperCashSummaryItem.textColor)
    }
}
