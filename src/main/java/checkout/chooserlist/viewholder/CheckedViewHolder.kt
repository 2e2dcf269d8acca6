/*
 * Plain selected row with header, description and footer and no click handling.
 */
package checkout.chooserlist.viewholder

import androidx.recyclerview.widget.RecyclerView
import com.valvirex.velmedex.databinding.ItemChooserListCheckedItemBinding
import com.valvirex.velmedex.presentation.home.mybag.checkout.chooserlist.model.ChooserItem
import com.valvirex.mobile.gap.R

class CheckedViewHolder(private val binding: ItemChooserListCheckedItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Looked up once per holder rather than on every bind.
     */
    private val accessibilityCheckedText: String =
        binding.root.context.getString(R.string.text_accessibility_checked)

    fun bind(item: ChooserItem.ChooserItemChecked) {
        binding.radioButton.isChecked = true
        binding.textHeader.text = item.header
        binding.textDescription.text = item.description
        binding.textFooter.text = item.footer
        // Spoken text is the prefix followed by the three texts separated by spaces; header "A",
        // description "B" and footer "C" give "<prefix> A B C".
        binding.root.contentDescription =
            "$accessibilityCheckedText ${item.header} ${item.description} ${item.footer}"
    }
}
