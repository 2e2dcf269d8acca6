/*
 * Binds an unselected saved-payment row. The row and remove-button listeners are wired once in the
 * constructor and read itemId when tapped, so they act on the item last bound. Each bind resets
 * every view it touches, because a recycled holder keeps the previous item's state.
 */
package checkout.chooserlist.viewholder

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.core.util.makeGone
import app.core.util.makeVisible
import app.core.util.setDebounceClickListener
import com.valvirex.velmedex.databinding.ItemChooserListUncheckedAcceleratedPaymentMethodItemBinding
import com.valvirex.velmedex.presentation.home.mybag.checkout.chooserlist.model.ChooserItem

class UncheckedAcceleratedPaymentMethodViewHolder(
    private val binding: ItemChooserListUncheckedAcceleratedPaymentMethodItemBinding,
    onItemClick: (String) -> Unit,
    onRemoveAction: (String) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Bind must set this before any click; a tap before the first bind would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var itemId: String

    init {
        binding.buttonRemove.setDebounceClickListener { onRemoveAction(itemId) }

        binding.root.setDebounceClickListener { onItemClick(itemId) }
    }

    fun bindAcceleratedPaymentMethod(item: ChooserItem.ChooserItemUncheckedAcceleratedPaymentMethod) {
        itemId = item.id

        binding.rbSelected.isChecked = false
        binding.cardType.text = item.header
        // An empty expiredDate hides the date; otherwise the date is shown again, since an earlier
        // item may have hidden it.
        if (item.expiredDate.isEmpty())
            binding.expiredDate.makeGone()
        else {
            binding.expiredDate.makeVisible()
            binding.expiredDate.text = item.expiredDate
        }
        binding.iconCard.background = ContextCompat.getDrawable(binding.root.context, item.iconCard)
        binding.root.contentDescription = item.contentDescription

        binding.buttonRemove.visibility = if (item.isEditable) View.VISIBLE else View.GONE

        binding.tenderShiftView.visibility =
            if (item.isTenderShiftMessageVisible) View.VISIBLE else View.GONE
    }
}
