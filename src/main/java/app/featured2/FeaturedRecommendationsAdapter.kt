/*
 * Shows a list of Item as recommendation cards, picking one of two layouts and view holders by
 * brand each time a holder is created. As a ListAdapter it diffs each submitted list with
 * ItemDiffCallback: rows are matched by id, and then compared for content with Item's equals.
 * Holders report taps by adapter position. The private invoke methods turn that position back into
 * the currentList entry. They then forward its id, a favorite flag or null, and the position to
 * onProductIdAndPositionSelected.
 */
package app.featured2

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.carousel.ProductRecommendationViewHolder
import app.core.Brand
import app.ui.BrandConfig
import app.ui.forms.inflater as layoutInflater
import com.valvirex.velmedex.databinding.ViewHolderFeaturedProductRecommendationsBinding
import com.valvirex.velmedex.databinding.ViewHolderFeaturedProductRecommendationsDarkBinding
import com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model.Item

class FeaturedRecommendationsAdapter(
    private val imageCornerRadius: Int?,
    private val onFavoriteClicked: ((Item) -> Unit)?,
    private val certonaATDerivationsMap: Map<String, String>,
    private val certonaCarouselNumber: String,
    private val onProductIdAndPositionSelected: (String, Boolean?, Int) -> Unit,
    private val certonaPriceRatingDisplayKey: String
) : ListAdapter<Item, RecyclerView.ViewHolder>(ItemDiffCallback()) {

    override fun getItemCount() = currentList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only the two known holder types are bound; any other holder is left untouched, and both
        // branches read currentList at the same position.
        if (holder is ProductRecommendationViewHolder) {
            holder.bind(currentList[position])
        }
        if (holder is app.carousel2.RecommendationViewHolder) {
            holder.bind(currentList[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType is ignored, so every holder in the list gets the layout chosen by the brand at
        // the moment it is created.
        return if (BrandConfig.getDefault().getBrand() === Brand.BananaRepublic) {
            val binding = ViewHolderFeaturedProductRecommendationsDarkBinding.inflate(
                parent.layoutInflater,
                parent,
                false
            )
            app.carousel2.RecommendationViewHolder(
                binding,
                ::invokeItemSelected,
                ::invokeFavoriteClicked
            )
        } else {
            val binding = ViewHolderFeaturedProductRecommendationsBinding.inflate(
                parent.layoutInflater,
                parent,
                false
            )
            // This holder gets onFavoriteClicked directly and uses invokeFavoriteToggled for
            // position-based taps, while the other holder has its favorite taps routed through
            // invokeFavoriteClicked.
            ProductRecommendationViewHolder(
                binding,
                imageCornerRadius,
                ::invokeFavoriteToggled,
                onFavoriteClicked,
                certonaATDerivationsMap,
                certonaCarouselNumber,
                certonaPriceRatingDisplayKey
            )
        }
    }

    /**
     * Sends null as the favorite flag, which is how this plain selection differs from
     * invokeFavoriteToggled; position must still index currentList or the lookup throws
     * IndexOutOfBoundsException.
     */
    private fun invokeItemSelected(position: Int) {
        onProductIdAndPositionSelected(currentList[position].id, null, position)
    }

    private fun invokeFavoriteClicked(item: Item) {
        onFavoriteClicked?.invoke(item)
    }

    /**
     * The flag sent is item.isFavorite as stored in currentList when the tap arrives, not a value
     * computed by this adapter.
     */
    private fun invokeFavoriteToggled(position: Int) {
        currentList[position].let { item ->
            onProductIdAndPositionSelected(item.id, item.isFavorite, position)
        }
    }

    private class ItemDiffCallback : DiffUtil.ItemCallback<Item>() {

        /**
         * With matching ids and unequal contents, DiffUtil reports a change in place rather than a
         * removal plus an insertion; for example, the same id with a different isFavorite counts
         * as a change.
         */
        override fun areItemsTheSame(
            oldItem: Item,
            newItem: Item
        ) = oldItem.id == newItem.id

        override fun areContentsTheSame(
            oldItem: Item,
            newItem: Item
        ) = oldItem == newItem
    }
}
