/*
 * Base for image-page indicators that turns IndicatorConfig dp values into pixels and sets the
 * LinearLayout's width. Subclasses fill indicatorViews and implement updateSelection, restyling
 * dots through setIndicatorDrawable.
 */
package app.analytics.productdetail

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import product.horizontal.ProductHorizontalItem

abstract class ProductImageIndicator(
    private val context: Context,
    linearLayout: LinearLayout,
    protected var productImages: List<ProductHorizontalItem>,
    indicatorConfig: IndicatorConfig
) {

    val indicatorViews: MutableList<View> = ArrayList<View>()
    /**
     * Fixed at construction, so reassigning productImages leaves it unchanged.
     */
    val itemCount: Int = productImages.size

    private val density = context.resources.displayMetrics.density
    private val marginAdjust = indicatorConfig.marginAdjust

    protected val itemHeight: Int = (indicatorConfig.height * density + marginAdjust).toInt()
    protected val itemWidth: Int = (indicatorConfig.width * density + marginAdjust).toInt()
    protected val activeItemWidth: Int = (indicatorConfig.activeItemWidth * density + marginAdjust).toInt()
    protected val itemMargin: Int = (indicatorConfig.margins * density + marginAdjust).toInt()
    val totalWidth: Int = itemWidth + 3 * itemMargin

    init {
        // With activeItemWidth 16, width 8, margins 4, density 2 and marginAdjust 0.5: (16 + 8 +
        // 12) × 9 × 2 + 0.5 = 648.5, stored as 648 px.
        linearLayout.layoutParams.width =
            (((indicatorConfig.activeItemWidth + indicatorConfig.width + indicatorConfig.margins * 3) * 9 * density)
                + indicatorConfig.marginAdjust).toInt()
    }

    /**
     * Uses the same rounding as the fields above, so dpToPx(config.width) equals itemWidth.
     */
    fun dpToPx(dpSize: Int): Int = (dpSize * density + marginAdjust).toInt()

    abstract fun updateSelection(selectedItem: Int)

    /**
     * position must be below indicatorViews.size or the list throws; drawable is a resource id.
     */
    protected fun setIndicatorDrawable(position: Int, drawable: Int) {
        indicatorViews[position].background = ContextCompat.getDrawable(context, drawable)
    }

    companion object IndicatorCompanion {
        const val maxIndicators = 8
    }
}
