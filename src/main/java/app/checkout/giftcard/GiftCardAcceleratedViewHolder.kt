/*
 * Binds the gift card row of the accelerated checkout review, which holds a nested list of gift
 * cards, a title and an add-or-edit button whose clicks go to the callback passed in. The nested
 * adapter is created once per holder and reused across binds. bind anchors the title to the
 * layout's original targets when cards exist, and to the button when the list is empty.
 */
package app.checkout.giftcard

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.checkout.ui.GiftCardChildAdapter
import app.core.util.setDebounceClickListener
import com.valvirex.velmedex.databinding.ItemGiftCardAcceleratedBinding
import com.valvirex.velmedex.presentation.home.buy.acceleratedcheckout.review.model.AcceleratedReviewItem

class GiftCardAcceleratedViewHolder constructor(
    private val binding: ItemGiftCardAcceleratedBinding,
    private var onAddOrEditGiftCard: () -> Unit
): RecyclerView.ViewHolder(binding.root) {

    private val giftCardAdapter: GiftCardChildAdapter = GiftCardChildAdapter()

    /**
     * Snapshot of the title's original vertical anchors, taken at construction before any bind
     * changes them. When a recycled holder that earlier showed an empty list gets cards again,
     * bind restores these anchors so the title is no longer tied to the button.
     */
    private val titleTopToTop = (binding.tvTitleGiftCard.layoutParams as ConstraintLayout.LayoutParams).topToTop
    private val titleBottomToBottom = (binding.tvTitleGiftCard.layoutParams as ConstraintLayout.LayoutParams).bottomToBottom

    init {
        binding.buttonAddOrEdit.setDebounceClickListener {
            onAddOrEditGiftCard.invoke()
        }
        binding.giftCardRv.run {
            setHasFixedSize(true)
            adapter = giftCardAdapter
        }
    }

    fun bind(item: AcceleratedReviewItem.GiftCardAcceleratedItem) {
        binding.giftCardRv.visibility = item.giftCardListVisibility

        if (item.giftCardList.isNotEmpty()) {
            giftCardAdapter.submitList(item.giftCardList)
            val titleParams = binding.tvTitleGiftCard.layoutParams as ConstraintLayout.LayoutParams
            titleParams.topToTop = titleTopToTop
            titleParams.bottomToBottom = titleBottomToBottom
            binding.tvTitleGiftCard.layoutParams = titleParams
        } else {
            // Without gift cards, the title is anchored to the button
            val layoutParams = binding.tvTitleGiftCard.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.topToTop = binding.buttonAddOrEdit.id
            layoutParams.bottomToBottom = binding.buttonAddOrEdit.id
            binding.tvTitleGiftCard.layoutParams = layoutParams
        }

        binding.buttonAddOrEdit.text = item.buttonText
    }
}
