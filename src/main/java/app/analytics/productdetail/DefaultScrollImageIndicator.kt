package app.analytics.productdetail

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.LinearLayout

/**
 * The dot strip of an image pager: one 6dp dot per image, 2dp apart, in a window of at most
 * maxIndicators dots (HorizontalScrollImageController moves the window).
 */
class DefaultScrollImageIndicator(
    context: Context,
    scrollImgs: HorizontalScrollView,
    linearLayout: LinearLayout,
    numberOfImages: Int,
) : HorizontalIndicator(
    context, scrollImgs, linearLayout, numberOfImages,
    HorizontalIndicatorConfig(width = 6, height = 6, margins = 2, marginAdjust = 0f, count = maxIndicators, valueAdjust = 2)
) {
    override fun addDrawableViews(numberOfViews: Int, linearLayout: LinearLayout, drawable: Drawable?) {
        for (i in 0 until numberOfViews) {
            val view = View(linearLayout.context)
            view.layoutParams = LinearLayout.LayoutParams(itemWidth, itemHeight).apply {
                setMargins(itemMargin, itemMargin, itemMargin, itemMargin)
            }
            view.background = drawable?.constantState?.newDrawable()?.mutate()
            linearLayout.addView(view)
            indicatorViews.add(view)
        }
    }
}
