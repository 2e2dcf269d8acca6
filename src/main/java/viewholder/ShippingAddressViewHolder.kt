/*
 * Fills a shipping-address row from one review item and wires two click callbacks. The callbacks
 * are set once in init and receive no item data, so the holder keeps no state between binds.
 * bindItem sets the texts and shows or hides the indicator. It also shows the message container
 * only when the item has a message.
 */
package viewholder

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.core.util.makeGone
import app.core.util.makeVisible
import app.core.util.setDebounceClickListener
import app.core.util.setMargins
import com.valvirex.velmedex.databinding.ItemShippingAcceleratedAddressBinding
import com.valvirex.velmedex.presentation.home.buy.acceleratedcheckout.review.model.AcceleratedReviewItem

internal class ShippingAddressViewHolder(
    private val binding: ItemShippingAcceleratedAddressBinding,
    onEditShippingAddress: () -> Unit,
    onUPSLocationAction: () -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    init {
        // Neither callback receives the item, so the caller must already know which address is
        // being edited.
        binding.buttonEdit.setDebounceClickListener { onEditShippingAddress() }
        binding.containerUps.setDebounceClickListener { onUPSLocationAction() }
    }

    fun bindItem(item: AcceleratedReviewItem.ShippingAddressAcceleratedItem) {
        binding.buttonEdit.text = item.buttonText
        binding.tvPersonName.text = item.userName
        binding.tvAddress.text = item.address
        binding.tvCityAndZipCode.text = item.cityAndZipCode
        // isUPSLocation only decides whether the indicator shows. The address texts above are set
        // in both cases.
        if (item.isUPSLocation) {
            binding.upsIndicator.makeVisible()
        } else {
            binding.upsIndicator.makeGone()
            // When the indicator is absent, the name gets a top margin of 4 and no other margins.
            binding.tvPersonName.setMargins(0, 4, 0, 0)
        }
        // Only null hides the container. An empty string still shows it, with empty text.
        binding.containerUps.isVisible = item.upsMessage != null
        // Text is written only for a non-null message. When the message is null, the old text is
        // left in place, but the container above is hidden.
        item.upsMessage?.let {
            binding.tvUpsMessage.text = item.upsMessage
        }
    }
}
