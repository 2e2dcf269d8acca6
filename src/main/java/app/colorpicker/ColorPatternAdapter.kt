/*
 * Lists colour or pattern swatches as circles and reports a tap as the tapped index plus the
 * option model at that index. Each holder gets a lambda that calls onColorSelected, which reads
 * the adapter's callback field at tap time. Clearing that field on detach therefore also silences
 * taps from holders that already exist.
 */
package app.colorpicker

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.productdetail.options.ColorPatternViewHolder2
import app.ui.forms.inflater as layoutInflater
import com.valvirex.velmedex.databinding.ViewholderProductColorPatternCircleBinding
import com.valvirex.velmedex.presentation.home.shop.departments.category.pdp.model.ProductOptionsUIModel

class ColorPatternAdapter(
    private var onColorSelectionCallback: ((Int, ProductOptionsUIModel) -> Unit)?
) : ListAdapter<ProductOptionsUIModel, ColorPatternViewHolder2>(ColorPatternDiffCallback()) {

    private class ColorPatternDiffCallback : DiffUtil.ItemCallback<ProductOptionsUIModel>() {
        /**
         * Swatches are matched by option id and treated as unchanged only when the models are
         * equal.
         */
        override fun areItemsTheSame(oldItem: ProductOptionsUIModel, newItem: ProductOptionsUIModel): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: ProductOptionsUIModel, newItem: ProductOptionsUIModel): Boolean {
            return oldItem == newItem
        }
    }

    private fun onColorSelected(index: Int, selection: String) {
        // The selection string from the holder is not used; the model is looked up again in
        // currentList by index.
        onColorSelectionCallback?.invoke(index, currentList[index])
    }

    override fun onBindViewHolder(holder: ColorPatternViewHolder2, position: Int) {
        holder.bindOption(
            productOptionsUiModel = currentList[position],
            itemCount = itemCount
        )
    }

    override fun getItemCount() = currentList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ColorPatternViewHolder2 {
        val binding = ViewholderProductColorPatternCircleBinding.inflate(
            parent.layoutInflater,
            parent,
            false
        )
        return ColorPatternViewHolder2(
            binding = binding,
            colorSelectionCallback = { index, selection -> onColorSelected(index, selection) }
        )
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // After detaching, the safe call in onColorSelected finds null and taps do nothing.
        onColorSelectionCallback = null
    }
}
