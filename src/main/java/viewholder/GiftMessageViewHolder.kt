/*
 * Renders the gift-message row of a review list and reports taps on its edit button. bindItem
 * stores the message and then switches between two layouts. A non-blank message is shown, and the
 * title gets back the vertical constraints it had when inflated. A blank message hides the text
 * and pins the title to the edit button. The click callback reads the stored message when tapped,
 * so bindItem must run before any tap.
 */
package viewholder

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.core.util.makeGone
import app.core.util.makeVisible
import app.core.util.setDebounceClickListener
import com.valvirex.velmedex.databinding.ItemAcceleratedGiftMessageBinding
import com.valvirex.velmedex.presentation.home.buy.acceleratedcheckout.review.model.AcceleratedReviewItem

internal class GiftMessageViewHolder(
    private val binding: ItemAcceleratedGiftMessageBinding,
    private var onAddOrEditGiftMessage: (String) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Holds the last bound message, so that an edit tap sends the text now shown. It is lateinit,
     * so it has no value until bindItem runs.
     */
    lateinit var giftMessage: String

    /**
     * Both anchors are captured once, from the inflated layout and before any bind. The blank
     * branch later overwrites them, so these copies are the only way to restore them.
     */
    private val titleTopToTop =
        (binding.tvTitleGiftMessage.layoutParams as ConstraintLayout.LayoutParams).topToTop
    private val titleBottomToBottom =
        (binding.tvTitleGiftMessage.layoutParams as ConstraintLayout.LayoutParams).bottomToBottom

    init {
        // The listener is set only once per holder. It stays valid after recycling because it
        // reads giftMessage when tapped.
        binding.buttonEdit.setDebounceClickListener { onEditClicked() }
    }

    private fun onEditClicked() {
        onAddOrEditGiftMessage(giftMessage)
    }

    private fun updateGiftMessageView(giftMessage: String) {
        with(binding.tvGiftMessage) {
            // A message with only whitespace counts as empty and takes the else branch.
            if (giftMessage.isNotBlank()) {
                with(binding.tvTitleGiftMessage.layoutParams as ConstraintLayout.LayoutParams) {
                    bottomToBottom = titleBottomToBottom
                    topToTop = titleTopToTop
                    // Setting layoutParams again makes the view request a new layout. Changing the
                    // object alone would not.
                    binding.tvTitleGiftMessage.layoutParams = this
                }
                makeVisible()
                text = giftMessage
            } else {
                with(binding.tvTitleGiftMessage.layoutParams as ConstraintLayout.LayoutParams) {
                    // The title is constrained to both the top and the bottom of the edit button,
                    // so it lines up with the button while the message text is gone.
                    bottomToBottom = binding.buttonEdit.id
                    topToTop = binding.buttonEdit.id
                    binding.tvTitleGiftMessage.layoutParams = this
                }
                makeGone()
            }
        }
    }

    fun bindItem(item: AcceleratedReviewItem.GiftMessageAcceleratedItem) {
        giftMessage = item.message
        // giftMessage is assigned first, so the field and the visible text match before any tap
        // can happen.
        updateGiftMessageView(giftMessage)
        binding.buttonEdit.text = item.buttonText
    }
}
