/*
 * Keeps a product image indicator's selection in step with a scrolling list or pager of product
 * images. The constructor attaches a single listener chosen by the parent view's type. Each scroll
 * callback stores the current position and passes it to updateSelection.
 */
package app.ui

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.analytics.productdetail.ProductImageIndicator
import com.valvirex.velmedex.presentation.utils.custom.ExtendedViewPager
import product.horizontal.ProductHorizontalItem

@SuppressLint("ClickableViewAccessibility")
class ProductImageScrollController (
    private val context: Context,
    private val parentView: View,
    scrollIndicatorContainer: LinearLayout,
    private var productImages: List<ProductHorizontalItem>,
    val scrollDarkImageIndicator: ProductImageIndicator
) {
    private var startIndex = scrollDarkImageIndicator.totalWidth
    private var itemCount = productImages.count()
    private var currentPosition = 0


    init {
        attachScrollListener()
    }

    private fun attachScrollListener() {
        // Any view that is not a RecyclerView is cast to ExtendedViewPager, so a parent of another
        // type throws ClassCastException during construction.
        when(parentView) {
            is RecyclerView -> {
                parentView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        super.onScrolled(recyclerView, dx, dy)
                        // Requires a LinearLayoutManager. The first visible item becomes the
                        // selection, so a partly scrolled item still counts while any part of it
                        // shows.
                        val layoutManager = recyclerView?.layoutManager as LinearLayoutManager
                        currentPosition = layoutManager.findFirstVisibleItemPosition()
                        scrollDarkImageIndicator.updateSelection(currentPosition )
                    }
                })

            }
            else -> {
                (parentView as ExtendedViewPager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                    // Called on every scroll frame with the index of the leftmost page shown, so
                    // the selection changes only once the next page reaches that spot.
                    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                        currentPosition = position
                        scrollDarkImageIndicator.updateSelection(currentPosition)
                    }
                    override fun onPageScrollStateChanged(state: Int) {
                    }
                    override fun onPageSelected(position: Int) {
                    }
                })
            }
        }
    }


}
