/*
 * Binds a vendor payment row whose checkbox mirrors the item's isChecked. The row click reports
 * vendorCardId, which each bind refreshes.
 */
package checkout.chooserlist.viewholder

import androidx.recyclerview.widget.RecyclerView
import app.core.util.setDebounceClickListener
import com.valvirex.velmedex.databinding.ItemChooserListVendorItemBinding
import com.valvirex.velmedex.presentation.home.mybag.checkout.chooserlist.model.ChooserItem
import com.valvirex.mobile.gap.R

class VendorViewHolder(
    private val binding: ItemChooserListVendorItemBinding,
    onItemClick: (String) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    private lateinit var vendorCardId: String

    init {
        binding.root.setDebounceClickListener { onItemClick(vendorCardId) }
    }

    fun bindVendor(itemVendor: ChooserItem.ChooserItemVendor) {
        vendorCardId = itemVendor.id

        binding.ivIcon.setImageResource(itemVendor.image)

        binding.cbSelected.isChecked = itemVendor.isChecked

        // The matching state label goes before the item's own description, for example "<checked
        // label> <item text>" when isChecked is true.
        binding.root.contentDescription =
            (if (itemVendor.isChecked) checkedLabel else notCheckedLabel) + " " + itemVendor.contentDescription
    }

    /**
     * Both labels are loaded once per holder and reused on every bind; they are initialized after
     * init, which does not read them.
     */
    private val notCheckedLabel: String =
        binding.root.context.getString(R.string.text_accessibility_not_checked)
    private val checkedLabel: String =
        binding.root.context.getString(R.string.text_accessibility_checked)
}
