/*
 * Fills a rewards bonus row with a header, subtitle, amount and tint colour, and reports row taps
 * using the option's position as the action code.
 */
package wallet

import androidx.recyclerview.widget.RecyclerView
import com.valvirex.velmedex.databinding.ItemWalletRewardsBonusBinding
import com.valvirex.velmedex.presentation.home.shared.WalletItem
import com.valvirex.velmedex.presentation.home.shared.WalletItem.RewardOption

class RewardBonusViewHolder(
    private val binding: ItemWalletRewardsBonusBinding,
    private val callback: (actionCode: Int, data: WalletItem?) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(rewardOption: RewardOption) {
        binding.d.text = rewardOption.headerText
        binding.c.text = rewardOption.subtitle
        binding.b.text = rewardOption.amount
        binding.e.setBackgroundColor(rewardOption.tintColor)
        // The listener is replaced on each bind, so a reused holder reports the position of the
        // option that is bound now.
        binding.root.setOnClickListener {
            callback(rewardOption.position, null)
        }
    }
}
