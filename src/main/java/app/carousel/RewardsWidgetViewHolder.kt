/*
 * Shows the loyalty card widget for one feed row by passing the bound card info and the click
 * callback to the widget's bindCardInfo.
 */
package app.carousel

import androidx.recyclerview.widget.RecyclerView
import com.valvirex.velmedex.databinding.ItemFeaturedRewardsWidgetBinding
import com.valvirex.velmedex.presentation.home.browse.shop.featured.model.FeaturedItem

class RewardsWidgetViewHolder(
    private val binding: ItemFeaturedRewardsWidgetBinding,
    private val onRewardsWidgetClicked: () -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(rewardsWidgetItem: FeaturedItem.RewardsWidgetItem) {
        binding.rewardsWidget.bindCardInfo(rewardsWidgetItem.loyaltyCardInfo, onRewardsWidgetClicked)
    }
}
