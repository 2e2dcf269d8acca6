/*
 * Binds one DiscoverParcelable into a promo item. It loads the image, sets accessibility, and adds
 * hotspots that report clicks to onHotspotClick. The content width is the screen width minus twice
 * margin_all_20, computed once per holder. Both the image height and hotspot placement are based
 * on it.
 */
package app.peldeto.view

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import utils.screenWidthPx
import app.extensions.addHotspot
import app.extensions.loadErrorRounded
import app.mapper.DiscoverParcelableMapper
import com.valvirex.velmedex.domain.home.browse.shop.featured.model.Hotspot
import com.valvirex.velmedex.presentation.home.browse.nativepromodrawer.model.DiscoverParcelable
import com.valvirex.velmedex.common.databinding.ItemPeldeToBinding
import com.valvirex.mobile.gap.R

class PeldeToViewHolder(
    private val binding: ItemPeldeToBinding,
    private var onHotspotClick: (Hotspot) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    // Screen width, read once per view holder.
    private val screenWidth = screenWidthPx()

    // Pre-calculate the total horizontal margin and actual content width.
    private val horizontalMargin = (binding.root.context.resources.getDimension(R.dimen.margin_all_20) * 2).toInt()
    /**
     * For example, a 1080 px screen with a margin that resolves to 20 px gives 1080 - 40 = 1040
     * px.
     */
    private val contentWidth = screenWidth - horizontalMargin

    fun bind(peldeToItem: DiscoverParcelable) {
        peldeToItem.image?.let { imageUrl ->
            binding.imageView.loadErrorRounded(imageUrl)
        }

        // Spacer items are hidden from accessibility services, and every other item announces its
        // alt text. A spacer has a null name, a name containing "Asset Spacing", or exactly "White
        // space".
        if (peldeToItem.name == null ||
            peldeToItem.name?.contains("Asset Spacing") == true ||
            peldeToItem.name == "White space") {
            binding.root.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
            binding.root.contentDescription = null

        } else {
            binding.root.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_AUTO
            binding.root.contentDescription = peldeToItem.accessibilityAltText
        }


        var promoImageHeight = ViewGroup.LayoutParams.WRAP_CONTENT

        // Only the first dimensions entry counts, and without one the height stays WRAP_CONTENT.
        // With a 1040 px content width and a 1000 by 500 entry, the height is 1040 / 1000 * 500 =
        // 520.
        peldeToItem.dimensions?.firstOrNull()?.let { dimension ->
            // Calculate the final height based on the *content* width, preserving the aspect ratio.
            promoImageHeight = (contentWidth.toFloat() / dimension.width * dimension.height).toInt()
        }
        val mapper = DiscoverParcelableMapper()
        peldeToItem.hotspots.forEach { uiModel ->
            val domainModel = mapper.toHotspot(uiModel)
            // Pass the content width, not the full screen width
            binding.layout.addHotspot(domainModel, promoImageHeight, contentWidth, onHotspotClick)
        }
    }
}
