/*
 * Binds a loyalty-reward row by copying subTitle, title and incrementPoints into f, d and e. It
 * has no click handling or stored state, so each bind replaces what these three views show.
 */
package wallet.rewards.ui

import androidx.recyclerview.widget.RecyclerView
import com.valvirex.velmedex.databinding.ItemLoyaltyRewardBinding
import com.valvirex.velmedex.presentation.home.profile.wallet.rewards.redeem.model.MyRewardsEarnAndRedeemItem.LoyaltyRewardItem

class LoyaltyRewardViewHolder(
    private val binding: ItemLoyaltyRewardBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(loyaltyRewardItem: LoyaltyRewardItem) {
        binding.run {
            f.text = loyaltyRewardItem.subTitle
            d.text = loyaltyRewardItem.title
            e.text = loyaltyRewardItem.incrementPoints
        }
    }
}
