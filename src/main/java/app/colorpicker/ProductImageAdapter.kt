/*
 * Shows product media as full-width pages in a list, where each item becomes an image, a video
 * page or, when the product is sold out, a brand placeholder. getItemViewType picks the kind for
 * each position, and onCreateViewHolder builds a view of that kind sized from the system screen
 * width. onBindViewHolder loads images with Glide and sets an accessibility label. The sold-out
 * flag is fixed at construction, so one adapter instance shows placeholders for every position.
 * zoomUrls is shared state: image clicks read it, and video holders are given it when they are
 * created.
 */
package app.colorpicker

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import product.horizontal.ProductHorizontalItem
import com.bumptech.glide.Glide
import com.valvirex.velmedex.databinding.PlaceHolderProductDetailImageBinding
import com.valvirex.velmedex.libraries.videoplayer.ui.MediaPlayerWrapper
import com.valvirex.velmedex.presentation.home.shop.departments.category.pdp.model.ProductViewPagerItem
import com.valvirex.mobile.gap.R
import app.core.util.setDebounceClickListener
import app.core.util.setMargins

internal class ProductImageAdapter(
    isSoldOut: Boolean,
    private val soldOutBrandImage: Int,
    private val onItemClick: (Int, List<ProductViewPagerItem>) -> Unit,
    private val onVideoError: (Int, Int, String, MediaPlayerWrapper.MediaPlayerState) -> Unit
) : ListAdapter<ProductHorizontalItem, RecyclerView.ViewHolder>(ImageDiffCallback()) {
    private var cachedLeaveWidth: Int = 0
    /**
     * Taken once from the system display metrics at construction; every page is sized from this
     * width.
     */
    private val screenWidth: Int = Resources.getSystem().displayMetrics.widthPixels
    private val soldOut = isSoldOut
    /**
     * ImageViewHolder reads this at click time, so a later assignment reaches image holders that
     * already exist.
     */
    var zoomUrls: List<ProductViewPagerItem> = emptyList()

    override fun getItemViewType(position: Int): Int {
        // Type 2 is the sold-out placeholder and takes precedence over everything else; otherwise
        // 1 is a video item and 0 an image item.
        return if (soldOut) 2 else if (getItem(position).isVideo) 1 else 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Placeholder holders get their drawable when they are created and carry no per-item data,
        // so binding stops here and they get no content description.
        if (holder.itemViewType == 2) {
            return
        }

        // Type 1 holders get no image load here, only the content description below.
        if (holder.itemViewType == 0) {
            val imageHolder = holder as ImageViewHolder
            Glide.with(holder.itemView.context)
                .load(getItem(position).url)
                .centerCrop()
                .into(imageHolder.imageView)
        }

        holder.itemView.apply {
            val mimeType = if (holder.itemViewType == 0) R.string.text_acessibility_mime_type_image
            else R.string.text_acessibility_mime_type_video
            // Builds the label from a one-based position, the list size and the media kind; for
            // example, the third of five items gets 3 and 5 with the image or video text.
            contentDescription = resources.getString(R.string.text_pdp_carousel_element, position + 1, currentList.size, resources.getString(mimeType))
            importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_AUTO
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val context = parent.context
        if (cachedLeaveWidth == 0) {
            cachedLeaveWidth = context.resources.getDimension(R.dimen.product_detail_leave_width).toInt()
        }

        // Height is 1.335 times the width, truncated; a 1080-pixel-wide screen gives pages of 1080
        // by 1441.
        val imageParams = LinearLayout.LayoutParams(screenWidth, (1.335 * screenWidth).toInt())
        return when (viewType) {
            0 -> {
                val imageView = AppCompatImageView(context)
                imageView.layoutParams = imageParams
                imageView.setMargins(0, 0, 0, 0)
                imageView.scaleType = ImageView.ScaleType.FIT_CENTER
                imageView.adjustViewBounds = true
                ImageViewHolder(imageView)
            }
            // The placeholder reuses the same page size, which its holder's init applies because
            // the binding is inflated without a parent.
            2 -> PlaceholderViewHolder(PlaceHolderProductDetailImageBinding.inflate(LayoutInflater.from(parent.context)), imageParams)

            else -> ProductHorizontalItem.create(parent, imageParams, zoomUrls, onItemClick, onVideoError)
        }
    }

    /**
     * An internal [DiffUtil.ItemCallback] that allows us to compare if the data received inside
     * the [ListAdapter.submitList] is different or not.
     */
    private class ImageDiffCallback : DiffUtil.ItemCallback<ProductHorizontalItem>() {
        override fun areItemsTheSame(
            oldItem: ProductHorizontalItem,
            newItem: ProductHorizontalItem
        ): Boolean {
            // Items are matched by URL alone, so two items with the same URL count as one item
            // when diffing; content changes are then found by equality.
            return oldItem.url == newItem.url
        }

        override fun areContentsTheSame(
            oldItem: ProductHorizontalItem,
            newItem: ProductHorizontalItem
        ): Boolean {
            return oldItem == newItem
        }
    }

    /**
     * Holds the [AppCompatImageView] a product image is loaded into and reports clicks on it.
     */
    inner class ImageViewHolder(itemView: AppCompatImageView) : RecyclerView.ViewHolder(itemView) {

        val imageView: AppCompatImageView = itemView

        init {
            itemView.setDebounceClickListener { onItemClicked() }
        }

        private fun onItemClicked() {
            // layoutPosition is the position as currently laid out, which can differ from the
            // adapter position while updates are pending.
            onItemClick.invoke(layoutPosition, zoomUrls)
        }
    }

    inner class PlaceholderViewHolder(placeHolderImageBinding: PlaceHolderProductDetailImageBinding, linearParams: LinearLayout.LayoutParams) :
        RecyclerView.ViewHolder(placeHolderImageBinding.root) {
        init {
            itemView.apply {
                layoutParams = linearParams
                setMargins(0, 0, 0, 0)
            }
            // soldOutBrandImage is the drawable resource id shown on every placeholder page.
            placeHolderImageBinding.placeholderImage.setImageDrawable(ContextCompat.getDrawable(placeHolderImageBinding.root.context, soldOutBrandImage))
        }
    }
}
