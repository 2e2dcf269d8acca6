/*
 * Shows one curated carousel image and reports the bound item's id when the whole card is tapped.
 * bind records the id, then loads the image with a shimmer placeholder.
 */
package app.carousel

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.core.util.setDebounceClickListener
import com.valvirex.velmedex.databinding.RecyclerFullWidthProductCarouselBinding
import com.valvirex.velmedex.presentation.home.browse.shop.featured.model.FeaturedItem
import app.extensions.loadWithShimmer

class CuratedCarouselViewHolder(
    private val binding: RecyclerFullWidthProductCarouselBinding,
    private val onProductCarouselSelected: (String) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Null until the first bind, so a tap before then calls nothing.
     */
    private var selectedItemId: String? = null

    init {
        binding.root.setDebounceClickListener { notifySelected() }
    }

    private fun notifySelected() {
        selectedItemId?.let { onProductCarouselSelected(it) }
    }

    fun bind(item: FeaturedItem.CuratedCarouselModel) {
        selectedItemId = item.id
        // When imageUrl is null, the image and shimmer views are left as they were.
        item.imageUrl?.let { imageUrl ->
            binding.imageProduct.loadWithShimmer(imageUrl, binding.shimmerImg)
            binding.shimmerImg.apply {
                visibility = View.VISIBLE
                startShimmer()
            }
        }
    }
}
