/*
 * Fills one order-charges row of the list. The regulatory click is wired once in init.
 * bindSummaryOfCharges formats each amount into a string resource with one argument, and the four
 * optional lines go through showIf, which hides a line with GONE when its flag is false.
 */
package app.account.myorders

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.util.setDebounceClickListener
import com.valvirex.mobile.gap.R
import com.valvirex.velmedex.databinding.ItemMyOrdersVisualTrackerSummaryOfChargesBinding
import com.valvirex.velmedex.presentation.home.profile.account.myorders.details.model.MyOrderDetailsItem

/**
 * The order's charges. Delivery, pickup, refund and merchandise credit lines show only when the order
 * has them; the regulatory line opens the fees information.
 */
internal class SummaryOfChargesHolder(
    private val binding: ItemMyOrdersVisualTrackerSummaryOfChargesBinding,
    private val onRegulatoryClick: () -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Attached once here rather than in bindSummaryOfCharges, so rebinding a recycled holder adds
     * no further listener.
     */
    init {
        binding.textRegulatory.setDebounceClickListener { onRegulatoryClick() }
    }

    fun bindSummaryOfCharges(item: MyOrderDetailsItem.MyOrderDetailsVisualTrackerSummaryOfCharges) {
        with(binding) {
            textNumberOfItems.text = string(R.string.part9e_charges_items, item.numberOfItems)
            textSubtotal.text = string(R.string.part9e_charges_subtotal, item.subTotal)
            textDiscount.text = string(R.string.part9e_charges_discount, item.discountAmount)
            textShipping.text = string(R.string.part9e_charges_shipping, item.shippingAmount)
            textSalesTax.text = string(R.string.part9e_charges_tax, item.salesTaxAmount)
            textGrandTotal.text = string(R.string.part9e_charges_total, item.grandTotal)
            textHomeDelivery.showIf(item.hasHomeDeliveryCharges, R.string.part9e_charges_home_delivery, item.homeDeliveryCharges)
            textHomePickup.showIf(item.hasHomePickupCharges, R.string.part9e_charges_home_pickup, item.homePickupCharges)
            textRefunded.showIf(item.hasRefundedItems, R.string.part9e_charges_refunded, item.refunded)
            // merchCredit may be null, so it falls back to an empty string, which is still
            // formatted when hasMerchCredit is true.
            textMerchCredit.showIf(item.hasMerchCredit, R.string.part9e_charges_merch_credit, item.merchCredit.orEmpty())
        }
    }

    /**
     * Each resource takes a single format argument, taken from the view's own context.
     */
    private fun string(res: Int, arg: Any): String = itemView.context.getString(res, arg)

    private fun TextView.showIf(shown: Boolean, res: Int, value: String) {
        visibility = if (shown) View.VISIBLE else View.GONE
        // Text is set only when shown; a hidden line keeps its earlier text, but GONE keeps that
        // text off screen and out of the layout.
        if (shown) text = string(res, value)
    }
}
