package app.colorpicker

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.productdetail.options.ColorPatternViewHolder
import com.valvirex.velmedex.databinding.ViewholderProductColorPatternSquareBinding
import com.valvirex.velmedex.presentation.home.shop.departments.category.pdp.model.ProductOptionsUIModel
import app.ui.forms.inflater as layoutInflater

/**
 * Adapter for color swatches
 *
 * @property colorSelectionCallback Callback for color selection events
 */
class ColorSwatchAdapter(
    private var colorSelectionCallback: ((Int, ProductOptionsUIModel) -> Unit)?
) : ListAdapter<ProductOptionsUIModel, ColorPatternViewHolder>(SwatchDiffCallback()) {

    /**
     * Binds data to the view holder
     *
     * @param holder The RecyclerView view holder
     * @param position The position of the item in the adapter
     */
    override fun onBindViewHolder(holder: ColorPatternViewHolder, position: Int) {
        // The total count is passed so the holder can lay out or label itself relative to the
        // whole list.
        holder.bind(currentList[position], itemCount)
    }

    override fun getItemCount(): Int = currentList.size

    /**
     * Inflates a view and instantiates a view holder
     *
     * @param parent The parent to inflate the view into
     * @param viewType The item view type
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ColorPatternViewHolder {
        val binding = ViewholderProductColorPatternSquareBinding
            .inflate(parent.layoutInflater, parent, false)
        // The holder's own model argument is ignored; the item is looked up in currentList by
        // index when the click happens, not when the holder is built.
        return ColorPatternViewHolder(
            binding,
            onColorSelectionCallback = { index, _ -> colorSelectionCallback?.invoke(index, currentList[index]) }
        )
    }

    /**
     * Releases the selection callback when detached from the [RecyclerView].
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // Holders read this field on each click, so after detach their clicks do nothing and the
        // adapter no longer holds the caller.
        colorSelectionCallback = null
    }

    /**
     * Swatches are the same item when ids match; contents use equals, so any changed field rebinds
     * the swatch.
     */
    private class SwatchDiffCallback : DiffUtil.ItemCallback<ProductOptionsUIModel>() {

        override fun areContentsTheSame(
            oldItem: ProductOptionsUIModel,
            newItem: ProductOptionsUIModel,
        ): Boolean {
            return oldItem == newItem
        }

        override fun areItemsTheSame(
            oldItem: ProductOptionsUIModel,
            newItem: ProductOptionsUIModel,
        ): Boolean {
            return oldItem.id == newItem.id
        }
    }
}
