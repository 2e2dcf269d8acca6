/*
 * Binds a quarterly summary card header: it sets the duration title and chooses the card corner
 * radius by brand.
 */
package wallet.rewards.ui

import androidx.recyclerview.widget.RecyclerView
import app.core.Brand
import app.ui.BrandConfig
import com.valvirex.velmedex.databinding.ItemWalletQuarterlyCoreBinding
import com.valvirex.velmedex.presentation.home.profile.wallet.rewards.redeem.model.MyRewardsEarnAndRedeemItem
import com.valvirex.mobile.gap.R

class QuarterlyCoreViewHolder(
    private val binding: ItemWalletQuarterlyCoreBinding,
) :
    RecyclerView.ViewHolder(binding.root) {

    fun bindCoreItem(item: MyRewardsEarnAndRedeemItem.QuarterlyCoreItem) {
        binding.textDurationTitle.text = item.durationTitle
        // Both branches assign the radius, so a recycled card never keeps the previous brand's
        // value; Old Navy gets radius_corner_6 and every other brand gets dimen_0.
        if (BrandConfig.getDefault().getBrand() == Brand.OldNavy) {
            binding.cardContainer.radius =
                binding.root.context.resources.getDimension(R.dimen.radius_corner_6)
        } else {
            binding.cardContainer.radius =
                binding.root.context.resources.getDimension(R.dimen.dimen_0)
        }
    }
}
