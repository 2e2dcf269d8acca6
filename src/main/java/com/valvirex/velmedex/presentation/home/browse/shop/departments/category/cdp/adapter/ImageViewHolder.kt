/*
 * Binds one ImagesModel to a pager page. It shows and starts the shimmer, hands the image path,
 * shimmer view, corner radius and ready callback to loadCroppedWithShimmer, and routes taps and
 * long presses to an optional ImageClickListener.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.departments.category.cdp.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import clicks.exclusiveClickable
import clicks.exclusiveLongClickable
import app.extensions.loadCroppedWithShimmer
import com.valvirex.velmedex.databinding.ImageProductHolderBinding
import com.valvirex.velmedex.domain.home.browse.search.model.ImagesModel

class ImageViewHolder(
    private val binding: ImageProductHolderBinding,
    private val listener: ImageClickListener?,
    private val cornerRadius: Int?,
    private val onResourceReady: () -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(image: ImagesModel) {
        // Holders are reused, so the shimmer is made visible and restarted on every bind, not only
        // on the first.
        binding.shimmerImg.apply {
            visibility = View.VISIBLE
            startShimmer()
        }
        binding.mainImage.loadCroppedWithShimmer(
            image.path,
            binding.shimmerImg,
            cornerRadius,
            onResourceReady
        )
        // With a null listener, taps and long presses do nothing.
        binding.root.exclusiveClickable {
            listener?.onImageClick(image)
        }
        binding.root.exclusiveLongClickable {
            listener?.onImageLongClick(image)
        }
    }
}
