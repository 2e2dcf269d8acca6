/*
 * Shows a remote GIF or image with tappable hotspot views laid over it. Each hotspot's view comes
 * prebuilt in the item. bind removes the hotspot views it added last time, detaches each new view
 * from any earlier parent, adds it to hotspotContainer and positions it with a ConstraintSet.
 * addedHotspotViews records what this holder added, so rebinding removes only those views. The
 * container takes its accessibility settings and layout params from the item. The shimmer is
 * started before the load, and the shimmer view is passed to the loader.
 */
package app.carousel

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.RecyclerView
import app.extensions.loadGifOrImageWithShimmer
import com.valvirex.velmedex.databinding.ItemFeaturedRemoteGifBinding
import com.valvirex.velmedex.presentation.home.browse.shop.featured.model.FeaturedItem

class RemoteGifViewHolder(
    private val binding: ItemFeaturedRemoteGifBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Views this holder put into hotspotContainer, emptied and refilled on every bind.
     */
    private val addedHotspotViews = mutableListOf<View>()

    /**
     * A view can have only one parent and addView throws if it already has one, so a hotspot view
     * still attached elsewhere is removed first.
     */
    private fun detachFromParent(view: View) {
        (view.parent as ConstraintLayout?)?.removeView(view)
    }

    fun bind(remoteImageItem: FeaturedItem.RemoteImageItem) {
        with(binding) {
            // Hotspot views added for an earlier item are taken out before the new ones go in.
            addedHotspotViews.forEach { hotspotContainer.removeView(it) }
            addedHotspotViews.clear()
            remoteImageItem.hotspots.forEach { eachHotspot ->
                val hotspotContainer = hotspotContainer
                val view = eachHotspot.view
                detachFromParent(view)
                hotspotContainer.addView(view)
                addedHotspotViews.add(view)

                val id = view.id
                val constraintMeasures = eachHotspot.constraintMeasures
                // Cloning the container's current constraints first keeps those of hotspots added
                // earlier in this loop.
                ConstraintSet().also {
                    it.clone(hotspotContainer)
                    it.constrainHeight(id, constraintMeasures.height)
                    it.constrainWidth(id, constraintMeasures.width)
                    it.connect(
                        id,
                        ConstraintSet.START,
                        hotspotContainer.id,
                        ConstraintSet.START,
                        constraintMeasures.startMargin
                    )
                    it.connect(
                        id,
                        ConstraintSet.TOP,
                        hotspotContainer.id,
                        ConstraintSet.TOP,
                        constraintMeasures.bottomMargin
                    )
                    it.applyTo(hotspotContainer)
                }
            }
            hotspotContainer.apply {
                // Null or empty text marks the container as not important for accessibility and
                // clears any description left by an earlier bind.
                if (!remoteImageItem.accessibilityText.isNullOrEmpty()) {
                    importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
                    contentDescription = remoteImageItem.accessibilityText
                } else {
                    importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
                    contentDescription = null
                }
                layoutParams = remoteImageItem.layoutParams
            }

            // The shimmer is made visible and started before loadGifOrImageWithShimmer, which
            // receives shimmerImg.
            shimmerImg.apply {
                visibility = View.VISIBLE
                startShimmer()
            }
            imageViewGif.loadGifOrImageWithShimmer(remoteImageItem.imageUrl, shimmerImg)
        }
    }
}
