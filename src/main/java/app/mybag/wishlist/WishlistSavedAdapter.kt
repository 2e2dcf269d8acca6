/*
 * Shows saved-for-later wishlist items in a RecyclerView, with each row's view holder getting the
 * four click callbacks. Assigning items passes the old and new lists to the ItemDiffer
 * dispatchDiff with a hash-based equality. Assigning favorites marks every current row as changed.
 * Binding then pairs each item with the whole favorites list.
 */
package app.mybag.wishlist

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valvirex.velmedex.databinding.ItemWishlistSavedForLaterNorthStarBinding
import com.valvirex.velmedex.presentation.home.shared.dropship.model.MyBagUIModel
import dialog.list.ItemDiffer
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import app.ui.forms.inflater as layoutInflater

class WishlistSavedAdapter constructor(
    private var onItemClick: ((item: MyBagUIModel.MyBagUIProductItem) -> Unit)?,
    private val onMoveToBagClick: (item: MyBagUIModel.MyBagUIProductItem) -> Unit,
    private val onDeleteItemClick: (item: MyBagUIModel.MyBagUIProductItem, isEditItem: Boolean) -> Unit,
    private val onUpdateFavoritesFromWishlistClick: (item: MyBagUIModel.FavoritePropertiesWishlist) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), ItemDiffer {

    private companion object {

        val StringHashEquality: (oldItem: String?, newItem: String?) -> Boolean =
            { oldItem, newItem -> ((oldItem?.hashCode() ?: 0) == (newItem?.hashCode() ?: 0)) }

        /**
         * This is the equality handed to dispatchDiff for item lists: two cards count as equal
         * whenever their hashCode values match.
         */
        val ItemHashEquality: (
            oldItem: MyBagUIModel.MyBagShippingNorthStarProductCardItem,
            newItem: MyBagUIModel.MyBagShippingNorthStarProductCardItem
        ) -> Boolean =
            { oldItem, newItem ->
                oldItem.hashCode() == newItem.hashCode()
            }
    }

    var items: List<MyBagUIModel.MyBagShippingNorthStarProductCardItem> by ItemsProperty(emptyList())

    /**
     * Replacing favorites rebinds every row so each item's favorite state is refreshed.
     */
    var favorites: List<String> by FavoritesProperty(emptyList())

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever builds WishlistItemViewHolder, and
        // every row receives the full favorites list rather than its own flag.
        val item = items.get(position)
        (holder as WishlistItemViewHolder).bind(item, favorites)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        val binding = ItemWishlistSavedForLaterNorthStarBinding.inflate(parent.layoutInflater, parent, false)
        return WishlistItemViewHolder(binding,onItemClick,onMoveToBagClick,onDeleteItemClick,onUpdateFavoritesFromWishlistClick)
    }

    inner class ItemsProperty(
        initialValue: List<MyBagUIModel.MyBagShippingNorthStarProductCardItem>
    ) : ObservableProperty<List<MyBagUIModel.MyBagShippingNorthStarProductCardItem>>(initialValue) {
        /**
         * afterChange runs after the new list is stored, so items already returns newValue while
         * dispatchDiff runs.
         */
        override fun afterChange(
            property: KProperty<*>,
            oldValue: List<MyBagUIModel.MyBagShippingNorthStarProductCardItem>,
            newValue: List<MyBagUIModel.MyBagShippingNorthStarProductCardItem>
        ) = this@WishlistSavedAdapter.dispatchDiff(oldValue, newValue, ItemHashEquality)
    }

    private inner class FavoritesProperty(initialValue: List<String>) : ObservableProperty<List<String>>(initialValue) {
        /**
         * Takes itemCount at the moment of the change; a favorites update leaves the list size
         * alone, so the range from 0 covers every row.
         */
        override fun afterChange(property: KProperty<*>, oldValue: List<String>, newValue: List<String>) =
            this@WishlistSavedAdapter.notifyItemRangeChanged(0, itemCount)
    }
}
