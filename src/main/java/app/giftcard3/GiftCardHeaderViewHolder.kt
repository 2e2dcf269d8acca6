/*
 * Fills the gift card section header with a localized title that includes the card count, and with
 * the total as given.
 */
package app.giftcard3

import androidx.recyclerview.widget.RecyclerView
import com.valvirex.velmedex.databinding.ItemGiftCardHeaderBinding
import com.valvirex.velmedex.presentation.home.buy.acceleratedcheckout.giftcard.models.GiftCardItem
import com.valvirex.mobile.gap.R

class GiftCardHeaderViewHolder(
    private val binding: ItemGiftCardHeaderBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(giftCardHeaderModel: GiftCardItem.HeaderGiftCardItem) {
        // numCards becomes the resource string's format argument.
        binding.txtGiftCardsTitle.text = binding.root.context.getString(
            R.string.text_accelerated_checkout_gift_cards_num_items,
            giftCardHeaderModel.numCards
        )
        binding.txtGiftCardsTotalPrice.text = giftCardHeaderModel.total

    }

}
