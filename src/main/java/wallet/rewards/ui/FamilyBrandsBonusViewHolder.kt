/*
 * Binds the family-brands bonus row: description goes to p, and four visibility values from the
 * item go straight to f, e, g and d through setVisibility. The two-, three- and four-brand texts
 * fill o, n and l. It has no click handling or stored state.
 */
package wallet.rewards.ui

import androidx.recyclerview.widget.RecyclerView
import com.valvirex.velmedex.databinding.ItemFamilyBrandsBonusBinding
import com.valvirex.velmedex.presentation.home.profile.wallet.rewards.redeem.model.MyRewardsEarnAndRedeemItem.FamilyBrandsBonusItem

class FamilyBrandsBonusViewHolder(
    private val binding: ItemFamilyBrandsBonusBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: FamilyBrandsBonusItem) {
        binding.run {
            p.text = item.description
            f.setVisibility(item.gapCheckVisibility)
            e.setVisibility(item.bananaRepublicCheckVisibility)
            g.setVisibility(item.oldNavyCheckVisibility)
            d.setVisibility(item.athletaCheckVisibility)
            o.text = item.twoBrands
            n.text = item.threeBrands
            l.text = item.fourBrands
        }

    }
}
