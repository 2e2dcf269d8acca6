/*
 * Shows the header of the promo and bonus cash list. bind copies the header's title and its
 * applied promos total into two text views, and the row handles no clicks.
 */
package app.rewards.adapter

import androidx.recyclerview.widget.RecyclerView
import com.valvirex.velmedex.databinding.ItemPromoBonusCashBottomSheetHeaderBinding
import com.valvirex.velmedex.presentation.home.buy.rewards.model.PromoRewardsModel

class PromoHeaderViewHolder(
    private val binding: ItemPromoBonusCashBottomSheetHeaderBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(header: PromoRewardsModel.PromoRewardsHeader) {
        binding.tvYourDiscounts.text = header.title
        binding.tvTotalWithPromos.text = header.appliedPromosAmount
    }
}
