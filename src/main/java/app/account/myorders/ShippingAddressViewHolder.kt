/*
 * Shows the shipping address card of an order: the recipient's full name and two address lines,
 * copied straight from the item with no formatting.
 */
package app.account.myorders

import androidx.recyclerview.widget.RecyclerView
import com.valvirex.velmedex.databinding.ItemMyOrdersVisualTrackerShippingAddressBinding
import com.valvirex.velmedex.presentation.home.profile.account.myorders.details.model.MyOrderDetailsItem

internal class ShippingAddressViewHolder(
    private val binding: ItemMyOrdersVisualTrackerShippingAddressBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Each field is assigned as given, so a null or empty value simply leaves that line blank.
     */
    fun bind(address: MyOrderDetailsItem.MyOrderDetailsVisualTrackerAddress) {
        binding.textFullName.text = address.fullName
        binding.textAddressFirstLine.text = address.addressFirstLine
        binding.textAddressSecondLine.text = address.addressSecondLine
    }
}
