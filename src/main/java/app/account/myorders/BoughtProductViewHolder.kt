/*
 * Binds one purchased-products card in the order details list: a status icon, the item count and
 * status text, an optional tracking block, an optional store address and a nested list of
 * products. bind copies the tracking URL, tracking number and store zip into lateinit fields, and
 * the click listeners set up in init read those fields at tap time, so bind must run before any
 * tap. Taps are not handled here; each one is passed to a constructor callback.
 */
package app.account.myorders

import android.annotation.SuppressLint
import android.text.SpannableString
import androidx.recyclerview.widget.RecyclerView
import app.core.Brand
import app.core.util.applyUnderline
import app.core.util.setDebounceClickListener
import app.core.util.setDebounceLongClickListener
import app.ui.BrandConfig
import app.ui.forms.hide
import app.ui.forms.show
import app.ui.text.showWithSpannable
import app.ui.text.showWithText
import com.valvirex.velmedex.databinding.ItemMyOrdersVisualTrackerItemsBinding
import com.valvirex.velmedex.presentation.home.profile.account.myorders.OrdersVisualTrackerButtonType
import com.valvirex.velmedex.presentation.home.profile.account.myorders.details.model.MyOrderDetailsItem
import com.valvirex.velmedex.presentation.home.profile.account.myorders.details.model.MyOrderDetailsProductItem
import myorderdetails.ProductItemAdapter

/**
 * Both the track button and the tracking number text send the tracking URL to onTrackingClick, a
 * long press sends the number without its '#' prefix, and both store views send the zip code.
 */
internal class BoughtProductViewHolder(
    private val binding: ItemMyOrdersVisualTrackerItemsBinding,
    private val onItemClick: (MyOrderDetailsProductItem) -> Unit,
    private val onTrackingClick: (String) -> Unit,
    private val onTrackingLongClick: (String) -> Unit,
    private val onStoreAddressClick: (String) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Stays null until the first bindProductItems call, then is reused on every later bind of this
     * holder.
     */
    private var productAdapter: ProductItemAdapter? = null

    private lateinit var trackingUrl: String
    private lateinit var trackingNumber: String
    private lateinit var zipCode: String

    /**
     * Listeners are attached once per holder, so when the holder is recycled they read whatever
     * values the latest bind stored.
     */
    init {
        binding.buttonTrackOrder.setDebounceClickListener { onTrackButtonClick() }
        binding.textTrackingNumber.setDebounceClickListener { onTrackingNumberClick() }
        binding.textTrackingNumber.setDebounceLongClickListener { onTrackingNumberLongClick() }
        binding.textStoreName.setDebounceClickListener { onStoreNameClick() }
        binding.textStoreAddress.setDebounceClickListener { onStoreAddressTextClick() }
    }

    private fun onTrackingNumberLongClick() {
        onTrackingLongClick(trackingNumber)
    }

    private fun onTrackingNumberClick() {
        onTrackingClick(trackingUrl)
    }

    private fun onTrackButtonClick() {
        onTrackingClick(trackingUrl)
    }

    private fun onStoreAddressTextClick() {
        onStoreAddressClick(zipCode)
    }

    private fun onStoreNameClick() {
        onStoreAddressClick(zipCode)
    }

    private fun bindProductItems(productItems: List<MyOrderDetailsProductItem>) {
        // The adapter is created and attached only on the first bind; later binds only pass it the
        // new list through submitList.
        if (productAdapter == null) {
            productAdapter = ProductItemAdapter(onItemClick)
            binding.recyclerProductItems.adapter = productAdapter
        }
        productAdapter?.submitList(productItems)
    }

    @SuppressLint("SetTextI18n")
    fun bind(boughtProduct: MyOrderDetailsItem.MyOrderDetailsVisualTrackerBoughtProduct) {
        binding.imageOrderStatusIcon.setImageResource(boughtProduct.iconRes)
        binding.textItemAmount.text = boughtProduct.itemAmount
        binding.textOrderStatus.text = boughtProduct.orderStatus

        // Tracking is shown only when the button type is TRACK_ORDER and trackingInfo is non-null;
        // in every other case the button, service text and number text are all hidden.
        if (boughtProduct.buttonType == OrdersVisualTrackerButtonType.TRACK_ORDER && boughtProduct.trackingInfo != null) {
            binding.buttonTrackOrder.show()
            // A missing URL or number becomes an empty string, so the lateinit field is always set
            // on this path.
            trackingUrl = boughtProduct.trackingInfo?.trackingUrl ?: ""
            trackingNumber = boughtProduct.trackingInfo?.trackingNumber ?: ""
            binding.textServiceTracking.showWithText(boughtProduct.trackingInfo?.trackingService)
            // A tracking number of "1Z99" is displayed as "#1Z99".
            val trackingNumberClickable = SpannableString.valueOf("#$trackingNumber")
            // One brand, checked through BrandConfig, gets plain text; every other brand gets the
            // number underlined.
            binding.textTrackingNumber.showWithSpannable(
                if (BrandConfig.getDefault().getBrand() == Brand.OldNavy) trackingNumberClickable else trackingNumberClickable.applyUnderline()
            )
        } else {
            binding.buttonTrackOrder.hide()
            binding.textServiceTracking.hide()
            binding.textTrackingNumber.hide()
        }
        with(boughtProduct.storeAddress) {
            if (this != null) {
                // The zip is stored before the address text is built, so the click callback and
                // the address's last line use the same value.
                zipCode = this.zip ?: ""
                binding.textStoreName.show()
                binding.textStoreName.text =
                    if (BrandConfig.getDefault().getBrand() == Brand.OldNavy) this.name else this.name?.applyUnderline()
                binding.textStoreAddress.show()
                // For example, address1 "12 Main St", city "Springfield", state "IL" and zip
                // "62701" give "12 Main St\nSpringfield, IL 62701". Null parts become empty, but
                // the separators remain.
                binding.textStoreAddress.text = this.address1.orEmpty() + "\n" + this.city.orEmpty() + ", " + this.state.orEmpty() + " " + zipCode
            } else {
                binding.textStoreName.hide()
                binding.textStoreAddress.hide()
            }
        }

        bindProductItems(boughtProduct.productItems)

    }
}
