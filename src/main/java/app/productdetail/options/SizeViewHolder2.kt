/*
 * Binds one model-size option row. It hands click setup to the injected ColorClickHandler, sets
 * the label, toggles an underline by state, applies a text appearance and a scaled size, then
 * writes a content description. The holder implements TextStyleApplier but forwards every styling
 * call to a DefaultTextStyleApplier made once per holder. OptionDescriber is likewise created once
 * and reused across rebinds.
 */
package app.productdetail.options

import android.graphics.Paint
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.colorpicker.ProductOptionsAdapter2.OptionState
import app.core.util.makeInvisible
import app.core.util.makeVisible
import app.extensions.scaleTextSize
import app.sticky.DefaultTextStyleApplier
import app.sticky.TextStyleApplier
import com.valvirex.velmedex.databinding.ItemModelSizeBinding
import com.valvirex.velmedex.presentation.home.shop.departments.category.pdp.model.ProductOptionsUIModel
import com.valvirex.mobile.gap.R

class SizeViewHolder2(
    itemView: View,
    private val viewHolderClickImpl: ColorClickHandler
) : RecyclerView.ViewHolder(itemView), TextStyleApplier {

    private val textStyler: TextStyleApplier = DefaultTextStyleApplier()
    private val descriptionFormatter = OptionDescriber(itemView.context)

    private val binding: ItemModelSizeBinding = ItemModelSizeBinding.bind(itemView)

    override fun applyTextStyle(
        textView: TextView,
        state: OptionState,
        normalStateResId: Int,
        normalOutOfStockResId: Int,
        selectedStateResId: Int,
        selectedOutOfStockResId: Int?
    ) {
        textStyler.applyTextStyle(textView, state, normalStateResId, normalOutOfStockResId, selectedStateResId, selectedOutOfStockResId)
    }

    /**
     * Passes the holder, state and option to bindClickable, which decides what clickability each
     * state gets.
     */
    fun applyState(viewHolder: RecyclerView.ViewHolder, adapterState: OptionState, option: ProductOptionsUIModel) {
        viewHolderClickImpl.bindClickable(viewHolder, adapterState, option)
    }

    fun bind(option: ProductOptionsUIModel, totalOptions: Int) {
        // Gives a one-based number for the description, e.g. absolute position 2 gives 3.
        val position = absoluteAdapterPosition + 1
        applyState(this, option.state, option)
        binding.textModelSize.let { modelName ->
            modelName.text = option.label
            // States other than NORMAL and SELECTED leave the underline view and paint flags as an
            // earlier bind left them.
            when (option.state) {
                OptionState.NORMAL -> {
                    // Clearing with the inverted mask removes only the underline bit and keeps
                    // every other paint flag.
                    modelName.paintFlags = modelName.paintFlags and Paint.UNDERLINE_TEXT_FLAG.inv()
                    binding.viewUnderlineModelSizeText.makeInvisible()
                }
                OptionState.SELECTED -> {
                    binding.viewUnderlineModelSizeText.makeVisible()
                }
                else -> {}
            }
            // Only three ids are passed. selectedOutOfStockResId takes the default declared on
            // TextStyleApplier, because an override cannot declare its own default.
            applyTextStyle(
                modelName,
                option.state,
                R.style.TextAppearance_ProductDetail_FitSelectorNormal,
                R.style.TextAppearance_ProductDetail_FitSelectorSelected_OutOfStock,
                R.style.TextAppearance_ProductDetail_FitSelectorSelected
            )
            binding.textModelSize.scaleTextSize(
                itemView.context.resources.getDimension(R.dimen.xxxxxs_text_size))
        }

        itemView.contentDescription = describeOption(option, position, totalOptions)
    }

    fun describeOption(option: ProductOptionsUIModel, optionNumber: Int, totalOptions: Int): String {
        return descriptionFormatter.describe(option, optionNumber, totalOptions)
    }
}
