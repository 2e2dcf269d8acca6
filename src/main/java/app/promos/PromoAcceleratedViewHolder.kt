/*
 * Shows the promo row on the accelerated checkout review screen, with an add or edit button that
 * calls the supplied callback. On each bind it either shows the applied promo count and total
 * discount, or hides them. When it hides them, it re-anchors the title to the button. The title's
 * original constraints are captured at construction so a recycled holder can restore them.
 */
package app.promos

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.core.util.setDebounceClickListener
import com.valvirex.velmedex.databinding.ItemPromosAcceleratedBinding
import com.valvirex.velmedex.presentation.home.buy.acceleratedcheckout.review.model.AcceleratedReviewItem

class PromoAcceleratedViewHolder(
    private val binding: ItemPromosAcceleratedBinding,
    private var onAddOrEditPromos: () -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Read before any bind changes the title's constraints, so these stay the layout's original
     * anchors.
     */
    private val defaultTitleTopToTop =
        (binding.tvTitlePromos.layoutParams as ConstraintLayout.LayoutParams).topToTop
    private val defaultTitleBottomToBottom =
        (binding.tvTitlePromos.layoutParams as ConstraintLayout.LayoutParams).bottomToBottom

    init {
        binding.buttonAddOrEdit.setDebounceClickListener { this.onAddOrEditPromos() }
    }

    fun bindPromoItem(item: AcceleratedReviewItem.PromoAcceleratedItem) {
        binding.groupPromos.visibility = if (item.isThereAnyAppliedPromos) View.VISIBLE else View.GONE
        // Restoring the saved anchors here undoes the button anchoring left by a previous bind of
        // this holder.
        if (item.isThereAnyAppliedPromos) {
            binding.tvAppliedPromosQuantity.text = item.appliedPromosQuantity
            binding.tvTotalPromoDiscount.text = item.totalPromoDiscount
            val layoutParams = binding.tvTitlePromos.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.topToTop = defaultTitleTopToTop
            layoutParams.bottomToBottom = defaultTitleBottomToBottom
            binding.tvTitlePromos.layoutParams = layoutParams
        } else {
            // With no promos shown, the title's top and bottom are tied to the button, which lines
            // the two up vertically.
            val layoutParams = binding.tvTitlePromos.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.topToTop = binding.buttonAddOrEdit.id
            layoutParams.bottomToBottom = binding.buttonAddOrEdit.id
            // The params are assigned back to the view so the new constraints take effect.
            binding.tvTitlePromos.layoutParams = layoutParams
        }
        binding.buttonAddOrEdit.text = item.buttonText
    }
}
