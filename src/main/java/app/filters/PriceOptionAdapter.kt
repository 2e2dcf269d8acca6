/*
 * Shows price options as single-choice radio rows backed by a mutable list that the adapter
 * changes in place. selectedItemPosition tracks the checked row, and bind updates it from each
 * item's isChecked flag. Tapping a row or its radio button unchecks the previous item and checks
 * the tapped one. It then passes the parsed price to rangeSliderListener and rebinds the whole
 * list.
 */
package app.filters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.core.util.parseCurrency
import app.core.util.setDebounceClickListener
import app.search.filter.FilterPriceOptionItem
import com.valvirex.velmedex.databinding.DialogPriceItemBrBinding

class PriceOptionAdapter(
    private var sizeOptionList: MutableList<FilterPriceOptionItem>,
    private val rangeSliderListener: (value: Float) -> Unit
) :
    RecyclerView.Adapter<PriceOptionAdapter.PriceOptionViewHolder>() {
    /**
     * -1 means no selection yet; getOrNull in selectPriceOption turns unchecking it into a no-op.
     */
    private var selectedItemPosition = -1
    private lateinit var binding: DialogPriceItemBrBinding

    override fun getItemCount() = sizeOptionList.size

    override fun onBindViewHolder(holder: PriceOptionViewHolder, position: Int) {
        val sizeOptionItem = sizeOptionList[position]
        holder.bind(sizeOptionItem, position)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): PriceOptionViewHolder {
        binding = DialogPriceItemBrBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PriceOptionViewHolder(binding)
    }

    inner class PriceOptionViewHolder(private val binding: DialogPriceItemBrBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(priceOptionItem: FilterPriceOptionItem, position: Int) {
            binding.rbPriceOption.setDebounceClickListener { selectPriceOption() }
            binding.priceOptionItem.setDebounceClickListener { selectPriceOption() }
            binding.textPriceOption.text = priceOptionItem.priceOptionValue
            // The radio button shows no label of its own; the price text is shown in
            // textPriceOption.
            binding.rbPriceOption.text = ""
            binding.rbPriceOption.isChecked = priceOptionItem.isChecked
            // The position is learned only when a checked row is actually bound, so it stays -1
            // until then.
            if (priceOptionItem.isChecked) {
                selectedItemPosition = position
            }
        }

        private fun selectPriceOption() {
            sizeOptionList.getOrNull(selectedItemPosition)?.isChecked = false
            sizeOptionList[absoluteAdapterPosition].isChecked = true
            selectedItemPosition = absoluteAdapterPosition
            rangeSliderListener.invoke(
                sizeOptionList[selectedItemPosition].priceOptionValue.parseCurrency()?.toFloat() ?: -1F
            )
            // Every row is rebound so the previously checked radio button is drawn unchecked.
            notifyDataSetChanged()
        }
    }
}
