/*
 * Shows one shipment group as a title plus two nested lists: a horizontal row of product
 * thumbnails and a vertical list of shipping methods. Both adapters are created once per holder in
 * the constructor and attached to their RecyclerViews in init. Each bind then only replaces the
 * lists they hold. onUpdateShippingMethod is not called here; it is passed straight to
 * ShippingMethodAdapter.
 */
package viewholder

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.checkout.ui.ShippingMethodAdapter
import app.checkout.ui.ThumbnailProductAdapter
import com.valvirex.velmedex.databinding.ItemReviewShippingAcceleratedBinding
import com.valvirex.velmedex.presentation.home.buy.acceleratedcheckout.review.model.AcceleratedReviewItem.ShippingProductDetailsAcceleratedItem

internal class ShippingProductDetailsViewHolder(
    private val binding: ItemReviewShippingAcceleratedBinding,
    onUpdateShippingMethod: (deliveryAddressId: String, productCode: String, fulfillmentChoice: String) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Both adapters live as long as the holder and are reused for every item bound to it, not
     * rebuilt on each bind.
     */
    private val productCardAdapter = ThumbnailProductAdapter()
    private val shipmentMethodAdapter = ShippingMethodAdapter(onUpdateShippingMethod)

    init {
        with(binding) {
            rvProducts.apply {
                // The product row scrolls sideways in normal, not reversed, order. It uses the
                // context of the holder's root view.
                setLayoutManager(
                    LinearLayoutManager(
                        this@ShippingProductDetailsViewHolder.binding.root.context,
                        LinearLayoutManager.HORIZONTAL,
                        false
                    )
                )
                // Tells the RecyclerView that changes to the adapter's content do not change its
                // own size.
                setHasFixedSize(true)
                adapter = productCardAdapter
            }

            rvShippingMethods.apply {
                // The default LinearLayoutManager orientation is vertical, so the shipping methods
                // stack as rows.
                layoutManager =
                    LinearLayoutManager(this.context)
                setHasFixedSize(true)
                adapter = shipmentMethodAdapter
            }
        }
    }

    fun bindProductDetails(shippingProductDetails: ShippingProductDetailsAcceleratedItem) {
        binding.tvShippingMethodTitle.text = shippingProductDetails.shippingMethodTitle
        // Both lists are replaced on every bind, so a recycled holder shows only the new item's
        // products and methods.
        productCardAdapter.submitList(shippingProductDetails.shippingProductCards)
        shipmentMethodAdapter.submitList(shippingProductDetails.shipmentMethodList)
    }
}
