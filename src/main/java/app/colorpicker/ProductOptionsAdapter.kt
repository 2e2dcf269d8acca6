/*
 * Renders a product's selectable options, such as fit, model size, size or inseam pills, choosing
 * one holder class and layout from the OptionType fixed at construction. Each submitted list
 * updates a running longest-label length, which getItemViewType reads. The gift-card flag and the
 * brand code are applied only as holders are created. Every holder kind reports selections through
 * the same (index, value) callback, and model sizes are routed through a ColorClickHandler.
 */
package app.colorpicker

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.extensions.BrandContextHelper
import app.productdetail.options.ColorClickHandler
import app.productdetail.options.GiftCardOptionViewHolder
import app.productdetail.options.OptionViewHolder
import app.productdetail.options.ProductOptionViewHolder
import app.productdetail.options.SizeOptionViewHolder
import app.productdetail.options.SizeViewHolder
import app.ui.forms.inflateLayout as inflate
import com.valvirex.velmedex.presentation.home.shop.departments.category.pdp.model.ProductOptionsUIModel
import com.valvirex.mobile.gap.R

class ProductOptionsAdapter(
    private val type: OptionType,
    private val brandCode: String?,
    private var isGiftCard: Boolean,
    private val onSelectionCallback: (Int, String) -> Unit
) : ListAdapter<ProductOptionsUIModel, RecyclerView.ViewHolder>(ProductOptionDiffCallback()) {

    /**
     * Longest label length seen over all lists submitted so far; it only grows, so a later list of
     * short labels does not lower it.
     */
    private var maxLabelLength = 0

    companion object {}

    enum class OptionType {
        TextSelection,
        ModelSizeSelection,
        PillSelectionSize,
        PillSelectionInseam
    }

    enum class Alignment {
        Group,
        Center
    }

    class ProductOptionDiffCallback : DiffUtil.ItemCallback<ProductOptionsUIModel>() {
        override fun areItemsTheSame(oldItem: ProductOptionsUIModel, newItem: ProductOptionsUIModel): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: ProductOptionsUIModel, newItem: ProductOptionsUIModel): Boolean {
            return oldItem == newItem
        }
    }

    /**
     * Every submission, including one made through updateOptions, rescans currentList for the
     * longest label afterwards.
     */
    override fun submitList(list: MutableList<ProductOptionsUIModel>?) {
        super.submitList(list)
        updateMaxLabelLength()
    }

    /**
     * Long-label mode starts at seven characters: a 7-letter label turns it on, a 6-letter one
     * does not.
     */
    private fun isLongLabelMode(): Boolean = maxLabelLength > 6

    private fun updateMaxLabelLength() {
        currentList.forEach {
            // Items with a null label count as length 0.
            val hintLongLength = it.label?.length ?: 0
            if (hintLongLength > maxLabelLength) {
                maxLabelLength = hintLongLength
            }
        }
    }

    fun updateOptions(list: MutableList<ProductOptionsUIModel>?, isGiftCard: Boolean) {
        submitList(list)
        updateMaxLabelLength()
        // isGiftCard is read only when GiftCardOptionViewHolder instances are created, so the new
        // value reaches only holders built from then on.
        this.isGiftCard = isGiftCard
    }

    override fun getItemViewType(position: Int): Int {
        // Every branch returns the ordinal of type, so all rows share one view type; for example,
        // PillSelectionSize gives 2, which onCreateViewHolder maps to the pill-size layout.
        return if (type == OptionType.PillSelectionSize && isLongLabelMode()) {
            OptionType.PillSelectionSize.ordinal
        } else if (type == OptionType.PillSelectionInseam && isLongLabelMode()) {
            OptionType.PillSelectionInseam.ordinal
        } else {
            type.ordinal
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val product = getItem(position)
        // SizeViewHolder is the only kind bound through bindOption; a holder of any other class is
        // left unbound.
        when (holder) {
            is OptionViewHolder -> holder.bind(product, itemCount)
            is GiftCardOptionViewHolder -> holder.bind(product, itemCount)
            is SizeOptionViewHolder -> holder.bind(product, itemCount)
            is SizeViewHolder -> holder.bindOption(product, itemCount)
            is ProductOptionViewHolder -> holder.bind(product, itemCount)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Ordinal 0 (TextSelection) builds the gift-card style holder on the fit layout, and only
        // this holder receives the gift-card flag.
        return if (viewType == OptionType.TextSelection.ordinal) {
            GiftCardOptionViewHolder(
                itemView = parent.inflate(R.layout.viewholder_dark_product_fit),
                isGiftCard = isGiftCard,
                onSelectionCallback = onSelectionCallback
            )
        } else if (viewType == OptionType.ModelSizeSelection.ordinal) {
            SizeViewHolder(
                parent.inflate(R.layout.dark_item_model_size),
                ColorClickHandler(onSelectionCallback)
            )
        } else if (viewType == OptionType.PillSelectionSize.ordinal) {
            SizeOptionViewHolder(
                parent.inflate(R.layout.viewholder_dark_product_selection_pill),
                onSelectionCallback
            )
        } else if (viewType == OptionType.PillSelectionInseam.ordinal) {
            SizeOptionViewHolder(
                parent.inflate(R.layout.viewholder_dark_product_selection_pill_inseam),
                onSelectionCallback
            )
        } else {
            // Any view type not matched above falls back to a plain OptionViewHolder.
            OptionViewHolder(
                parent.inflate(R.layout.viewholder_dark_product_selection),
                onSelectionCallback
            )
        }.apply {
            // Runs for whichever holder was built and applies the brand to its view context when a
            // brand code exists.
            brandCode?.let { BrandContextHelper.applyBrandContext(itemView.context, brandCode) }
        }
    }
}
