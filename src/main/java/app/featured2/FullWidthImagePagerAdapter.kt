/*
 * Pages full-width remote images, each overlaid with its hotspots, in a ViewPager. Assigning items
 * goes through ItemsObservableProperty, which calls notifyDataSetChanged, so callers replace the
 * whole list instead of mutating it. instantiateItem builds and attaches a page and returns its
 * root view as the page key. destroyItem removes that same view, and isViewFromObject matches a
 * view to its key by equality.
 */
package app.featured2

import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.viewpager.widget.PagerAdapter
import app.extensions.addRemoteImageHotspot
import app.extensions.loadGifOrImageWithShimmer
import app.ui.forms.inflater as layoutInflater
import com.valvirex.velmedex.databinding.ItemFullWidthCarouselImageBinding
import com.valvirex.velmedex.presentation.home.browse.shop.featured.model.FeaturedItem
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class FullWidthImagePagerAdapter : PagerAdapter() {

    var items: List<FeaturedItem.RemoteImageItem> by ItemsObservableProperty(
        ArrayList()
    )

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // Inflated without a parent, so the page gets its layout params only when added to the
        // container below.
        val binding: ItemFullWidthCarouselImageBinding = ItemFullWidthCarouselImageBinding.inflate(
            container.layoutInflater
        )
        // load image with shimmering effect until image got loaded
        val imageUrl = items[position].imageUrl
        binding.imageFullWidth.loadGifOrImageWithShimmer(
            url = imageUrl,
            shimmer = binding.shimmerImg
        )
        binding.shimmerImg.isVisible = true
        binding.shimmerImg.startShimmer()

        // add hotspots
        items[position].hotspots.forEach { hotspot ->
            binding.container.addRemoteImageHotspot(hotspot, items[position])
        }

        // The pager expects instantiateItem to add the view itself; returning it without addView
        // would leave the page blank.
        container.addView(binding.root)
        return binding.root
    }

    override fun destroyItem(container: ViewGroup, position: Int, element: Any) {
        container.removeView(element as View)
    }

    override fun getCount() = items.size

    override fun isViewFromObject(view: View, `object`: Any): Boolean = view == `object`

    inner class ItemsObservableProperty(initialValue: List<FeaturedItem.RemoteImageItem>) :
        ObservableProperty<List<FeaturedItem.RemoteImageItem>>(initialValue) {

        override fun afterChange(
            property: KProperty<*>,
            oldValue: List<FeaturedItem.RemoteImageItem>,
            newValue: List<FeaturedItem.RemoteImageItem>
        ) {
            // Fires on every assignment, even if the new list equals the old one.
            notifyDataSetChanged()
        }
    }
}
