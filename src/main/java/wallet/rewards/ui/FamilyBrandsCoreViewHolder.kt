/*
 * Binds the family-brands core row: four visibility values from the item go to f, e, g and d, and
 * the two-, three- and four-brand texts fill p, o and m. The corner radius of k then depends on
 * the configured brand. One brand uses the radius_corner_6 dimension and every other brand uses
 * dimen_0.
 */
package wallet.rewards.ui

import androidx.recyclerview.widget.RecyclerView
import app.core.Brand
import app.ui.BrandConfig
import com.valvirex.velmedex.databinding.ItemWalletFamilyCoreBinding
import com.valvirex.velmedex.presentation.home.profile.wallet.rewards.redeem.model.MyRewardsEarnAndRedeemItem.FamilyBrandsCoreItem
import com.valvirex.mobile.gap.R

class FamilyBrandsCoreViewHolder(
    private val binding: ItemWalletFamilyCoreBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: FamilyBrandsCoreItem) {
        binding.run {
            f.setVisibility(item.gapCheckVisibility)
            e.setVisibility(item.bananaRepublicCheckVisibility)
            g.setVisibility(item.oldNavyCheckVisibility)
            d.setVisibility(item.athletaCheckVisibility)

            p.text = item.twoBrands
            o.text = item.threeBrands
            m.text = item.fourBrands
        }

        // Both branches assign the radius, so every bind sets k's radius instead of relying on the
        // value from the layout.
        when (BrandConfig.getDefault().getBrand()) {
            Brand.OldNavy -> {
                binding.k.radius = binding.root.context.resources.getDimension(R.dimen.radius_corner_6)
            }
            else -> {
                binding.k.radius = binding.root.context.resources.getDimension(R.dimen.dimen_0)
            }
        }
    }
}
