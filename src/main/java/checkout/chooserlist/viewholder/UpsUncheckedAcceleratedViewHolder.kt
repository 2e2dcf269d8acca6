/*
 * Binds the UPS accelerated row. The edit button launches UPS access through a no-argument
 * callback, so no item id is stored. Bind fills the texts, the button visibility and the button
 * label from the item.
 */
package checkout.chooserlist.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.core.util.setDebounceClickListener
import com.valvirex.velmedex.databinding.ItemChooserListUpsUncheckedAcceleratedItemBinding
import com.valvirex.velmedex.presentation.home.mybag.checkout.chooserlist.model.ChooserItem

class UpsUncheckedAcceleratedViewHolder(
    private val binding: ItemChooserListUpsUncheckedAcceleratedItemBinding,
    private val onGoToLaunchUPSAccess: () -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    init {
        binding.buttonEditAddress.setDebounceClickListener { onGoToLaunchUPSAccess() }
        // The radio button is cleared only here at construction; bind does not touch it.
        binding.rbSelected.isChecked = false
    }

    fun bindUps(item: ChooserItem.ChooserItemUncheckedAcceleratedUPS) {
        binding.tvHeader.text = item.header
        binding.tvDetails.text = item.description
        binding.tvFooter.text = item.footer
        binding.root.contentDescription = item.contentDescription

        binding.buttonEditAddress.visibility = if (item.isEditable) View.VISIBLE else View.GONE

        binding.buttonEditAddress.text = item.editCta
    }
}
