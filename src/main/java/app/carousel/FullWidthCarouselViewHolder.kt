/*
 * Shows a horizontal product carousel inside one feed row and forwards the selected product id to
 * the callback. The first bind creates the carousel's adapter and attaches it to the RecyclerView;
 * every bind then passes it the row's current product list.
 */
package app.carousel

import androidx.recyclerview.widget.RecyclerView
import app.featured2.ProductCarouselAdapter
import com.valvirex.velmedex.databinding.ItemFeaturedFullWidthProductCarouselBinding
import com.valvirex.velmedex.presentation.home.browse.shop.featured.model.FeaturedItem

class FullWidthCarouselViewHolder(
    private val binding: ItemFeaturedFullWidthProductCarouselBinding,
    private val onProductCarouselItemSelected: (String) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    // created on the first bind and reused afterwards
    private var adapter: ProductCarouselAdapter? = null

    fun bind(fullWidthProductCarouselItem: FeaturedItem.FullWidthProductCarouselItem) {

        if (adapter == null) {
            adapter = ProductCarouselAdapter(onProductCarouselItemSelected)
            binding.recyclerProducts.adapter = adapter
        }

        // Later binds only hand the new products to the existing adapter; it is not reattached to
        // the RecyclerView.
        adapter?.submitList(fullWidthProductCarouselItem.products)
    }
}
