package app.analytics.productdetail

import android.view.View
import android.widget.LinearLayout

/**
 * Size of one indicator in dp; marginAdjust is added after scaling to pixels.
 */
class ScrollContainerConfig(val width: Int, val height: Int, val marginAdjust: Float)

/**
 * A row of indicator views, one per image of a scroll container, added to [linearLayout].
 * [scale] is the screen density.
 */
abstract class ScrollContainerIndicator(
    scale: Float,
    linearLayout: LinearLayout,
    numberOfImages: Int,
    config: ScrollContainerConfig
) {
    @JvmField
    protected val indicatorViews: MutableList<View> = ArrayList()

    protected val itemWidth: Int = (config.width * scale + config.marginAdjust).toInt()
    protected val itemHeight: Int = (config.height * scale + config.marginAdjust).toInt()

    /** How far the row moves per image. */
    val totalWidth: Int = itemWidth

    init {
        @Suppress("LeakingThis")
        addIndicatorViews(numberOfImages, linearLayout)
    }

    protected abstract fun addIndicatorViews(numberOfViews: Int, linearLayout: LinearLayout)

    fun getIndicatorViews(): List<View> = indicatorViews
}
