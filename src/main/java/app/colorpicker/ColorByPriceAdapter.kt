/*
 * Shows colour groups by price range in a RecyclerView list, diffs submitted lists by price range,
 * and tells a sticky-header controller which rows stay pinned. Callers pass in lists and the
 * gift-card flag through submitColorPrices. The flag and the brand code reach each price-row
 * holder only when that holder is created, while binding just forwards the item at the position to
 * the matching holder type. Header and row holders come from different bindings, chosen by view
 * type.
 */
package app.colorpicker

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.extensions.BrandContextHelper
import app.productdetail.options.ColorByPriceViewHolder2
import app.productdetail.options.StickyPriceHeaderViewHolder
import app.sticky.StickyHeaderController
import app.ui.forms.inflater as layoutInflater
import com.fullstory.FS
import com.valvirex.velmedex.databinding.ViewholderProductColorByPriceBinding
import com.valvirex.velmedex.databinding.ViewholderStickyPriceHeaderBinding
import com.valvirex.velmedex.presentation.home.shop.departments.category.pdp.model.ColorByPriceUIModel
import com.valvirex.velmedex.presentation.home.shop.departments.category.pdp.model.ProductOptionsUIModel

class ColorByPriceAdapter(
    private var isGiftCard: Boolean,
    private val brandCode: String?,
    private val onSelectionCallback: (Int, ProductOptionsUIModel) -> Unit
) : ListAdapter<ColorByPriceUIModel, RecyclerView.ViewHolder>(ColorByPriceDiffCallback()),
    StickyHeaderController.StickyPositionListener {

    companion object

    /**
     * Rows count as the same item when their price ranges match, and as unchanged only when the
     * whole models are equal by ==.
     */
    class ColorByPriceDiffCallback : DiffUtil.ItemCallback<ColorByPriceUIModel>() {
        override fun areItemsTheSame(
            oldItem: ColorByPriceUIModel,
            newItem: ColorByPriceUIModel
        ): Boolean {
            return oldItem.priceRange == newItem.priceRange
        }

        override fun areContentsTheSame(
            oldItem: ColorByPriceUIModel,
            newItem: ColorByPriceUIModel
        ): Boolean {
            return oldItem == newItem
        }
    }

    override fun isSticky(itemPosition: Int): Boolean {
        // A position inside the current list is sticky unless its item is an empty placeholder;
        // any other position is logged through FullStory and reported as not sticky.
        return if (itemPosition >= 0 && itemPosition < currentList.size) {
            currentList[itemPosition].isEmptyItem.not()
        } else {
            FS.log_e("Error", "Item position $itemPosition is out of bounds")
            false
        }
    }

    fun submitColorPrices(list: MutableList<ColorByPriceUIModel>?, isGiftCard: Boolean) {
        // The flag is stored before submitList because only onCreateViewHolder reads it, so
        // holders created afterwards get the new value while existing ones keep the value they
        // were built with.
        this.isGiftCard = isGiftCard
        submitList(list)
    }

    override fun getItemViewType(position: Int): Int {
        // Any position of zero or more maps to the price-row type 2; only a negative one gives
        // header type 1.
        return when {
            position >= 0 -> 2
            else -> 1
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ColorByPriceViewHolder2 -> holder.bindPriceItem(getItem(position))
            is StickyPriceHeaderViewHolder -> holder.bind(getItem(position))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> {
                val binding = ViewholderStickyPriceHeaderBinding.inflate(
                    parent.layoutInflater,
                    parent,
                    false
                )
                StickyPriceHeaderViewHolder(binding)
            }

            2 -> {
                val binding = ViewholderProductColorByPriceBinding.inflate(
                    parent.layoutInflater,
                    parent,
                    false
                )
                ColorByPriceViewHolder2(
                    binding = binding,
                    isGiftCard = isGiftCard,
                    onColorSelectionCallback = onSelectionCallback
                ).apply {
                    // The brand context is applied to each new row's view context and is skipped
                    // when no brand code was given.
                    brandCode?.let { BrandContextHelper.applyBrandContext(itemView.context, brandCode) }
                }
            }

            else -> {
                throw IllegalArgumentException("This is not a valid view type for ProductColorByPriceAdapter")
            }
        }
    }
}
