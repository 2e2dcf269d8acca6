/*
 * Binds the earn-more-points row with the item's description and card image, and wires b to
 * applyPromotionAction without any per-item data. For one brand value it also start-aligns e and
 * replaces b's text with applyUnderline() of that text. Other brands leave both views as they are.
 */
package wallet.rewards.ui

import android.view.Gravity
import androidx.recyclerview.widget.RecyclerView
import app.core.Brand
import app.core.util.applyUnderline
import app.core.util.setDebounceClickListener
import app.ui.BrandConfig
import com.valvirex.velmedex.databinding.ItemWalletEarnMorePointsBinding
import com.valvirex.velmedex.presentation.home.profile.wallet.rewards.redeem.model.MyRewardsEarnAndRedeemItem.EarnPointsItem

class EarnMorePointsViewHolder(
    private val binding: ItemWalletEarnMorePointsBinding,
    private val applyPromotionAction: () -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    init {
        binding.b.setDebounceClickListener {
            applyPromotionAction()
        }
    }

    fun bind(earnPointsItem: EarnPointsItem) {
        binding.run {
            d.text = earnPointsItem.description

            c.setImageResource(earnPointsItem.creditCardImage)

            when (BrandConfig.getDefault().getBrand()) {
                Brand.Athleta -> {
                    e.gravity = Gravity.START
                    // Builds the new label from b's existing text rather than from item data,
                    // since the item supplies no label for b.
                    b.text = b.text.applyUnderline()
                }

                else -> {
                    // do nothing
                }
            }
        }

    }
}
