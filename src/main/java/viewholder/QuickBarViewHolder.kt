package viewholder

import androidx.recyclerview.widget.RecyclerView
import com.valvirex.wallet.barclays.app.presentation.card.summary.model.QuickBarOption
import com.valvirex.wallet.barclays.databinding.ItemQuickBarBinding

/** One option of the card summary's quick bar ([app.quickbar.adapter.QuickBarAdapter]): its label; a tap reports the row's position. */
class QuickBarViewHolder(
    private val binding: ItemQuickBarBinding,
    onClick: (Int) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    init {
        binding.quickBarOption.setOnClickListener {
            if (bindingAdapterPosition != RecyclerView.NO_POSITION) onClick(bindingAdapterPosition)
        }
    }

    fun bind(option: QuickBarOption) {
        binding.quickBarOption.text = option.text
    }
}
