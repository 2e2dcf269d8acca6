/*
 * Binds the order-details call-to-action row, whose clicks all go through the single
 * onCtaItemClick lambda tagged with a CtaOptions value. View b always reports BARCODE. View c
 * reports RETURN only when the model's showReturn is true; otherwise c is removed from the layout.
 */
package app.account.myorders

import androidx.recyclerview.widget.RecyclerView
import app.core.util.makeGone
import app.core.util.makeVisible
import app.core.util.setDebounceClickListener
import com.valvirex.velmedex.databinding.ItemMyOrdersVisualTrackerReturnBinding
import com.valvirex.velmedex.presentation.home.profile.account.myorders.details.model.CtaOptions
import com.valvirex.velmedex.presentation.home.profile.account.myorders.details.model.MyOrderDetailsItem

class TrackerReturnViewHolder(
    private val binding: ItemMyOrdersVisualTrackerReturnBinding,
    private val onCtaItemClick: (CtaOptions) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    private fun onBarcodeClick() {
        onCtaItemClick.invoke(CtaOptions.BARCODE)
    }

    private fun onReturnClick(){
        onCtaItemClick.invoke(CtaOptions.RETURN)
    }

    fun bind(myOrderDetailsVisualTrackerReturn: MyOrderDetailsItem.MyOrderDetailsVisualTrackerCtas) {
        with(binding) {
            // These listeners capture no item data, so setting them again on every bind gives the
            // same behaviour each time.
            b.setDebounceClickListener { onBarcodeClick() }
            if (myOrderDetailsVisualTrackerReturn.showReturn) {
                c.makeVisible()
                c.setDebounceClickListener { onReturnClick() }
            } else {
                // makeGone removes c from the layout, so its listener from an earlier bind cannot
                // be tapped.
                c.makeGone()
            }
        }
    }
}
