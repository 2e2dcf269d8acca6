package app.carousel.product.horizontal

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import app.analytics.productdetail.IndicatorConfig
import com.valvirex.mobile.gap.R
import product.horizontal.ProductHorizontalItem
import app.analytics.productdetail.ProductImageIndicator as BaseProductImageIndicator

/**
 * The dot indicator of an image pager: one dot per image (at most maxIndicators) in the given row,
 * the selected one drawn in the primary colour.
 */
class ProductImageIndicator(
    context: Context,
    productImages: List<ProductHorizontalItem>,
    linearLayout: LinearLayout
) : BaseProductImageIndicator(context, linearLayout, productImages, IndicatorConfig(6, 6, 6, 4, 0f)) {

    init {
        repeat(minOf(itemCount, maxIndicators)) {
            val dot = View(context)
            linearLayout.addView(dot, LinearLayout.LayoutParams(itemWidth, itemHeight).apply {
                setMargins(itemMargin, 0, itemMargin, 0)
            })
            indicatorViews.add(dot)
        }
        updateSelection(0)
    }

    override fun updateSelection(selectedItem: Int) {
        indicatorViews.indices.forEach {
            setIndicatorDrawable(it, if (it == selectedItem) R.drawable.round_primary_color_background else R.drawable.round_gray_background)
        }
    }
}
