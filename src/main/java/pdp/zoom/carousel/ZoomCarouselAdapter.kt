/*
 * Feeds a RecyclerView carousel of product media, choosing an image or a video holder for each
 * item from its isVideo flag. The items that get bound come from the ListAdapter's current list.
 * Every holder also receives the constructor's urlZoomList and callbacks, so the two lists are
 * separate inputs. Each bind also writes an accessibility description giving the item's position,
 * the list size and its media type.
 */
package pdp.zoom.carousel

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.valvirex.velmedex.databinding.ItemInStoreProductHorizontalImageBinding
import com.valvirex.velmedex.databinding.ItemInStoreProductHorizontalVideoBinding
import com.valvirex.velmedex.libraries.videoplayer.ui.MediaPlayerWrapper.MediaPlayerState
import com.valvirex.velmedex.presentation.home.shop.departments.category.pdp.model.ProductViewPagerItem
import com.valvirex.mobile.gap.R
import product.horizontal.ProductHorizontalItem
import store.gallery.viewholder.ProductImageViewHolder
import store.gallery.viewholder.VideoProductViewHolder
import app.ui.forms.inflater

class ZoomCarouselAdapter(
    private val urlZoomList: List<ProductViewPagerItem>,
    private val onItemClick: (
        currentItem: Int,
        zoomItems: List<ProductViewPagerItem>,
    ) -> Unit,
    private val onVideoError: (
        id: Int,
        currentItem: Int,
        message: String,
        playerState: MediaPlayerState,
    ) -> Unit
) :
    ListAdapter<ProductHorizontalItem, RecyclerView.ViewHolder>(
        ItemDiffCallback()
    ) {

    override fun getItemViewType(position: Int): Int {
        // Video items get view type 1 and images get 0; the create and bind methods test for these
        // same values.
        return if (currentList[position].isVideo) 1 else 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any view type other than 0 produces a video holder.
        return if (viewType == 0) {
            val binding = ItemInStoreProductHorizontalImageBinding.inflate(
                parent.inflater,
                parent,
                false
            )
            ProductImageViewHolder(binding, urlZoomList, onItemClick)
        } else {
            val binding = ItemInStoreProductHorizontalVideoBinding.inflate(
                parent.inflater,
                parent,
                false
            )
            VideoProductViewHolder(binding, urlZoomList, onItemClick, onVideoError)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only image holders are handed their item here; for video holders this method only sets
        // accessibility text.
        if (holder.itemViewType == 0) (holder as ProductImageViewHolder).bind(currentList[position])
        val mediaType =
            if (holder.itemViewType == 0) holder.itemView.resources.getString(R.string.text_acessibility_mime_type_image) else holder.itemView.resources.getString(
                R.string.text_acessibility_mime_type_video
            )
        // The position is passed 1-based, so the third of five items gives the arguments 3 and 5
        // plus the media type string.
        holder.itemView.contentDescription = holder.itemView.resources.getString(
            R.string.text_pdp_carousel_element,
            position + 1,
            currentList.size,
            mediaType
        )
        holder.itemView.importantForAccessibility =
            View.IMPORTANT_FOR_ACCESSIBILITY_AUTO
    }

    class ItemDiffCallback : DiffUtil.ItemCallback<ProductHorizontalItem>() {
        override fun areItemsTheSame(
            oldItem: ProductHorizontalItem,
            newItem: ProductHorizontalItem
        ): Boolean {
            // Identity relies on the item's full equals, not on any id field.
            return oldItem == newItem
        }

        override fun areContentsTheSame(
            oldItem: ProductHorizontalItem,
            newItem: ProductHorizontalItem
        ): Boolean {
            // Only isVideo and url are compared, so other field changes do not trigger a rebind
            // through the diff.
            return oldItem.isVideo == newItem.isVideo && oldItem.url == newItem.url
        }
    }
}
