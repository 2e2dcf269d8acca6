/*
 * Binds one product thumbnail in an order's image grid. A non-empty URL loads the image with the
 * item's corner radius and may show a quantity badge; an empty URL shows a grey placeholder with
 * an unavailable label that includes the quantity.
 */
package myorders3

import androidx.recyclerview.widget.RecyclerView
import com.valvirex.velmedex.databinding.ItemMyOrdersHistoryImageBinding
import com.valvirex.velmedex.presentation.home.profile.account.myorders.model.PurchaseHistoryItemImage
import com.valvirex.mobile.gap.R
import app.extensions.loadTransformedWithCallbacks
import app.core.util.makeGone
import app.core.util.makeVisible

class ImageViewHolder(
    private val binding: ItemMyOrdersHistoryImageBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bindItem(item: PurchaseHistoryItemImage) {
        if (item.url.isNotEmpty()) {
            binding.tvUnavailableCount.makeGone()
            // Clears the grey placeholder a recycled holder may still carry from the empty-URL
            // branch.
            binding.imageProductImage.background = null
            binding.imageProductImage.apply {
                loadTransformedWithCallbacks(
                    url = item.url,
                    cornerRadius = item.cornerRadius
                )
            }

            // The badge appears only for counts above one: a quantity of 3 shows "3", while 1
            // hides it.
            if (item.quantity > 1) {
                binding.apply {
                    tvProductCount.text = item.quantity.toString()
                    tvProductCount.makeVisible()
                }
            } else {
                binding.tvProductCount.makeGone()
            }
        } else {
            // Each branch hides the other branch's views, so a recycled holder never shows both
            // the badge and the unavailable label.
            binding.tvProductCount.makeGone()
            binding.imageProductImage.setBackgroundResource(R.drawable.rounded_top_left_background_grey)
            binding.tvUnavailableCount.text = itemView.context.getString(R.string.text_purchase_history_unavailable, item.quantity)
            binding.tvUnavailableCount.makeVisible()
        }
    }
}
