/*
 * Shows one curated category tile in a RecyclerView row and reports its id when tapped. The click
 * listener is set once in init and reads categoryId at click time, so a tap reports the id from
 * the most recent bind. A tap before any bind finds a null id and calls nothing.
 */
package app.carousel

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.core.util.setDebounceClickListener
import app.extensions.loadTransformedWithShimmer
import com.valvirex.velmedex.databinding.RecyclerCategoryCarouselBinding
import com.valvirex.velmedex.presentation.home.browse.shop.featured.model.FeaturedItem

class CategoryCarouselViewHolder(
    private val binding: RecyclerCategoryCarouselBinding,
    private val onCategorySelected: (String) -> Unit
) : RecyclerView.ViewHolder(binding.root) {
    private var categoryId: String? = null

    init {
        binding.root.setDebounceClickListener {
            notifyCategorySelected()
        }
    }

    private fun notifyCategorySelected() {
        categoryId?.let(onCategorySelected)
    }

    fun bind(item: FeaturedItem.CuratedCarouselModel) {
        categoryId = item.id
        // With a null imageUrl nothing is loaded and the shimmer keeps whatever state an earlier
        // bind left it in.
        item.imageUrl?.let {
            binding.imageCategory.loadTransformedWithShimmer(it, binding.shimmerImg)

            binding.shimmerImg.apply {
                visibility = View.VISIBLE
                startShimmer()
            }
        }
    }
}
