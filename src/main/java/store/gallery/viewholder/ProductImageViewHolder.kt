/*
 * Shows one image page of the horizontal product gallery. bind loads the item's picture with
 * rounded corners, and a debounced click reports the holder's current adapter position along with
 * the full zoom list passed in at construction.
 */
package store.gallery.viewholder

import androidx.recyclerview.widget.RecyclerView
import app.core.util.setDebounceClickListener
import app.extensions.loadErrorRounded
import com.valvirex.velmedex.databinding.ItemInStoreProductHorizontalImageBinding
import com.valvirex.velmedex.presentation.home.shop.departments.category.pdp.model.ProductViewPagerItem
import com.valvirex.mobile.gap.R
import product.horizontal.ProductHorizontalItem

class ProductImageViewHolder(
    private val binding: ItemInStoreProductHorizontalImageBinding,
    private val urlZoomList: List<ProductViewPagerItem>,
    private val onItemClick: (Int, List<ProductViewPagerItem>) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    init {
        // The position is read when the click happens rather than captured here, so it follows the
        // holder when it is rebound.
        binding.root.setDebounceClickListener(onClickAction = {
            onItemClick(bindingAdapterPosition, urlZoomList)
        })
    }

    fun bind(item: ProductHorizontalItem) {
        binding.imageProduct.loadErrorRounded(
            url = item.url,
            cornerRadius = R.dimen.radius_in_store_pdp_hero_info_full_width_gallery_item
        )
    }
}
