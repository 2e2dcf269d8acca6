/*
 * Binds the pickup person row, and forwards taps on its edit button to the callback passed in at
 * construction.
 */
package app.checkout.pickup

import androidx.recyclerview.widget.RecyclerView
import app.core.util.setDebounceClickListener
import com.valvirex.velmedex.databinding.ItemPickupAcceleratedPersonBinding
import com.valvirex.velmedex.presentation.home.buy.acceleratedcheckout.review.model.AcceleratedReviewItem

class PickupPersonViewHolder(
    private val binding: ItemPickupAcceleratedPersonBinding,
    private var onEditPickupPerson: () -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    init {
        // Set once in init, so the callback does not depend on the bound item, and bind only
        // changes the texts.
        binding.buttonEdit.setDebounceClickListener { onEditPickupPerson() }
    }

    fun bind(item: AcceleratedReviewItem.PickUpPersonInfoAcceleratedItem) {
        binding.tvPickUpPersonName.text = item.userName
        binding.tvPickUpPersonNumber.text = item.cellphone
        binding.buttonEdit.text = item.buttonText
    }
}
