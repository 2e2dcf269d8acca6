/*
 * Overlays tappable hotspot views on an image inside a ConstraintLayout and loads remote images as
 * the layout's background through Glide. Both hotspot functions add a view and then position it by
 * cloning the layout's current ConstraintSet, changing the new view's constraints and applying the
 * set back. addRemoteImageHotspot reparents a view that is built already, while addHotspot builds
 * one from percentage coordinates. loadImageInto picks a GIF or static-image request from the URL
 * and sets the result as background in a posted runnable. The caller's callback runs when a
 * resource is ready or cleared.
 */
package app.extensions

import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.ViewCompat
import app.core.util.setDebounceClickListener
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import com.valvirex.velmedex.domain.home.browse.shop.featured.model.Hotspot
import com.valvirex.velmedex.presentation.home.browse.shop.featured.model.FeaturedItem
import com.valvirex.velmedex.presentation.home.shop.featured.model.HotspotViewItem
import com.valvirex.mobile.gap.R

fun ConstraintLayout.addRemoteImageHotspot(
    hotspotViewItem: HotspotViewItem,
    remoteImageItem: FeaturedItem.RemoteImageItem
) {
    val hotspot = hotspotViewItem.view
    // A view that still has a parent cannot be added again; addView would throw
    // IllegalStateException.
    hotspot.detachFromParent()
    addView(hotspot)

    val hotspotId = hotspot.id
    val constraintMeasures = hotspotViewItem.constraintMeasures
    ConstraintSet().apply {
        // Cloning first keeps the constraints of every existing child; applying a fresh set would
        // drop them.
        clone(this@addRemoteImageHotspot)
        constrainHeight(hotspotId, constraintMeasures.height)
        constrainWidth(hotspotId, constraintMeasures.width)
        connect(hotspotId, ConstraintSet.START, id, ConstraintSet.START, constraintMeasures.startMargin)
        connect(hotspotId, ConstraintSet.TOP, id, ConstraintSet.TOP, constraintMeasures.bottomMargin)
        applyTo(this@addRemoteImageHotspot)
    }

    // A null or empty text removes the layout from accessibility entirely instead of exposing a
    // blank description.
    if (remoteImageItem.accessibilityText.isNullOrEmpty()) {
        importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
        contentDescription = null
    } else {
        importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
        contentDescription = remoteImageItem.accessibilityText
    }

    // Replaces the layout's own params with the item's, after the constraints have been applied.
    layoutParams = remoteImageItem.layoutParams
}

fun ConstraintLayout.addHotspot(
    hotspot: Hotspot,
    imageHeight: Int,
    imageWidth: Int,
    onHotspotClick: (Hotspot) -> Unit
) {
    val hotspotView = View(context)
    // ConstraintSet addresses views by id, so the new view needs a unique one before constraints
    // are set.
    hotspotView.id = ViewCompat.generateViewId()
    hotspotView.setDebounceClickListener { onHotspotClick(hotspot) }
    // A missing alt text becomes an empty description rather than null.
    hotspotView.contentDescription = hotspot.accessibilityAltText ?: ""

    // Coordinates are percentages of the image size
    val hotspotWidth = (hotspot.coordinates.x2 - hotspot.coordinates.x1).times(imageWidth).times(0.01)
        .toInt()
    val hotspotHeight = (hotspot.coordinates.y2 - hotspot.coordinates.y1).times(imageHeight).times(0.01)
        .toInt()
    val topMargin = (hotspot.coordinates.y1).times(imageHeight).times(0.01).toInt()
    val leftMargin = (hotspot.coordinates.x1).times(imageWidth).times(0.01).toInt()
    // The view is added before cloning so the cloned set already contains it.
    addView(hotspotView)
    ConstraintSet().apply {
        clone(this@addHotspot)
        constrainHeight(hotspotView.id, hotspotHeight)
        constrainWidth(hotspotView.id, hotspotWidth)
        connect(hotspotView.id, ConstraintSet.TOP, id, ConstraintSet.TOP, topMargin)
        connect(hotspotView.id, ConstraintSet.START, id, ConstraintSet.START, leftMargin)
        applyTo(this@addHotspot)
    }
}

fun ConstraintLayout.loadImageInto(
    url: String,
    @ColorRes placeHolder: Int = R.color.white_alpha_60_percent,
    @DrawableRes errorImage: Int = 0,
    onResourceCallback: () -> Unit
) {
    // Any URL containing ".gif" anywhere, including in a query string, takes the GIF path.
    if (url.contains(".gif")) {
        Glide.with(context).asGif().load(url).placeholder(placeHolder)
            .transition(DrawableTransitionOptions.withCrossFade())
            .error(errorImage)
            .centerCrop()
            .into((object : CustomViewTarget<ConstraintLayout, GifDrawable>(this) {
                // A failed load leaves the background unchanged and does not call
                // onResourceCallback.
                override fun onLoadFailed(errorDrawable: Drawable?) {
                }

                // Glide calls this when it releases the resource, so the background is cleared and
                // the released drawable is not drawn.
                override fun onResourceCleared(placeholder: Drawable?) {
                    onResourceCallback()
                    // Posting defers the background change to the view's message queue.
                    post {
                        background = null
                    }
                }

                override fun onResourceReady(
                    resource: GifDrawable,
                    transition: Transition<in GifDrawable>?
                ) {
                    onResourceCallback()
                    post {
                        background = resource
                        // A GifDrawable does not animate until it is started, so it is started
                        // after being set as background.
                        resource.start()
                    }
                }
            }))
    } else {
        Glide.with(context).load(url).placeholder(placeHolder)
            .transition(DrawableTransitionOptions.withCrossFade())
            .error(errorImage)
            .centerCrop()
            .into((object : CustomViewTarget<ConstraintLayout, Drawable>(this) {
                override fun onLoadFailed(errorDrawable: Drawable?) {
                }

                override fun onResourceCleared(placeholder: Drawable?) {
                    onResourceCallback()
                    post {
                        background = null
                    }
                }

                override fun onResourceReady(
                    resource: Drawable,
                    transition: Transition<in Drawable>?
                ) {
                    onResourceCallback()
                    post {
                        background = resource
                    }
                }
            }))
    }
}

/**
 * The parent must be a ConstraintLayout or null; any other parent type makes the cast throw
 * ClassCastException.
 */
private fun View.detachFromParent() {
    (parent as ConstraintLayout?)?.removeView(this)
}
