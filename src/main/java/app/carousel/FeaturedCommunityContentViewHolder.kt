/*
 * ViewHolder for a community content row of the featured list, wrapping the row's inflated layout
 * binding.
 */
package app.carousel

import androidx.recyclerview.widget.RecyclerView
import com.valvirex.velmedex.databinding.ItemFeaturedCommunityContentBinding
import com.valvirex.velmedex.presentation.home.browse.shop.featured.model.FeaturedItem

class FeaturedCommunityContentViewHolder(
    private val binding: ItemFeaturedCommunityContentBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(data: FeaturedItem.CommunityContentItem) {
    }
}
