/*
 * Turns curated carousel models into full-width product carousel rows. Every row gets a
 * CuratedCarouselViewHolder wired to the selection callback, and onBindViewHolder passes it the
 * model at that position.
 */
package app.featured2

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.carousel.CuratedCarouselViewHolder
import com.valvirex.velmedex.databinding.RecyclerFullWidthProductCarouselBinding
import com.valvirex.velmedex.presentation.home.browse.shop.featured.model.FeaturedItem
import views.ViewInflater

internal class ProductCarouselAdapter(
    private val onProductCarouselSelected: (String) -> Unit,
) : ListAdapter<FeaturedItem.CuratedCarouselModel, RecyclerView.ViewHolder>(CuratedCarouselDiffCallback()) {

    /**
     * Holders of any other class are skipped and stay unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is CuratedCarouselViewHolder) {
            holder.bind(currentList[position])
        }
    }

    /**
     * viewType is unused because the adapter has only one layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemBinding = RecyclerFullWidthProductCarouselBinding.inflate(ViewInflater.from(parent), parent, false)
        return CuratedCarouselViewHolder(itemBinding, onProductCarouselSelected)
    }
}
