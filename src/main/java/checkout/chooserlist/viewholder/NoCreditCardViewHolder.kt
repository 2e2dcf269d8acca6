/*
 * Binds the chooser row for the no-credit-card-needed case; only its divider changes per item.
 */
package checkout.chooserlist.viewholder

import androidx.recyclerview.widget.RecyclerView
import com.valvirex.velmedex.databinding.ItemChooserListNoCreditCardNeededBinding
import com.valvirex.velmedex.presentation.home.mybag.checkout.chooserlist.model.ChooserItem

class NoCreditCardViewHolder(
    private val binding: ItemChooserListNoCreditCardNeededBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bindNoCreditCard(item: ChooserItem.ChooserItemNoCreditCardNeeded) {
        // This value goes straight to the view's visibility, so it must be VISIBLE, INVISIBLE or
        // GONE.
        binding.divider.visibility = item.dividerVisibility
    }
}
