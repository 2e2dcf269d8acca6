package carousel

import scroll.ScrollHelper

/** Records the carousel items that are on screen once a scroll has settled. */
interface CarouselHelper {
    fun trackVisibleItems(
        scrollHelper: ScrollHelper?,
        firstVisiblePosition: Int,
        lastVisiblePosition: Int,
        includePartiallyVisible: Boolean
    )
}
