/*
 * Binds one gift card row and, when its remove button is tapped, passes that row's item id to
 * removeItem.
 */
package app.giftcard3

import androidx.recyclerview.widget.RecyclerView
import app.core.util.setDebounceClickListener
import com.valvirex.velmedex.databinding.ItemGiftCardDetailBinding
import com.valvirex.velmedex.presentation.home.buy.acceleratedcheckout.giftcard.models.GiftCardItem

class GiftCardDetailViewHolder(
    private val binding: ItemGiftCardDetailBinding,
    private val removeItem: (String) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Set on every bind, so the listener added once in init reports the card shown now; a tap
     * before any bind would throw.
     */
    private lateinit var detailGiftCardId: String

    init {
        binding.buttonRemove.setDebounceClickListener {
            notifyRemove()
        }
    }

    private fun notifyRemove() {
        removeItem(detailGiftCardId)
    }

    fun bind(giftCardDetailModel: GiftCardItem.DetailGiftCardItem) {
        detailGiftCardId = giftCardDetailModel.itemId
        binding.txtGiftCardName.text = giftCardDetailModel.cardNumber
        binding.txtGiftCardType.text = giftCardDetailModel.discount
        // A balance such as -25.00 shows as 25.00.
        binding.txtGiftCardPrice.text = giftCardDetailModel.balance.replace("-", "")
    }

}
