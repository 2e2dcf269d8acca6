/*
 * Row view holder for the chooser list's add-new entry: the whole row forwards clicks to the
 * injected callback, and bind only sets the label from the item's description.
 */
package checkout.chooserlist.viewholder

import androidx.recyclerview.widget.RecyclerView
import com.valvirex.velmedex.databinding.ItemAcceleratedAddNewItemBinding
import com.valvirex.velmedex.presentation.home.mybag.checkout.chooserlist.model.ChooserItem
import app.core.util.setDebounceClickListener

class AddNewItemViewHolder(
    private val binding: ItemAcceleratedAddNewItemBinding,
    private val onAddNewItemClicked: () -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    init {
        with(binding.root) {
            // Attached once in init, so rebinding a recycled holder never adds a second listener.
            setDebounceClickListener { invokeAddNewItemClicked() }
        }
    }

    private fun invokeAddNewItemClicked() {
        onAddNewItemClicked()
    }

    fun bind(item: ChooserItem.ChooserItemAddNewAccelerated) {
        binding.tvAddNewItem.text = item.description
    }
}
