/*
 * Shows a selectable vendor card; the whole card is clickable and reports the bound vendor's id.
 * The callback is captured by the listener lambda in init rather than stored as a field, and bind
 * supplies the id that a later click reads.
 */
package checkout.chooserlist.viewholder

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.fullstory.FS
import com.valvirex.velmedex.databinding.ItemChooserListVendorAcceleratedBinding
import com.valvirex.velmedex.presentation.home.mybag.checkout.chooserlist.model.ChooserItem
import app.core.util.setDebounceClickListener

class VendorAcceleratedViewHolder(
    private val binding: ItemChooserListVendorAcceleratedBinding,
    onItemClick: (String) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    private lateinit var vendorCardId: String

    init {
        with(binding.root) {
            setDebounceClickListener { onVendorCardClick(onItemClick) }
        }
    }

    private fun onVendorCardClick(onItemClick: (String) -> Unit) {
        onItemClick(vendorCardId)
    }

    fun bind(itemVendor: ChooserItem.ChooserItemVendorAccelerated) {
        vendorCardId = itemVendor.id
        FS.Resources_setImageResource(binding.imageVendor, itemVendor.image)
        // Unlike the checked rows, the radio state comes from the item, so the card can appear
        // unselected.
        binding.radioButton.isChecked = itemVendor.isChecked
        binding.layoutVendorCard.background = ContextCompat.getDrawable(
            binding.root.context,
            itemVendor.background
        )
        binding.root.contentDescription = itemVendor.contentDescription
    }
}
