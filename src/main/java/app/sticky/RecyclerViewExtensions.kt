/*
 * RecyclerView helpers: a grid decoration that adds space between rows, and a scroll to the first
 * item that is deferred with post.
 */
package app.sticky

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Only installs the decoration if a GridLayoutManager is already set; calling it before that does
 * nothing.
 */
public fun RecyclerView.addGridItemDecoration(spanCount: Int, verticalSpacing: Int) {
    if (layoutManager is GridLayoutManager) {
        addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                val position = parent.getChildAdapterPosition(view)
                val itemCount: Int = parent.adapter?.itemCount ?: 0
                // Example: 8 items with span 4 give 2, so positions 4 to 7 form the row matched by
                // the last-row check below.
                val gridsPerRow = itemCount / spanCount

                // Add vertical spacing between rows, but not above the first row
                if (position >= spanCount) {
                    outRect.top = verticalSpacing
                }

                // Remove bottom space for items in the last row
                if (position / spanCount == gridsPerRow - 1) {
                    outRect.bottom = 0
                }
            }
        })
    }
}

public fun RecyclerView.scrollToTop() {
    // post queues the scroll on the view's message queue, so it runs after the work already queued
    // there rather than immediately.
    post { scrollToTopPosition(this) }
}

private fun scrollToTopPosition(view: RecyclerView) {
    view.scrollToPosition(0)
}
