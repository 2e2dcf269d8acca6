/*
 * Shows the selected shipping address row in the chooser list. bind stores the item id, and the
 * edit button, wired once at construction, passes that id to the edit callback. A click before the
 * first bind would read an uninitialised lateinit field and throw.
 */
package checkout.chooserlist.viewholder

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.valvirex.velmedex.databinding.ItemChooserListCheckedAcceleratedItemBinding
import com.valvirex.velmedex.presentation.home.mybag.checkout.chooserlist.model.ChooserItem
import app.core.Brand
import app.core.util.applyUnderline
import app.core.util.setDebounceClickListener
import app.ui.BrandConfig

class CheckedAcceleratedViewHolder(
    private val binding: ItemChooserListCheckedAcceleratedItemBinding,
    private val onGoToEditAddress: ((shippingAddressId: String) -> Unit)
) :
    RecyclerView.ViewHolder(binding.root) {
    private lateinit var itemId: String

    init {
        with(binding) {
            buttonEditAddress.setDebounceClickListener { onEditAddressClick() }
        }
    }

    private fun onEditAddressClick() {
        onGoToEditAddress(itemId)
    }

    fun bind(item: ChooserItem.ChooserItemCheckedAccelerated) {
        itemId = item.id
        binding.radioButton.isChecked = true
        binding.textHeader.text = item.header
        binding.textDescription.text = item.description
        binding.textFooter.text = item.footer
        binding.root.contentDescription = item.contentDescription
        // Non-editable items hide the edit button, so the callback can only fire for editable
        // addresses.
        binding.buttonEditAddress.isVisible = item.isEditable
        // Only for the matching brand is the existing label passed through applyUnderline.
        binding.buttonEditAddress.text = if (BrandConfig.getDefault().getBrand() == Brand.Athleta) {
            binding.buttonEditAddress.text.applyUnderline()
        } else {
            binding.buttonEditAddress.text
        }
    }
}
