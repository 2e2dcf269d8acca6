/*
 * Binds an expired-cash row: the title and expirationText go to f and e, and b's label is the
 * text_points_convert string resource. bind stores the item so the listener attached once in init
 * hands the item bound last to convertPointsAction. Taps before the first bind do nothing.
 */
package wallet.rewards.ui

import androidx.recyclerview.widget.RecyclerView
import app.core.Brand
import app.core.util.applyUnderline
import app.core.util.setDebounceClickListener
import app.ui.BrandConfig
import com.valvirex.velmedex.databinding.ItemWalletMyRewardsExpiredCashBinding
import com.valvirex.velmedex.presentation.home.profile.wallet.rewards.redeem.model.MyRewardsEarnAndRedeemItem
import com.valvirex.mobile.gap.R

class ExpiredCashViewHolder(
    private val binding: ItemWalletMyRewardsExpiredCashBinding,
    private val convertPointsAction: (expiredCashItem: MyRewardsEarnAndRedeemItem.ExpiredCashItem) -> Unit
) : RecyclerView.ViewHolder(binding.root){

    private var expiredCashItem: MyRewardsEarnAndRedeemItem.ExpiredCashItem? = null

    init {
        binding.b.setDebounceClickListener {
            val item = expiredCashItem ?: return@setDebounceClickListener
            convertPointsAction(item)
        }
    }

    fun bind(item: MyRewardsEarnAndRedeemItem.ExpiredCashItem) {
        expiredCashItem = item

        val context = binding.root.context

        // The label comes from resources, not from the item, so every row gets the same text; only
        // whether applyUnderline() is applied depends on the brand.
        when (BrandConfig.getDefault().getBrand()) {
            Brand.Athleta -> {
                binding.b.text = context.getString(R.string.text_points_convert).applyUnderline()
            }
            else -> {
                binding.b.text = context.getString(R.string.text_points_convert)
            }
        }

        binding.run {
            f.text = item.title
            e.text = item.expirationText
        }
    }
}
