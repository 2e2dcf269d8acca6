/*
 * Holds an ExpiredCashAddCodeItem for its row; bind only stores the item in a private field and
 * changes no view, and the binding is not kept as a property.
 */
package wallet.rewards.ui

import androidx.recyclerview.widget.RecyclerView
import com.valvirex.velmedex.databinding.ItemWalletMyRewardsExpiredCashAddCodeBinding
import com.valvirex.velmedex.presentation.home.profile.wallet.rewards.redeem.model.MyRewardsEarnAndRedeemItem

class ExpiredCashAddCodeViewHolder(
    binding: ItemWalletMyRewardsExpiredCashAddCodeBinding
) : RecyclerView.ViewHolder(binding.root){

    private var expiredCashAddCodeItem: MyRewardsEarnAndRedeemItem.ExpiredCashAddCodeItem? =
        null

    fun bind(item: MyRewardsEarnAndRedeemItem.ExpiredCashAddCodeItem) {
        expiredCashAddCodeItem = item

    }
}
