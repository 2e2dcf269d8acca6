/*
 * Highlights the dot of a ScrollContainerIndicator that matches the item shown by a RecyclerView
 * or ViewPager of images. The constructor reads the dot views once and attaches a listener that
 * calls selectIndicator. selectIndicator moves the active background from the previous dot to the
 * new one and records the new index. It is public, so callers can also drive it directly, and for
 * any other ViewGroup type that is the only way the selection changes.
 */
package app.ui

import android.annotation.SuppressLint
import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.analytics.productdetail.ScrollContainerIndicator
import com.valvirex.mobile.gap.R
import java.lang.ref.WeakReference

@SuppressLint("ClickableViewAccessibility")
class ScrollImageIndicatorController(
    context: Context,
    scrollContainer: ConstraintLayout,
    scrollImages: ViewGroup,
    scrollImageIndicator: ScrollContainerIndicator
) {
    private var selectedPosition = 0
    /**
     * Held weakly; once the context is gone, selections still update the index but no backgrounds
     * change.
     */
    private val contextRef = WeakReference(context)
    private var firstVisiblePosition = 0
    private var inactiveDrawable: Int = R.drawable.rounded_rectangle_breadstick_transparent_background
    private var activeDrawable: Int = R.drawable.rounded_rectangle_breadstick_selected_dark_gray_bg
    private val indicators: List<View>

    init {
        // Returning true marks every touch delivered to the container as handled.
        scrollContainer.setOnTouchListener { view, event ->
            consumeTouch(view, event)
        }

        indicators = scrollImageIndicator.getIndicatorViews()

        if(scrollImages is RecyclerView) {
            scrollImages.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                    // The first visible item decides the selection, so it moves only once the
                    // previous item has scrolled fully off.
                    firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
                    selectIndicator(firstVisiblePosition)
                }
            })
        }
        else if(scrollImages is ViewPager) {
            scrollImages.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                }
                override fun onPageScrollStateChanged(state: Int) {
                }
                override fun onPageSelected(position: Int) {
                    selectIndicator(position)
                }
            })
        }
    }

    private fun consumeTouch(view: View, event: MotionEvent) : Boolean {
        return true
    }

    private fun swapIndicatorBackground(currentView: View, latestView: View) {
        val context = contextRef.get() ?: return
        currentView.background = ContextCompat.getDrawable(context, inactiveDrawable)
        latestView.background = ContextCompat.getDrawable(context, activeDrawable)
    }

    fun selectIndicator(position: Int) {
        // Rejects -1, which findFirstVisibleItemPosition returns when no item is visible, and any
        // index past the last dot. Reselecting the current dot assigns inactive and then active,
        // so it stays active.
        if (position >= 0 && position < indicators.size && this.selectedPosition < indicators.size) {
            val currentView = indicators[this.selectedPosition]
            val latestView = indicators[position]

            swapIndicatorBackground(currentView, latestView)

            selectedPosition = position
        }
    }
}
