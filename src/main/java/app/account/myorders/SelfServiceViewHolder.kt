/*
 * Binds the order's self-service actions: a cancel link, a change-shipping-address link with a
 * separator, and a line of text about the time left to change the order. bind stores the order id
 * and the two window-limit strings, and the click listeners set in init pass them to the
 * callbacks, so bind must run before any tap. The underline style is applied once, in init.
 */
package app.account.myorders

import androidx.recyclerview.widget.RecyclerView
import app.core.Brand
import app.core.util.applyUnderline
import app.core.util.makeGone
import app.core.util.makeVisible
import app.core.util.setDebounceClickListener
import app.ui.BrandConfig
import com.valvirex.velmedex.databinding.ItemMyOrdersVisualTrackerSelfServiceBinding
import com.valvirex.velmedex.presentation.home.profile.account.myorders.details.model.MyOrderDetailsItem

internal class SelfServiceViewHolder(
    private val binding: ItemMyOrdersVisualTrackerSelfServiceBinding,
    private val onChangeShippingAddressClick: (String, String) -> Unit,
    private val onOrderCancelClick: (String, String) -> Unit

) : RecyclerView.ViewHolder(binding.root) {

    private lateinit var orderId: String
    private lateinit var cancellationWindowLimit: String
    private lateinit var changeShippingAddressWindowLimit: String

    init {
        binding.textCancel.setDebounceClickListener { invokeOrderCancelClick() }
        binding.textChangeShippingAddress.setDebounceClickListener { invokeChangeShippingAddressClick() }

        // The underline is applied once to the labels from the layout, and only when the brand is
        // not the one checked here; bind never changes these labels.
        if (BrandConfig.getDefault().getBrand() != Brand.OldNavy) {
            binding.textChangeShippingAddress.text = binding.textChangeShippingAddress.text.applyUnderline()
            binding.textCancel.text = binding.textCancel.text.applyUnderline()
        }
    }

    private fun invokeOrderCancelClick() {
        onOrderCancelClick.invoke(orderId, cancellationWindowLimit)
    }

    private fun invokeChangeShippingAddressClick() {
        onChangeShippingAddressClick.invoke(orderId, changeShippingAddressWindowLimit)
    }

    fun bind(selfService: MyOrderDetailsItem.MyOrderDetailsVisualTrackerSelfService) {
        // Null id or limit values become empty strings, so each lateinit field is set on every
        // bind.
        orderId = selfService.orderId ?: ""
        cancellationWindowLimit = selfService.cancellationWindowLimit ?: ""
        changeShippingAddressWindowLimit = selfService.changeShippingAddressWindowLimit ?: ""
        binding.textTimeChangeOrder.text = selfService.textTimeChangeOrder
        // The separator is hidden and shown together with the change-address link; the cancel link
        // stays visible either way.
        if (selfService.hideChangeShippingAddressWindowLimit) {
            binding.textChangeShippingAddress.makeGone()
            binding.imageVerticalSeparator.makeGone()
        } else {
            binding.textChangeShippingAddress.makeVisible()
            binding.imageVerticalSeparator.makeVisible()
        }
    }
}
