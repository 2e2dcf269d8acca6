/*
 * Shows a remote image with hotspot views over it, loading the image into hotspotContainer itself
 * rather than a separate image view. Each bind runs the same steps. It removes the hotspot views
 * this holder added before, then attaches and constrains the item's hotspot views. It sets
 * accessibility and layout params, then shows the shimmer and starts the load. hideShimmer is
 * passed to loadImageInto as onResourceCallback, so the loader decides when the shimmer is hidden.
 */
package app.carousel

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.RecyclerView
import app.extensions.loadImageInto
import com.valvirex.velmedex.databinding.ItemFeaturedRemoteImageBinding
import com.valvirex.velmedex.presentation.home.browse.shop.featured.model.FeaturedItem

class RemoteImageViewHolder(
    private val binding: ItemFeaturedRemoteImageBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Views this holder added to hotspotContainer; clearing and refilling it on each bind takes
     * stale hotspots off a reused holder.
     */
    private val addedHotspotViews = mutableListOf<View>()

    private fun showShimmer() {
        binding.shimmerImg.apply {
            visibility = View.VISIBLE
            startShimmer()
        }
    }

    /**
     * Hides and stops the shimmer; it runs when loadImageInto invokes onResourceCallback.
     */
    private fun hideShimmer() {
        binding.shimmerImg.apply {
            visibility = View.GONE
            stopShimmer()
        }
    }

    /**
     * Needed because addView throws when the hotspot view is still attached to another parent.
     */
    private fun detachFromParent(view: View) {
        (view.parent as ConstraintLayout?)?.removeView(view)
    }

    fun bind(remoteImageItem: FeaturedItem.RemoteImageItem) {
        with(binding) {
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
                // Cloning first keeps constraints already on the container, including those of
                // hotspots added earlier in this loop.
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
                // Accessibility is set on both branches of each bind, so a description from an
                // earlier item never carries over.
                if (!remoteImageItem.accessibilityText.isNullOrEmpty()) {
                    importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
                    contentDescription = remoteImageItem.accessibilityText
                } else {
                    importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
                    contentDescription = null
                }
                layoutParams = remoteImageItem.layoutParams
            }
            // The shimmer is shown before the load starts, so it stays up until hideShimmer runs.
            showShimmer()
            hotspotContainer.loadImageInto(
                url = remoteImageItem.imageUrl,
                onResourceCallback = ::hideShimmer
            )
        }
    }
}
