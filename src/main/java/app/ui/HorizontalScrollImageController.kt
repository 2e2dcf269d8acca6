/*
 * Keeps a strip of dot indicators inside a horizontal scroll view in step with a view pager,
 * tracking a window of three positions and restyling the dots just past each edge of it. Page
 * selections reach onPageChanged through PageChangeForwarder, which moves the active background
 * and slides the strip one item when the selection leaves the window; scrollToItem jumps straight
 * to a page and rebuilds the neighbouring dots. The scrolling flag links the two paths:
 * setScrolling(true) before a jump makes the forwarder ignore the selection that the jump causes,
 * and scrollToItem clears the flag afterwards.
 */
package app.ui

import android.annotation.SuppressLint
import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import app.analytics.productdetail.DefaultScrollImageIndicator
import app.analytics.productdetail.HorizontalIndicator
import com.valvirex.velmedex.presentation.utils.custom.ExtendedViewPager
import com.valvirex.mobile.gap.R
import kotlin.math.max
import kotlin.math.min

@SuppressLint("ClickableViewAccessibility")
class HorizontalScrollImageController (
    private val context: Context,
    private val scrollImages: HorizontalScrollView,
    private val viewPager: ExtendedViewPager,
    scrollIndicatorContainer: LinearLayout,
    itemQty: Int,
    onPageChangedListener: ((Int) -> Unit)? = null,
    scrollImageIndicator: HorizontalIndicator = DefaultScrollImageIndicator(
        context, scrollImages, scrollIndicatorContainer, itemQty)
) {
    private var selectedPosition = 0
    /**
     * Offset of the active dot within the three-position window, kept between 0 and 2; stepping
     * past either end clamps it back and scrolls the strip by one item.
     */
    private var shiftCount = 0
    private var inactiveDrawable: Int = R.drawable.round_gray_background
    private var activeDrawable: Int = R.drawable.round_primary_color_background
    private var moreDrawable: Int = R.drawable.round_very_small_gray_background
    /**
     * When null, the dot just past the window's right edge falls back to the inactive drawable,
     * and the dot past the left edge falls back to the more drawable.
     */
    private var middleDrawable: Int? = R.drawable.round_small_gray_background
    private var scrolling = false
    private val indicators: List<View>
    /**
     * Width of one indicator step, taken from the indicator's totalWidth; every strip scroll moves
     * by a multiple of it.
     */
    private var itemWidth : Int

    init {
        // consumeTouch always returns true, so the strip moves only when this class scrolls it.
        scrollImages.setOnTouchListener { view, event ->
            consumeTouch(view, event)
        }

        indicators = scrollImageIndicator.indicatorViews
        itemWidth = scrollImageIndicator.totalWidth

        viewPager.addOnPageChangeListener(
            PageChangeForwarder(onPageChangedListener, this))
    }

    /**
     * Passes scroll-state changes to the optional listener and page selections to the controller,
     * and drops selections while the controller's scrolling flag is set.
     */
    class PageChangeForwarder(
        private val listener: ((Int) -> Unit)?,
        private val controller: HorizontalScrollImageController
    ) : ViewPager.OnPageChangeListener {

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        }

        override fun onPageScrollStateChanged(state: Int) {
            listener?.invoke(state)
        }

        override fun onPageSelected(position: Int) {
            if (!controller.isScrolling()) {
                controller.onPageChanged(position)
            }
        }
    }

    private fun consumeTouch(view: View, event: MotionEvent) : Boolean {
        return true
    }

    fun scrollToItem(position: Int) {
        if (indicators.size <= position) return

        viewPager.setCurrentItem(position)

        // First position past the three-dot window around the target. For example, position 5
        // gives max(0, 3) + 3 = 6, so dot 6 gets the middle style and dot 7 gets the more style.
        var indicatorPosition = max(0, position - 2) + 3
        updateNextIndicators(indicatorPosition)

        val view = indicators[position]
        // The same view is passed twice, and the active drawable is assigned last, so the target
        // dot ends up active.
        this.swapIndicatorBackground(view, view)

        // At position 0, selectedPosition and shiftCount are left as they are; the scrolling flag
        // is cleared.
        if(position == 0) {
            scrolling = false
            return
        }

        // Position 5 gives 2, so dot 2 gets the middle style and dot 1 the more style; for
        // positions 1 and 2 the index is negative and nothing changes.
        indicatorPosition = position - 3
        updatePreviousIndicators(indicatorPosition)

        shiftCount = min(position, 2)
        this.selectedPosition = position

        // Posted so the scroll runs after the pending layout pass. scrollBy is relative, so for
        // position 5 the strip moves 3 * itemWidth from wherever it currently sits.
        scrollImages.post {
            val scrolledItems = max(0, position - 2)
            scrollImages.scrollBy(scrolledItems * itemWidth, 0)
        }

        scrolling = false
    }

    private fun updateNextIndicators(indicatorPosition: Int) {
        if (indicators.size > indicatorPosition) {
            val newBackground = middleDrawable ?: inactiveDrawable
            setIndicatorBackground(indicatorPosition, newBackground)

            val indicatorPositionMore = indicatorPosition + 1

            if (indicators.size > indicatorPositionMore) {
                val drawableMore = moreDrawable
                setIndicatorBackground(indicatorPositionMore, drawableMore)
            }
        }
    }

    private fun updatePreviousIndicators(indicatorPosition: Int) {
        if (indicatorPosition >= 0) {
            val newBackground = middleDrawable ?: moreDrawable
            this.setIndicatorBackground(indicatorPosition, newBackground)

            val indicatorPositionMore = indicatorPosition - 1

            if (indicatorPositionMore >= 0) {
                val newBackgroundMore = moreDrawable
                this.setIndicatorBackground(indicatorPositionMore, newBackgroundMore)
            }
        }
    }

    private fun onPageChanged(position: Int){
        // Both indices are range-checked before the swap, but shiftCount and selectedPosition
        // below are updated even when the check fails.
        if (position < indicators.size && this.selectedPosition < indicators.size) {
            val currentView = indicators[this.selectedPosition]
            val latestView = indicators[position]

            swapIndicatorBackground(currentView, latestView)
        }

        // Example: with dot 2 selected and shiftCount at 2, selecting page 3 would raise the count
        // to 3, so it stays at 2. Dots 4 and 5 get the middle and more styles, dot 0 gets the
        // middle style (dot -1 is skipped), and the strip scrolls one item to the right.
        if (position > selectedPosition) {
            shiftCount++
            if (shiftCount > 2) {
                shiftCount = 2
                updateNextIndicators(position+1)
                updatePreviousIndicators(position-3)
                scrollImages.smoothScrollBy(itemWidth, 0)
            }
        } else if(position < selectedPosition) {
            shiftCount--
            if(shiftCount < 0) {
                shiftCount = 0
                updateNextIndicators(position+3)
                updatePreviousIndicators(position-1)
                scrollImages.smoothScrollBy(-itemWidth, 0)
            }
        }
        selectedPosition = position
    }

    /**
     * Callers check the index first; this method indexes the list directly.
     */
    private fun setIndicatorBackground(index: Int, drawable: Int) {
        indicators[index].background = ContextCompat.getDrawable(context, drawable)
    }

    private fun swapIndicatorBackground(currentView: View, latestView: View) {
        currentView.background = ContextCompat.getDrawable(context, inactiveDrawable)
        latestView.background = ContextCompat.getDrawable(context, activeDrawable)
    }

    /**
     * Only dots restyled after this call pick up the new drawables; backgrounds that are already
     * set stay as they are.
     */
    fun setIndicatorDrawables(active: Int, inactive: Int, more: Int, middle: Int? = null) {
        this.activeDrawable = active
        this.inactiveDrawable = inactive
        this.moreDrawable = more
        this.middleDrawable = middle
    }

    fun isScrolling() = scrolling

    /**
     * While true, page selections leave the dots alone. scrollToItem resets it.
     */
    fun setScrolling(value: Boolean) {
        scrolling = value
    }
}
