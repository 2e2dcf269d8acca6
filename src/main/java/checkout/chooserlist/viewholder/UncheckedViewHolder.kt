/*
 * Binds a plain unselected chooser row whose click reports the id of the item last bound.
 */
package checkout.chooserlist.viewholder

import androidx.recyclerview.widget.RecyclerView
import app.core.util.setDebounceClickListener
import com.valvirex.velmedex.databinding.ItemChooserListUncheckedItemBinding
import com.valvirex.velmedex.presentation.home.mybag.checkout.chooserlist.model.ChooserItem
import com.valvirex.mobile.gap.R

class UncheckedViewHolder(
    private val binding: ItemChooserListUncheckedItemBinding,
    onItemClick: (String) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    private lateinit var itemId: String

    init {
        binding.root.setDebounceClickListener { onItemClick(itemId) }
    }

    fun bindUnchecked(item: ChooserItem.ChooserItemUnchecked) {
        itemId = item.id

        binding.rbSelected.isChecked = false
        binding.tvHeader.text = item.header
        binding.tvDetails.text = item.description
        binding.tvFooter.text = item.footer
        // For example, header "A", description "B" and footer "C" give "<not-checked label> A B
        // C".
        binding.root.contentDescription = "$notCheckedLabel ${item.header} ${item.description} ${item.footer}"
    }

    /**
     * Property initializers run in declaration order, so this is not yet set while init runs; bind
     * runs only after construction and sees it.
     */
    private val notCheckedLabel: String =
        binding.root.context.getString(R.string.text_accessibility_not_checked)
}
