/*
 * Binds one order item row that shows product details and a radio group for shipping the item to
 * an address or cancelling it. The checked-change listener writes the choice back into the
 * UpdateOrderItem stored in the owning UpdateOrderAdapter's items list, then calls onItemChanged.
 * The item's flags, not the view, hold the selection, and bind restores the radio group from them.
 */
package app.order.update

import androidx.recyclerview.widget.RecyclerView
import app.extensions.loadFitCenter
import app.orderitem.UpdateOrderItem
import app.updateorder.UpdateOrderAdapter
import com.valvirex.velmedex.databinding.ItemUpdateOrderBinding
import com.valvirex.mobile.gap.R

internal class UpdateOrderViewHolder(
    private val binding: ItemUpdateOrderBinding,
    private val onItemChanged:()->Unit
) : RecyclerView.ViewHolder(binding.root) {

    init {
        binding.updateOptions.setOnCheckedChangeListener { _, checkedId ->
            val adapter = bindingAdapter as UpdateOrderAdapter
            // The item is looked up by the current position when the check changes, so a recycled
            // holder updates the item it now shows.
            val updateItem=adapter.items[absoluteAdapterPosition]  as UpdateOrderItem
            updateItem.isShipToAddress = binding.shipToAddressOption.isChecked
            updateItem.isCancelItem = binding.cancelItemOption.isChecked
            onItemChanged.invoke()
        }
    }
    fun bind(orderItem: UpdateOrderItem) {
        // If both flags are set, ship-to-address wins; if neither is set, the group is left with
        // nothing checked. clearCheck and check notify the listener whenever the checked id
        // changes, so binding also rewrites the flags and calls onItemChanged.
        if (orderItem.isShipToAddress) {
            binding.updateOptions.clearCheck()
            binding.updateOptions.check(binding.shipToAddressOption.id)
        }else if(orderItem.isCancelItem){
            binding.updateOptions.clearCheck()
            binding.updateOptions.check(binding.cancelItemOption.id)
        }else{
            binding.updateOptions.clearCheck()
        }
        val innerBinding = binding.productItem
        innerBinding.myBagBrandPicture.loadFitCenter(
            orderItem.brandImage
        )
        innerBinding.myBagItemPicture.loadFitCenter(
            orderItem.productImage
        )
        innerBinding.productNameText.text = orderItem.productName
        innerBinding.productIdText.text = orderItem.productId
        innerBinding.colorText.text = innerBinding.root.context.getString(R.string.text_cancel_items_color_label,orderItem.productColor)
        innerBinding.sizeText.text = innerBinding.root.context.getString(R.string.text_cancel_items_size_label,orderItem.productSize)
        innerBinding.quantityText.text = innerBinding.root.context.getString(R.string.text_cancel_items_quantity_label,orderItem.productQuantity)
        innerBinding.priceText.text = innerBinding.root.context.getString(R.string.text_cancel_items_price_label,orderItem.productTotalPrice)
    }

}
