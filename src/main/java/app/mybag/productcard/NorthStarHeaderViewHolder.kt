/*
 * Binds a section header's title and optional item count, then scales both texts using the
 * small_text_size dimension. The HeaderFlow passed to the constructor is fixed for the holder's
 * lifetime and decides whether bind() applies a left margin.
 */
package app.mybag.productcard

import androidx.recyclerview.widget.RecyclerView
import app.core.util.setMargins
import app.extensions.scaleTextSize
import com.valvirex.velmedex.databinding.ItemNorthStarHeaderBinding
import com.valvirex.mobile.gap.R

class NorthStarHeaderViewHolder(
    private val binding: ItemNorthStarHeaderBinding,
    private val headerFlow: HeaderFlow
) : RecyclerView.ViewHolder(binding.root) {

    sealed class HeaderFlow {
        object PlainFlow : HeaderFlow()
        object PaddedFlow : HeaderFlow()
    }

    private fun applyHeaderPadding() {
        // Called on every bind() in PaddedFlow; the values stay the same, so repeated calls leave
        // the margin unchanged.
        binding.root.setMargins(16, 0, 0, 0)
    }

    fun bind(header: String, itemCount: String?) {
        when (headerFlow) {
            is HeaderFlow.PaddedFlow -> applyHeaderPadding()
            is HeaderFlow.PlainFlow -> {}
        }
        binding.textHeader.text = header
        // A null count leaves the count view with whatever text it already shows.
        itemCount?.let {
            binding.textItemNumber.text = it
        }
        binding.textHeader.scaleTextSize(binding.root.context.resources.getDimension(R.dimen.small_text_size))
        binding.textItemNumber.scaleTextSize(binding.root.context.resources.getDimension(R.dimen.small_text_size))
    }
}
