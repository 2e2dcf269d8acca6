/*
 * Shows product thumbnails in a list, building each row from a view binding of the product card
 * layout and handing the item at that position to the holder's bind call. The diff callback treats
 * two entries as the same product when their image URLs match, and as unchanged only when the two
 * objects are equal. So a new list keeps a row's identity but rebinds it when any other compared
 * field differs.
 */
package app.checkout.ui

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.checkout.product.ThumbnailProductViewHolder
import app.ui.forms.inflater as layoutInflater
import com.valvirex.velmedex.databinding.ItemProductCardAcceleratedBinding
import com.valvirex.velmedex.presentation.home.buy.tallavan.common.model.ThumbnailProduct

internal class ThumbnailProductAdapter :
    ListAdapter<ThumbnailProduct, RecyclerView.ViewHolder>(ThumbnailProductDiffCallback()) {

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        (holder as? ThumbnailProductViewHolder)?.bind(
            item = currentList[position]
        )
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return ThumbnailProductViewHolder(
            ItemProductCardAcceleratedBinding.inflate(parent.layoutInflater, parent, false)
        )
    }

    private class ThumbnailProductDiffCallback : DiffUtil.ItemCallback<ThumbnailProduct>() {
        /**
         * Two products that share one image URL count as the same item to the differ.
         */
        override fun areItemsTheSame(
            oldCarouselItem: ThumbnailProduct,
            newCarouselItem: ThumbnailProduct
        ) = (oldCarouselItem.imageURL == newCarouselItem.imageURL)

        override fun areContentsTheSame(
            oldCarouselItem: ThumbnailProduct,
            newCarouselItem: ThumbnailProduct
        ) = (oldCarouselItem == newCarouselItem)
    }
}
