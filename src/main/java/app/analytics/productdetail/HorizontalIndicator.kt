/*
 * Sizes a horizontal indicator strip from a HorizontalIndicatorConfig, turning each dp value into
 * pixels as value × density + marginAdjust, truncated. It widens the scroll view to fit count
 * items. It then fills the LinearLayout with two blank spacers, the subclass's drawable views and
 * two more spacers. Subclasses only supply addDrawableViews.
 */
package app.analytics.productdetail

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.valvirex.mobile.gap.R

abstract class HorizontalIndicator(
    private val context: Context,
    scrollImgs: HorizontalScrollView,
    linearLayout: LinearLayout,
    numberOfImages: Int,
    indicatorConfig: HorizontalIndicatorConfig
) {
    val indicatorViews: MutableList<View> = ArrayList<View>()
    private val density = context.resources.displayMetrics.density

    /**
     * These initializers must stay above init, since Kotlin runs them in order and the spacer
     * views read itemWidth, itemHeight and itemMargin.
     */
    protected val itemHeight: Int = (indicatorConfig.height * density + indicatorConfig.marginAdjust).toInt()
    protected val itemWidth: Int = (indicatorConfig.width * density + indicatorConfig.marginAdjust).toInt()
    protected val itemMargin: Int = (indicatorConfig.margins * density + indicatorConfig.marginAdjust).toInt()
    val totalWidth: Int = itemWidth + indicatorConfig.valueAdjust * itemMargin

    init {
        // With count 5, width 8, margins 2, valueAdjust 2, density 2 and marginAdjust 0.5, this
        // gives 5 × 12 × 2 + 0.5 = 120.5, stored as 120 px.
        scrollImgs.layoutParams.width =
            (((indicatorConfig.count * (indicatorConfig.width + indicatorConfig.valueAdjust * indicatorConfig.margins).toFloat())
                    * density) + indicatorConfig.marginAdjust).toInt()
        addIndicatorViews(2, linearLayout, numberOfImages)
        // This abstract call runs while the base class is still being built, before the subclass's
        // own properties are set, so an override must not read them.
        addDrawableViews(numberOfImages, linearLayout, ContextCompat.getDrawable(context, R.drawable.round_gray_background))
        addIndicatorViews(2, linearLayout, numberOfImages)
    }

    /**
     * Spacer views get the extra left offset but are not added to indicatorViews.
     */
    private fun addIndicatorViews(numberOfViews: Int, linearLayout: LinearLayout, numberOfImages: Int) {
        for (i in 0 until numberOfViews) {
            val view = View(context)
            val viewParams = LinearLayout.LayoutParams(itemWidth, itemHeight)
            viewParams.setMargins(itemMargin + getMarginOffset(numberOfImages), itemMargin, itemMargin, itemMargin)
            view.layoutParams = viewParams
            linearLayout.addView(view)
        }
    }

    protected abstract fun addDrawableViews(numberOfViews: Int, linearLayout: LinearLayout, drawable: Drawable?)

    /**
     * With a single image the left margin grows by itemWidth − 5 px, so 16 px items gain 11 px.
     * Any other count adds nothing.
     */
    fun getMarginOffset(numberOfImages: Int): Int = if (numberOfImages == 1) itemWidth - 5 else 0

    companion object HorizontalIndicatorCompanion {
        const val maxIndicators = 8
    }
}
