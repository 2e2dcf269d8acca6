/*
 * Supplies wishlist cards to a RecyclerView, creating one WishlistFavoriteViewHolder per row and
 * passing it the callbacks and carousel name given to the adapter. Assigning items hands the old
 * and new lists to dispatchDiff from ItemDiffer. Rows count as the same product when their item
 * ids match.
 */
package app.wishlist

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.forms.inflater
import brand.ProductBrand
import com.valvirex.velmedex.databinding.ItemWishlistFavoritesNorthStarBinding
import com.valvirex.velmedex.presentation.home.shared.dropship.model.MyBagUIModel
import dialog.list.ItemDiffer
import kotlin.properties.Delegates

class WishlistFavoritesAdapter(
    private val onProductClick: (productId: String, brand: ProductBrand, carousel: String) -> Unit,
    private val onUpdateFavoritesFromWishlistClick: (MyBagUIModel.FavoritePropertiesWishlist) -> Unit,
    private val productSourceCarousel: String
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), ItemDiffer {

    /**
     * Starts empty, so the item count is zero until the first assignment. Only assigning a new
     * list runs this observer and its diff.
     */
    var items: List<WishlistFavoriteUIModel> by Delegates.observable<List<WishlistFavoriteUIModel>>(ArrayList()) { _, oldValue, newValue ->
        dispatchDiff(oldValue, newValue, WishlistItemComparator)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WishlistFavoriteViewHolder {
        val binding: ItemWishlistFavoritesNorthStarBinding =
            ItemWishlistFavoritesNorthStarBinding.inflate(parent.inflater, parent, false)
        return WishlistFavoriteViewHolder(
            binding = binding,
            onProductClick = onProductClick,
            onUpdateFavoritesFromWishlistClick = onUpdateFavoritesFromWishlistClick,
            productSourceCarousel = productSourceCarousel
        )
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        (holder as WishlistFavoriteViewHolder).bind(item)
    }

    object WishlistItemComparator : (WishlistFavoriteUIModel, WishlistFavoriteUIModel) -> Boolean {
        override fun invoke(
            oldItem: WishlistFavoriteUIModel,
            newItem: WishlistFavoriteUIModel
        ): Boolean {
            // Identity is the product id alone, so two entries with the same id count as the same
            // row.
            return oldItem.item.id == newItem.item.id
        }
    }
}
