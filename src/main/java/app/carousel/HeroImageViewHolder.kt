/*
 * Shows a full-width, swipeable hero image carousel with a scroll indicator. bind does nothing
 * when the item has no images. Otherwise it builds a new pager adapter and sizes the pager, and
 * for BananaRepublic the row itself, before attaching the adapter. bindHeroImages then wires an
 * indicator whose kind depends on the brand from BrandConfig. The indicator strip is cleared at
 * both steps so views from an earlier bind of this holder are not kept.
 */
package app.carousel

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

import com.valvirex.velmedex.databinding.ItemFeaturedHeroFullWidthCarouselBinding
import com.valvirex.velmedex.presentation.home.browse.shop.featured.model.FeaturedItem

import app.core.Brand
import app.ui.BrandConfig
import app.featured2.FullWidthImagePagerAdapter
import product.horizontal.ProductHorizontalItem as CarouselImageItem
import app.analytics.productdetail.BreadStickIndicator
import app.ui.ProductImageScrollController
import app.ui.ScrollImageIndicatorController
import app.carousel.product.horizontal.ProductImageIndicator
import app.core.util.dpToPx
import app.ui.forms.show

class HeroImageViewHolder(private val binding: ItemFeaturedHeroFullWidthCarouselBinding) :
    RecyclerView.ViewHolder(binding.root) {
    private lateinit var fullWidthCarouselAdapter: FullWidthImagePagerAdapter

    /**
     * Wraps each image URL in a CarouselImageItem, keeping the same order.
     */
    private fun List<FeaturedItem.RemoteImageItem>.toCarouselImages(): List<CarouselImageItem> {
        return this.map {
            CarouselImageItem(it.imageUrl)
        }
    }

    private fun bindHeroImages(data: FeaturedItem.HeroImageItem) = with(binding) {
        linearScrollIndicator.removeAllViews()

        // BananaRepublic gets a product-style scroll controller and indicator built from the image
        // URLs. Other brands get a bread-stick indicator sized by screen density and image count.
        if (BrandConfig.getDefault().getBrand() == Brand.BananaRepublic) {
            val listProductImage = data.listImage.toCarouselImages()
            val scrollProductImageController = ProductImageScrollController(
                root.context,
                viewPagerHeroImage,
                linearScrollIndicator,
                listProductImage,
                scrollDarkImageIndicator = ProductImageIndicator(
                    root.context,
                    listProductImage,
                    linearScrollIndicator
                )
            )
        } else {
            val scrollImageIndicatorController = ScrollImageIndicatorController(
                root.context,
                scrollImagesIndicator,
                viewPagerHeroImage,
                scrollImageIndicator = BreadStickIndicator(
                    scale = root.context.resources.displayMetrics.density,
                    numberOfImages = data.listImage.size,
                    scrollImages = scrollImagesIndicator,
                    linearLayout = linearScrollIndicator,
                    container = binding.root
                )
            )
            // Marks indicator 0 as selected at bind time.
            scrollImageIndicatorController.selectIndicator(0)
        }

        // The indicator strip is made visible only when there are two or more images.
        if (data.listImage.size > 1) {
            linearScrollIndicator.show()
        }
    }


    fun bind(data: FeaturedItem.HeroImageItem) {
        if (data.listImage.isNotEmpty()) {
            // INITIALIZING ADAPTER
            fullWidthCarouselAdapter = FullWidthImagePagerAdapter()

            // BIND ADAPTER
            fullWidthCarouselAdapter.items = data.listImage

            with(binding) {
                linearScrollIndicator.removeAllViews()
                // The pager is left without an adapter while its layout params change, then gets
                // the new adapter, so its pages are created after the new size is in place.
                viewPagerHeroImage.adapter = null
                val layoutParams = viewPagerHeroImage.layoutParams
                // BananaRepublic uses a fixed height of 620 through dpToPx. Other brands take
                // data.heightImage.
                layoutParams.height =
                    if (BrandConfig.getDefault().getBrand() == Brand.BananaRepublic) {
                        620.dpToPx(root.context)
                    } else {
                        data.heightImage
                    }
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                viewPagerHeroImage.layoutParams = layoutParams //set custom layout params height
                viewPagerHeroImage.adapter = fullWidthCarouselAdapter

                // For BananaRepublic, the row's own RecyclerView height is also set to 620 dp, so
                // the row matches the pager height.
                if (BrandConfig.getDefault().getBrand() == Brand.BananaRepublic) {
                    val params = root.layoutParams as RecyclerView.LayoutParams
                    params.height = 620.dpToPx(root.context)
                    root.layoutParams = params
                }

                bindHeroImages(data)
            }
        }
    }
}
