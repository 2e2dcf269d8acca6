/*
 * Shows a row of product image thumbnails from a list of URL strings and reports a tap with the
 * tapped position and the whole list as pager items. Items are compared by string equality, so a
 * resubmitted list only rebinds entries whose string changed. Each holder loads its image with
 * Glide, center-cropped with a cross-fade, and uses the product name as the content description.
 */
package app.colorpicker

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.core.util.setDebounceClickListener
import app.ui.forms.inflateLayout as inflate
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.valvirex.velmedex.presentation.home.shop.departments.category.pdp.model.ProductViewPagerItem
import com.valvirex.mobile.gap.R

class ProductImageAdapter2(
    private val onItemClick: (/*position*/Int, /*images*/List<ProductViewPagerItem>) -> Unit,
    private val productName: String
) : ListAdapter<String, RecyclerView.ViewHolder>(
    DiffCallback()
) {

    companion object {
    }

    inner class ImageViewHolder(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {

        private val reviewImage: ImageView = itemView.findViewById(R.id.review_image)

        init {
            itemView.setDebounceClickListener {
                // The pager list is built from currentList when the tap happens rather than at
                // bind time, so it reflects the latest submitted list. Each string gets the same
                // prefix as in bind.
                onItemClick(
                    adapterPosition,
                    currentList.map {
                        ProductViewPagerItem("https:/" + it)
                    }.toMutableList()
                )
            }
        }

        fun bind(imageUrl: String) {
            reviewImage.contentDescription = productName
            val imageUrl = "https:/" + imageUrl
            Glide.with(reviewImage).load(imageUrl)
                .transition(DrawableTransitionOptions.withCrossFade())
                .centerCrop()
                .into(reviewImage)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? ImageViewHolder)?.bind(getItem(position))
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view = parent.inflate(R.layout.item_image_mini)
        return ImageViewHolder(view)
    }

    private class DiffCallback : DiffUtil.ItemCallback<String>() {

        override fun areItemsTheSame(
            oldItem: String,
            newItem: String
        ): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(
            oldItem: String,
            newItem: String
        ): Boolean {
            return oldItem == newItem
        }
    }
}
