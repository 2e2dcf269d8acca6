/*
 * Shows the selected UPS access-point delivery row and offers a button that runs the launch
 * callback with no argument. bind fills the texts and decides from the item whether that button
 * shows.
 */
package checkout.chooserlist.viewholder

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.valvirex.velmedex.databinding.ItemChooserListUpsCheckedAcceleratedItemBinding
import com.valvirex.velmedex.presentation.home.mybag.checkout.chooserlist.model.ChooserItem
import app.core.Brand
import app.core.util.applyUnderline
import app.core.util.setDebounceClickListener
import app.ui.BrandConfig

class CheckedAcceleratedUpsViewHolder(
    private val binding: ItemChooserListUpsCheckedAcceleratedItemBinding,
    private val onGoToLaunchUPSAccess: () -> Unit
) :
    RecyclerView.ViewHolder(binding.root) {

    init {
        with(binding) {
            buttonEditAddress.setDebounceClickListener { onLaunchUPSClick() }
        }
    }

    private fun onLaunchUPSClick() {
        onGoToLaunchUPSAccess()
    }

    fun bind(item: ChooserItem.ChooserItemCheckedAcceleratedUPS) {
        // Read on every bind, so the brand is whatever the default config returns at that moment.
        val brand = BrandConfig.getDefault().getBrand()
        binding.radioButton.isChecked = true
        binding.textHeader.text = item.header
        binding.textDescription.text = item.description
        binding.textFooter.text = item.footer
        binding.root.contentDescription = item.contentDescription
        binding.buttonEditAddress.isVisible = item.isEditable
        // The button's current text is reused: for the one matching brand it is passed through
        // applyUnderline, otherwise it is left as is.
        binding.buttonEditAddress.text =
            if (brand == Brand.Athleta) binding.buttonEditAddress.text.applyUnderline() else binding.buttonEditAddress.text
    }
}
