/*
 * Holds one gift card line inside the nested gift card list of the accelerated review and shows
 * only that item's text.
 */
package app.checkout.giftcard

import androidx.recyclerview.widget.RecyclerView
import com.valvirex.velmedex.databinding.ItemGiftCardAcceleratedChildBinding
import com.valvirex.velmedex.presentation.home.buy.acceleratedcheckout.review.model.AcceleratedReviewItem

class GiftCardChildViewHolder constructor(
    private val binding: ItemGiftCardAcceleratedChildBinding
): RecyclerView.ViewHolder(binding.root) {

    fun bind(item: AcceleratedReviewItem.GiftCardsAcceleratedItem.GiftCardChildAcceleratedItem) {
        binding.giftCardText.text = item.giftCardText
    }
}
