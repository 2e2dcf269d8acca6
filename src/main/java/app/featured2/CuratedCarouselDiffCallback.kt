package app.featured2

import androidx.recyclerview.widget.DiffUtil
import com.valvirex.velmedex.presentation.home.browse.shop.featured.model.FeaturedItem

/** Diffs the curated carousel tiles (categories, full-width products) by id, then by content. */
internal class CuratedCarouselDiffCallback : DiffUtil.ItemCallback<FeaturedItem.CuratedCarouselModel>() {

    override fun areItemsTheSame(
        oldItem: FeaturedItem.CuratedCarouselModel,
        newItem: FeaturedItem.CuratedCarouselModel
    ) = oldItem.id == newItem.id

    override fun areContentsTheSame(
        oldItem: FeaturedItem.CuratedCarouselModel,
        newItem: FeaturedItem.CuratedCarouselModel
    ) = oldItem == newItem
}
