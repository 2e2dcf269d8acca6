/*
 * Renders the show-or-hide-all row for accelerated options: bind sets the icon and text from the
 * item, and row clicks go to a callback fixed at construction.
 */
package checkout.chooserlist.viewholder

import androidx.recyclerview.widget.RecyclerView
import app.core.util.setDebounceClickListener
import com.valvirex.velmedex.databinding.ItemAcceleratedShowOrHideAllBinding
import com.valvirex.velmedex.presentation.home.mybag.checkout.chooserlist.model.ChooserItem

class ShowOrHideAllViewHolder(
    private val binding: ItemAcceleratedShowOrHideAllBinding,
    private val onShowOrHideAllClicked: () -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    init {
        // The listener is set once here rather than in bind, so rebinding a recycled holder adds
        // no extra listener.
        binding.root.setDebounceClickListener { onShowOrHideAllClicked() }
    }

    fun bindShowOrHideAll(item: ChooserItem.ChooserItemShowOrHideAllAccelerated) {
        binding.ivShowOrHideIcon.setImageResource(item.icon)
        binding.tvShowOrHideText.text = item.description
    }
}
