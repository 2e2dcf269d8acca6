/*
 * Adds horizontal gaps around list items: startSpacing left of the first item, itemSpacing right
 * of each item except the last, and endSpacing right of the last. equals and hashCode compare the
 * three spacings, so two decorations built with the same values count as equal.
 */
package app.sticky

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpacingItemDecoration(
    private val startSpacing: Int,
    private val endSpacing: Int,
    private val itemSpacing: Int
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // The base implementation zeroes outRect, so any side not set below stays at 0.
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildAdapterPosition(view)
        val itemCount: Int = parent.adapter?.itemCount ?: 0
        // A view with no adapter position keeps zero offsets.
        if (position == RecyclerView.NO_POSITION) {
            return
        }

        // Apply different spacing for first and last items
        if (position == 0) { // First item
            outRect.left = startSpacing
        }
        // With 3 items, position 0 gets start spacing on the left and item spacing on the right, 1
        // gets item spacing on the right, and 2 gets end spacing on the right; a single item gets
        // both start and end.
        if (position == itemCount - 1) { // Last item
            outRect.right = endSpacing
        }
        if (position < itemCount - 1) {
            outRect.right = itemSpacing
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SpacingItemDecoration) return false

        if (startSpacing != other.startSpacing) {
            return false
        }
        if (endSpacing != other.endSpacing) {
            return false
        }
        if (itemSpacing != other.itemSpacing) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        var result = startSpacing
        result = 31 * result + endSpacing
        result = 31 * result + itemSpacing
        return result
    }
}
