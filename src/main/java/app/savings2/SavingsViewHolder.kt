/*
 * Fills one savings row with an HTML-rendered name, an optional code and an amount.
 */
package app.savings2

import android.text.Html
import androidx.recyclerview.widget.RecyclerView
import app.core.util.makeGone
import app.core.util.makeVisible
import com.valvirex.velmedex.databinding.ItemSavingsBinding
import com.valvirex.velmedex.presentation.home.shared.dropship.model.MyBagUIModel

class SavingsViewHolder(private val binding: ItemSavingsBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bindSavingItem(savingItem: MyBagUIModel.MyBagShippingNorthStarLeftAlignedProductCardItem.SavingItem) {
        // Flag 0 is legacy mode, which renders markup in displayName as styled text.
        binding.tvSavingsName.text = Html.fromHtml(savingItem.displayName, 0)

        // A null or empty code hides the view. Holders are recycled, so the else branch must make
        // it visible again.
        if (savingItem.code.isNullOrEmpty()) binding.tvSavingsCode.makeGone()
        else {
            binding.tvSavingsCode.text = savingItem.code
            binding.tvSavingsCode.makeVisible()
        }

        binding.tvSavingsValue.text = savingItem.amount
    }
}
