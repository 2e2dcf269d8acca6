/*
 * Turns curated carousel models into category carousel rows. Each row gets a
 * CategoryCarouselViewHolder wired to the category-selection callback, and the model at each
 * position is bound into it.
 */
package app.featured2

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.carousel.CategoryCarouselViewHolder
import com.valvirex.velmedex.databinding.RecyclerCategoryCarouselBinding
import com.valvirex.velmedex.presentation.home.browse.shop.featured.model.FeaturedItem
import views.ViewInflater

/**
 * There is only one layout, so onCreateViewHolder ignores viewType. Diffing uses
 * CuratedCarouselDiffCallback, the same callback ProductCarouselAdapter uses.
 */
internal class CategoryCarouselAdapter(
    private val onCategorySelected: (String) -> Unit,
) : ListAdapter<FeaturedItem.CuratedCarouselModel, RecyclerView.ViewHolder>(CuratedCarouselDiffCallback()) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is CategoryCarouselViewHolder) {
            holder.bind(currentList[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemBinding = RecyclerCategoryCarouselBinding.inflate(ViewInflater.from(parent), parent, false)
        return CategoryCarouselViewHolder(itemBinding, onCategorySelected)
    }
}
