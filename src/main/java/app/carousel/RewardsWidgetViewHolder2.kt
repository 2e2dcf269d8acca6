/*
 * Sets up a pager of reward options with a scroll indicator, passing each reward click to
 * onCashRewardsClicked. The pager adapter, indicator controller and starting page are created in
 * bind.
 */
package app.carousel

import androidx.recyclerview.widget.RecyclerView
import app.core.util.makeVisible
import app.ui.HorizontalScrollImageController
import app.wallet.rewards3.WalletRewardsPagerAdapter
import com.valvirex.velmedex.databinding.LayoutWalletRewardsWidgetBinding
import com.valvirex.velmedex.presentation.home.browse.shop.featured.model.FeaturedItem.CashWidgetItem
import com.valvirex.velmedex.presentation.home.shared.WalletItem.RewardOption
import com.valvirex.mobile.gap.R

class RewardsWidgetViewHolder2(
    private val binding: LayoutWalletRewardsWidgetBinding,
    private val onCashRewardsClicked: (rewardOption: RewardOption) -> Unit) : RecyclerView.ViewHolder(binding.root) {

    private var rewardsPagerAdapter: WalletRewardsPagerAdapter? = null

    fun bind(cashWidgetItem: CashWidgetItem) {
        // The setup runs only while rewardsPagerAdapter is null.
        if (rewardsPagerAdapter == null) {
            val rewardsList = cashWidgetItem.rewardsList

            binding.viewPagerRewardsWidget.adapter = WalletRewardsPagerAdapter(rewardsList, onCashRewardsClicked)

            // The indicator controller is given the reward count, so its dots match the number of
            // pages.
            val horizontalScrollImageController =
                HorizontalScrollImageController(
                    binding.root.context,
                    binding.scrollImagesIndicator,
                    binding.viewPagerRewardsWidget,
                    binding.linearScrollIndicator,
                    rewardsList.size
                )

            // Three drawables are passed to the indicator: a solid white round, a 50% white round,
            // and a very small 50% white round.
            horizontalScrollImageController.setIndicatorDrawables(R.drawable.round_white_background, R.drawable.round_white_50_background, R.drawable.round_very_small_white_50_background)
            // Starts the pager and indicator on the first reward.
            horizontalScrollImageController.scrollToItem(0)

            // With a single reward, the indicator layout is made visible explicitly.
            if (rewardsList.size == 1) {
                binding.linearScrollIndicator.makeVisible()
            }
        }
    }
}
