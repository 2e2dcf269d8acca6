/*
 * Shows an already selected payment method row in the chooser list. bind copies the item's id into
 * the holder, and the remove button, wired once at construction, hands that id to the callback.
 * bind must therefore run before any click can be handled.
 */
package checkout.chooserlist.viewholder

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.valvirex.velmedex.databinding.ItemChooserListCheckedAcceleratedPaymentMethodItemBinding
import com.valvirex.velmedex.presentation.home.mybag.checkout.chooserlist.model.ChooserItem
import app.core.util.makeGone
import app.core.util.makeVisible
import app.core.util.setDebounceClickListener

class CheckedAcceleratedPaymentMethodViewHolder(
    private val binding: ItemChooserListCheckedAcceleratedPaymentMethodItemBinding,
    private val onRemoveAction: ((paymentId: String) -> Unit)
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Holds the id of the currently bound item; reading it before the first bind throws because it
     * is lateinit.
     */
    private lateinit var itemId: String

    init {
        with(binding) {
            buttonRemove.setDebounceClickListener { onRemoveClick() }
        }
    }

    private fun onRemoveClick() {
        onRemoveAction(itemId)
    }

    fun bind(item: ChooserItem.ChooserItemCheckedAcceleratedPaymentMethod) {
        itemId = item.id
        binding.radioButton.isChecked = true
        binding.textHeader.text = item.header
        // An empty expiry string hides the field entirely rather than leaving a blank line.
        if (item.expiredDate.isEmpty()) {
            binding.expiredDate.makeGone()
        } else {
            binding.expiredDate.makeVisible()
            binding.expiredDate.text = item.expiredDate
        }
        binding.imageCard.background = ContextCompat.getDrawable(
            binding.root.context,
            item.iconCard
        )
        binding.root.contentDescription = item.contentDescription
        // Non-editable items hide the remove button, so no removal can start from them.
        binding.buttonRemove.isVisible = item.isEditable
        binding.tenderShiftView.isVisible = item.isTenderShiftMessageVisible
    }
}
