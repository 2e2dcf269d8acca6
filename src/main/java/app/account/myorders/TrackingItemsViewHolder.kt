/*
 * Binds an order-details section with shipment tracking and the bought products. When the button
 * type is TRACK_ORDER and tracking info exists, bind stores the tracking URL and number, shows the
 * service name and a '#'-prefixed number, and shows b and f. Otherwise it puts a no-tracking
 * message in e and hides b and f. Clicks on b or f send the stored URL to onTrackingClick, and a
 * long press on f sends the number to onTrackingLongClick. Products go to a nested
 * ProductItemAdapter that is created on the first bind and reused after that.
 */
package app.account.myorders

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
import com.valvirex.velmedex.databinding.ItemMyOrdersVisualTrackerItemsInterimBinding
import com.valvirex.velmedex.presentation.home.profile.account.myorders.OrdersVisualTrackerButtonType
import com.valvirex.velmedex.presentation.home.profile.account.myorders.details.model.MyOrderDetailsItem
import com.valvirex.velmedex.presentation.home.profile.account.myorders.details.model.MyOrderDetailsProductItem
import com.valvirex.mobile.gap.R
import myorderdetails.ProductItemAdapter

class TrackingItemsViewHolder(
    private val binding: ItemMyOrdersVisualTrackerItemsInterimBinding,
    private val onItemClick: (MyOrderDetailsProductItem) -> Unit,
    private val onTrackingClick: (String) -> Unit,
    private val onTrackingLongClick: (String) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Created on the first bindItems call and kept for the holder's lifetime, so later binds only
     * submit new lists.
     */
    private var adapter: ProductItemAdapter? = null
    /**
     * These two are assigned only in bind's tracking branch. In the other branch b and f, whose
     * handlers read them, are hidden.
     */
    private lateinit var trackingUrl: String
    private lateinit var trackingNumber: String

    /**
     * Set once. The handlers read trackingUrl and trackingNumber at click time, so they use the
     * values from the most recent tracking bind.
     */
    init {
        with(binding) {
            b.setDebounceClickListener { onTrackOrderClick() }
            f.setDebounceClickListener {  onTrackingTextClick() }
            f.setDebounceLongClickListener {  onTrackingNumberLongClick() }
        }
    }

    private fun onTrackOrderClick() {
        onTrackingClick.invoke(trackingUrl)
    }

    private fun bindItems(items: List<MyOrderDetailsProductItem>) {
        if (this.adapter == null) {
            val adapter = ProductItemAdapter(onItemClick)
            this.adapter = adapter
            // The adapter is attached to d only once, at the moment it is created.
            binding.d.adapter = adapter
        }
        adapter?.submitList(items)
    }

    private fun onTrackingTextClick() {
        onTrackingClick.invoke(trackingUrl)
    }

    private fun onTrackingNumberLongClick() {
        onTrackingLongClick.invoke(trackingNumber)
    }

    fun bind(myOrderDetailsVisualTrackerBoughtProduct: MyOrderDetailsItem.MyOrderDetailsVisualTrackerBoughtProduct) {
        val trackingInfo = myOrderDetailsVisualTrackerBoughtProduct.trackingInfo
        if (myOrderDetailsVisualTrackerBoughtProduct.buttonType == OrdersVisualTrackerButtonType.TRACK_ORDER &&
            trackingInfo != null
        ) {
            binding.b.show()
            // A null URL becomes an empty string, so onTrackingClick still gets a String.
            trackingUrl = trackingInfo.trackingUrl.orEmpty()
            trackingNumber = trackingInfo.trackingNumber
            binding.e.showWithText(trackingInfo.trackingService)

            // For example, number ABC123 becomes "#ABC123", which is underlined for every brand
            // except OldNavy.
            val trackingNumberSpannableWithPrefix = SpannableString.valueOf("#${trackingNumber}")
            val trackingNumberSpannable =
                if (BrandConfig.getDefault().getBrand() != Brand.OldNavy) {
                    trackingNumberSpannableWithPrefix.applyUnderline()
                } else {
                    trackingNumberSpannableWithPrefix
                }
            binding.f.showWithSpannable(trackingNumberSpannable)
        } else {
            // e is reused to show the no-tracking message in place of the service name.
            binding.e.text = itemView.resources.getString(R.string.text_my_orders_details_no_tracking_info)
            binding.b.hide()
            binding.f.hide()
        }
        // Products are bound in both branches, whether or not tracking info is present.
        bindItems(myOrderDetailsVisualTrackerBoughtProduct.productItems)
    }
}
