/*
 * Binds an unselected accelerated chooser row with an optional edit-address button. As in the
 * other chooser rows, the click listeners are wired once and read itemId at tap time. So both the
 * row and the edit button report the id of the item last bound.
 */
package checkout.chooserlist.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.core.Brand
import app.core.util.applyUnderline
import app.core.util.setDebounceClickListener
import app.ui.BrandConfig
import com.valvirex.velmedex.databinding.ItemChooserListUncheckedAcceleratedItemBinding
import com.valvirex.velmedex.presentation.home.mybag.checkout.chooserlist.model.ChooserItem

class UncheckedAcceleratedViewHolder(
    private val binding: ItemChooserListUncheckedAcceleratedItemBinding,
    onItemClick: (String) -> Unit,
    onGoToEditAddress: (String) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Bind assigns this first; a click before any bind would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var itemId: String

    init {
        binding.buttonEditAddress.setDebounceClickListener { onGoToEditAddress(itemId) }

        binding.root.setDebounceClickListener { onItemClick(itemId) }
    }

    fun bindAccelerated(item: ChooserItem.ChooserItemUncheckedAccelerated) {
        itemId = item.id

        binding.rbSelected.isChecked = false
        binding.tvHeader.text = item.header
        binding.tvDetails.text = item.description
        binding.tvFooter.text = item.footer
        binding.root.contentDescription = item.contentDescription

        binding.buttonEditAddress.visibility = if (item.isEditable) View.VISIBLE else View.GONE

        // The Athleta brand shows the edit-address label underlined.
        binding.buttonEditAddress.text = if (BrandConfig.getDefault().getBrand() == Brand.Athleta)
            // The underline is applied to the label the button already holds from its layout; the
            // item supplies no text for this button.
            binding.buttonEditAddress.text.applyUnderline()
        else
            binding.buttonEditAddress.text
    }
}
