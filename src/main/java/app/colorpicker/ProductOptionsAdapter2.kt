/*
 * Shows product options such as colors, fits, model sizes and size pills, choosing a view holder
 * from the OptionType given at construction. getItemViewType returns an OptionType ordinal, and
 * onCreateViewHolder matches on the same ordinals, so both must use this enum. Pill options with
 * short labels switch to the rounded text layout unless showGreyBox is set. Every holder is given
 * onSelectionCallback, directly or wrapped in ColorClickHandler. Binding passes the item count
 * along with the option.
 */
package app.colorpicker

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.core.Brand
import app.core.fromBrandCode
import com.valvirex.velmedex.presentation.home.shop.departments.category.pdp.model.ProductOptionsUIModel
import com.valvirex.mobile.gap.R
import app.productdetail.options.ColorClickHandler
import app.productdetail.options.ColorSwatchViewHolder
import app.productdetail.options.FitViewHolder
import app.productdetail.options.OptionPillViewHolder
import app.productdetail.options.ProductOptionViewHolder
import app.productdetail.options.SizeViewHolder2
import app.extensions.BrandContextHelper
import app.ui.forms.inflateLayout as inflate

/**
 * Adapter showing product options with the view holder chosen by [OptionType].
 */
class ProductOptionsAdapter2(
    private val type: OptionType,
    private val brandCode: String? = null,
    private val showGreyBox: Boolean = false,
    private val onSelectionCallback: (Int, String) -> Unit
) : ListAdapter<ProductOptionsUIModel, RecyclerView.ViewHolder>(OptionDiffCallback()) {

    override fun getItemViewType(position: Int): Int {
        // By default, use the type passed in constructor
        var selectedType = type

        if (type == OptionType.PillSelection) {
            val optionLabel = getItem(position).label
            // We want to show Circles if label is at most two characters
            if (isShortLabel(optionLabel) && !showGreyBox) {
                // For example, XS becomes a rounded text item while XXL stays a pill; a null label
                // also counts as short.
                selectedType = OptionType.RoundedTextSelection
            }
        }
        // The ordinal serves as the view type, so reordering OptionType changes the values but
        // keeps both methods in agreement.
        return selectedType.ordinal
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val option = getItem(position)
        // Dispatches on the holder class rather than on the view type.
        when (holder) {
            is ColorSwatchViewHolder -> holder.bindOption(option, itemCount)
            is FitViewHolder -> holder.bindOption(option, itemCount, showGreyBox)
            is OptionPillViewHolder -> holder.bind(option, itemCount, showGreyBox)
            is ProductOptionViewHolder -> holder.bind(option, itemCount)
            is SizeViewHolder2 -> holder.bind(option, itemCount)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder = when (viewType) {
            OptionType.RoundedColorSelection.ordinal -> {
                // Old Navy, found from the brand code, sets the isHeritage flag passed to the
                // color swatch holder.
                val isHeritage = fromBrandCode(brandCode) == Brand.OldNavy
                ColorSwatchViewHolder(parent.inflate(R.layout.viewholder_product_color_pattern_circle), onSelectionCallback, isHeritage)
            }
            OptionType.TextSelection.ordinal -> {
                FitViewHolder(parent.inflate(R.layout.viewholder_product_fit), onSelectionCallback)
            }
            OptionType.ModelSizeSelection.ordinal -> {
                // Model size holders get the callback wrapped in ColorClickHandler instead of the
                // bare callback.
                SizeViewHolder2(parent.inflate(R.layout.item_model_size), ColorClickHandler(onSelectionCallback))
            }
            OptionType.PillSelection.ordinal -> {
                OptionPillViewHolder(parent.inflate(R.layout.viewholder_product_selection_pill), onSelectionCallback)
            }
            else -> {
                // Reached for RoundedTextSelection, the only OptionType without its own branch,
                // which gives it the circle layout.
                ProductOptionViewHolder(parent.inflate(R.layout.viewholder_product_selection_circle), onSelectionCallback)
            }
        }

        // With a brand code, the brand context is set on the new item view's context after
        // inflation; without one, nothing changes.
        brandCode?.let {
            BrandContextHelper.setBrandContext(viewHolder.itemView.context, it)
        }
        return viewHolder
    }

    /**
     * Short means null or at most two characters, so an empty label also counts.
     */
    private fun isShortLabel(word: String?) = word == null || word.length <= 2

    enum class OptionType {
        RoundedColorSelection,
        TextSelection,
        ModelSizeSelection,
        PillSelection,
        RoundedTextSelection
    }

    class OptionDiffCallback : DiffUtil.ItemCallback<ProductOptionsUIModel>() {
        override fun areItemsTheSame(oldItem: ProductOptionsUIModel, newItem: ProductOptionsUIModel): Boolean {
            // Options are matched by id, so a changed label or state under the same id is treated
            // as a content change.
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: ProductOptionsUIModel, newItem: ProductOptionsUIModel): Boolean {
            return oldItem == newItem
        }
    }

    enum class OptionState {
        NORMAL,
        SELECTED,
        OUT_OF_STOCK,
        SELECTED_OUT_OF_STOCK;

        /**
         * Both selected states count, so a selected option stays selected when it is out of stock.
         */
        fun isSelected() = setOf(SELECTED, SELECTED_OUT_OF_STOCK).contains(this)
    }

    companion object
}
