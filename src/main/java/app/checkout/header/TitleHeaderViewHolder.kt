package app.checkout.header

import androidx.recyclerview.widget.RecyclerView
import com.valvirex.velmedex.databinding.ItemReviewTitleHeaderAcceleratedBinding

/**
 * A section title of the one-page review (shipping, pickup, ...), as AcceleratedReviewAdapter binds
 * TitleHeaderAcceleratedItem.
 */
class TitleHeaderViewHolder(
    private val binding: ItemReviewTitleHeaderAcceleratedBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(title: String) {
        binding.tvTitle.text = title
    }
}
