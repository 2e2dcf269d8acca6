package carousel

import product.horizontal.ProductHorizontalItem
import scroll.ScrollHelper

/**
 * [CarouselHelper] of a product image carousel: each image (by its url) wholly on screen, or partly on screen when
 * [CarouselHelper.trackVisibleItems] is asked to include those, is added to [customTargeting]'s seen items.
 */
class ImageCarouselHelper(
    private val customTargeting: CustomTargeting,
    private val items: List<ProductHorizontalItem>
) : CarouselHelper {

    override fun trackVisibleItems(
        scrollHelper: ScrollHelper?,
        firstVisiblePosition: Int,
        lastVisiblePosition: Int,
        includePartiallyVisible: Boolean
    ) {
        if (firstVisiblePosition < 0 || lastVisiblePosition < firstVisiblePosition) return
        for (position in firstVisiblePosition..lastVisiblePosition) {
            val item = items.getOrNull(position) ?: continue
            if (includePartiallyVisible || scrollHelper?.isItemFullyVisible(position) != false) {
                customTargeting.addViewed(item.url)
            }
        }
    }
}
