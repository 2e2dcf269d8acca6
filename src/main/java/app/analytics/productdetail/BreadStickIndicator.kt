/*
 * Draws image-position indicators as a row of fixed-size views inside a LinearLayout. It can also
 * lay a gray rounded "bread stick" track under them in the ConstraintLayout. The companion works
 * out each item's width before the superclass is built. init then inserts the track under the
 * scroll view and pins it to the scroll view's four edges.
 */
package app.analytics.productdetail

import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import com.valvirex.mobile.gap.R

class BreadStickIndicator(
    scale: Float,
    numberOfImages: Int,
    scrollImages: ViewGroup,
    linearLayout: LinearLayout,
    container: ConstraintLayout,
    createBreadStick: Boolean = true
) : ScrollContainerIndicator(
    scale, linearLayout, numberOfImages,
    ScrollContainerConfig(calculateItemWidth(numberOfImages), 3, 0f)
) {

    /**
     * Passing createBreadStick = false leaves only the indicator views, with no track behind them.
     */
    init {
        if (createBreadStick) {
            addBreadStick(container, numberOfImages, scrollImages)
        }
    }

    private fun addBreadStick(container: ConstraintLayout, numberOfImages: Int, scrollImgs: ViewGroup) {
        val view = View(container.getContext())
        view.setId(breadStickId)
        view.setBackground(ContextCompat.getDrawable(container.getContext(), R.drawable.rounded_rectangle_breadstick_light_gray_bg))
        // The track is numberOfImages × itemWidth wide, so four images make it four items long.
        view.setLayoutParams(ViewGroup.LayoutParams(numberOfImages * itemWidth, itemHeight))
        val index = container.indexOfChild(scrollImgs)
        // Adding at the scroll view's own index pushes the scroll view one slot later, so the
        // track is drawn first and sits underneath it.
        container.addView(view, index)

        val set = ConstraintSet()
        // Cloning after addView lets the set include the new view; applyTo then writes the cloned
        // constraints plus the four new connections back to the container.
        set.clone(container)

        // Pin the bread stick to the scroll view's top (3), start (6), end (7) and bottom (4)
        set.connect(view.getId(), 3, scrollImgs.getId(), 3)
        set.connect(view.getId(), 6, scrollImgs.getId(), 6)
        set.connect(view.getId(), 7, scrollImgs.getId(), 7)
        set.connect(view.getId(), 4, scrollImgs.getId(), 4)

        set.applyTo(container)
    }

    /**
     * Adds numberOfViews blank views sized itemWidth by itemHeight, with no margins or background,
     * and records each in indicatorViews so they can be restyled later by index.
     */
    override fun addIndicatorViews(numberOfViews: Int, linearLayout: LinearLayout) {
        for (i in 0 until numberOfViews) {
            val viewParams = LinearLayout.LayoutParams(itemWidth, itemHeight)
            val view = View(linearLayout.context)
            indicatorViews.add(view)
            view.layoutParams = viewParams
            linearLayout.addView(view)
        }
    }

    companion object BreadStickCompanion {
        /**
         * Generated once when the companion loads, so every instance gives its bread stick this
         * same id.
         */
        private var breadStickId = ViewCompat.generateViewId()

        /**
         * Up to three images get 64 each. Otherwise 90% of the screen width in px is turned into
         * dp and split evenly, with truncation at both steps: 1080 px at density 3 gives 972 / 3 =
         * 324, and four images get 81 each.
         */
        private fun calculateItemWidth(numberOfImages: Int): Int {
            return if (numberOfImages <= 3) {
                64
            } else {
                ((Resources.getSystem().displayMetrics.widthPixels * 0.90).toInt() / Resources.getSystem().displayMetrics.density).toInt() / numberOfImages
            }
        }
    }
}
