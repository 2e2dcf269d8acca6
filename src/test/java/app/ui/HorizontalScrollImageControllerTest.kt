/*
 * Puts an ExtendedViewPager with a five-page adapter and a HorizontalScrollView holding a
 * LinearLayout into a bare Activity, then builds HorizontalScrollImageController over them so it
 * fills the dot row. After the pager moves, the test idles the main looper and compares the dots'
 * background drawables by the resource ids they were created from. The last checks cover the
 * controller's scrolling state and a TouchImageView that is not zoomed.
 */
package app.ui

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.PagerAdapter
import com.valvirex.mobile.gap.R
import com.valvirex.velmedex.libraries.custom.image.TouchImageView
import com.valvirex.velmedex.presentation.utils.custom.ExtendedViewPager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The image pager's dot strip (kit): the dot of the page shown is the active one. */
@RunWith(RobolectricTestRunner::class)
class HorizontalScrollImageControllerTest {

    @Test
    fun theActiveDotFollowsThePager() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val pager = ExtendedViewPager(activity, Robolectric.buildAttributeSet().build())
        // Each page is a new TouchImageView added to the container, and that view is also the
        // page's key, which is why isViewFromObject compares by identity.
        pager.adapter = object : PagerAdapter() {
            override fun getCount() = 5
            override fun isViewFromObject(view: View, item: Any) = view === item
            override fun instantiateItem(container: ViewGroup, position: Int): Any =
                TouchImageView(activity).also { container.addView(it) }
            override fun destroyItem(container: ViewGroup, position: Int, item: Any) = container.removeView(item as View)
        }
        val strip = HorizontalScrollView(activity).apply { layoutParams = ViewGroup.LayoutParams(0, 0) }
        val dots = LinearLayout(activity).also { strip.addView(it) }
        activity.setContentView(LinearLayout(activity).apply { addView(pager); addView(strip) })

        // The last argument asks for five dots, matching the adapter's count.
        val controller = HorizontalScrollImageController(activity, strip, pager, dots, 5)
        // Two spacers on each side of the five dots.
        assertEquals(9, dots.childCount)

        // Setting currentItem fires the page change; idling the main looper runs any posted work
        // before the dots are inspected.
        pager.currentItem = 3
        shadowOf(activity.mainLooper).idle()
        val active = ContextCompat.getDrawable(activity, R.drawable.round_primary_color_background)!!
        // Child 2 + 3 skips the two leading spacers to reach the dot of page 3; comparing
        // createdFromResId avoids depending on Drawable instance equality.
        assertEquals(shadowOf(active).createdFromResId, shadowOf(dots.getChildAt(2 + 3).background).createdFromResId)
        // Page 0's dot, at child 2 + 0, stays on the gray background.
        assertEquals(
            R.drawable.round_gray_background,
            shadowOf(dots.getChildAt(2 + 0).background).createdFromResId
        )
        // With no drag in progress, isScrolling reports false.
        assertFalse(controller.isScrolling())
        // An image that is not zoomed leaves the drag to the pager.
        assertFalse(TouchImageView(activity).canScrollHorizontally(1))
    }
}
