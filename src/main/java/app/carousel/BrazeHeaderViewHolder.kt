/*
 * Loads the item's header image fit-center into the image view.
 */
package app.carousel

import androidx.recyclerview.widget.RecyclerView
import app.extensions.loadFitCenter
import com.valvirex.velmedex.databinding.ItemFeaturedBrazeHeaderBinding
import com.valvirex.velmedex.presentation.home.browse.shop.featured.model.FeaturedItem

class BrazeHeaderViewHolder(private val binding: ItemFeaturedBrazeHeaderBinding) :
    RecyclerView.ViewHolder(binding.root) {
    fun bind(item: FeaturedItem.BrazeHeaderItem) {
        // When imageUrl is null, nothing is loaded and the view keeps whatever it showed before.
        item.imageUrl?.let { binding.image.loadFitCenter(it) }
    }
}
