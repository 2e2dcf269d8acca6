/*
 * Pins copies of sticky RecyclerView items into a separate header LinearLayout. attach stores the
 * collaborators and registers a scroll listener. Each scroll posts a refresh that unpins items
 * after the first visible one and hides the header while it overlaps the next item. The refresh
 * then unpins earlier items and pins the first visible item if the listener calls it sticky.
 * Pinned views are found again by their position tag.
 */
package app.sticky

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.colorpicker.ColorByPriceAdapter

private typealias ItemPosition = Int

private fun createStateMap(): MutableMap<ItemPosition, Boolean> = mutableMapOf()

/**
 * attach must run before any other public call, since the lateinit fields are read by the refresh
 * and detach paths.
 */
class StickyHeaderController {
    private lateinit var recyclerView: RecyclerView
    private lateinit var headerView: LinearLayout
    private lateinit var adapter: ColorByPriceAdapter
    private lateinit var listener: StickyPositionListener

    private var headerContainer: LinearLayout? = null
    // False entries stay in the map after unpinning, so only true marks a view that is in the
    // header.
    private val pinnedStates: MutableMap<ItemPosition, Boolean> by lazy(::createStateMap)
    // The last overlap result, reused so a newly pinned view does not show while the header
    // overlaps the next item.
    private var headerShifted = false

    private fun pinItem(position: ItemPosition) {
        val states = pinnedStates
        if (states[position] == true) return

        val container = headerContainer ?: return

        // The view holder is created inside the header container, not the list, and bound to
        // position so it shows that item's content.
        val holder = adapter.createViewHolder(container, adapter.getItemViewType(-1))
        adapter.bindViewHolder(holder, position)
        val itemView = holder.itemView

        itemView.tag = position
        container.addView(itemView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
        container.visibility = if (headerShifted) View.GONE else View.VISIBLE

        states[position] = true
        recyclerView.post(container::requestLayout)
    }

    private fun unpinItem(position: ItemPosition) {
        val states = pinnedStates
        if (states[position] != true) return

        headerContainer?.findViewWithTag<View>(position)?.let {
            headerContainer?.removeView(it)
        }
        states[position] = false
    }

    private fun clearPinned() {
        pinnedStates.clear()
        headerContainer?.removeAllViews()
    }

    private fun refreshPinned() {
        val firstVisible = (recyclerView.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition() ?: 0
        // Pins nothing when there is no first visible item or it is not sticky; existing pins are
        // left as they are.
        if (firstVisible < 0 || !listener.isSticky(firstVisible)) return

        unpinUpTo(firstVisible)
        pinItem(firstVisible)
    }

    private fun setUpOverlay() {
        headerContainer = headerView
        headerView.visibility = View.VISIBLE
        recyclerView.addOnScrollListener(scrollListener)
    }

    private fun updateHeaderPosition() {
        val firstVisible = (recyclerView.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition() ?: 0
        if (firstVisible < 0) return

        // Unpin items that are not sticky or lie after the first visible item.
        pinnedStates.forEach { (index, state) ->
            val isAfterCurrentHeader = !listener.isSticky(index) || index > firstVisible
            if (isAfterCurrentHeader && state) {
                unpinItem(index)
            }
        }

        val currentHeader = headerContainer?.findViewWithTag<View>(firstVisible) ?: return
        val nextPosition = firstVisible + 1

        // Edges are horizontal: the header's right edge is compared with the next item's left
        // edge.
        val bottom = currentHeader.right
        val totalItems = recyclerView.adapter?.itemCount ?: -1

        val nextHeader = when {
            totalItems >= 0 && firstVisible < totalItems - 1 ->
                (recyclerView.layoutManager as? LinearLayoutManager)?.findViewByPosition(nextPosition)
            firstVisible < totalItems - 1 -> return
            else -> null
        }

        // The pinned header is hidden while it overlaps the next item.
        val topShifted = bottom > nextHeader?.left ?: bottom
        headerShifted = topShifted
        headerContainer?.visibility = if (topShifted) View.GONE else View.VISIBLE
    }

    private fun unpinUpTo(position: ItemPosition) {
        if (position < 0) return

        pinnedStates.forEach { (index, state) ->
            val isBeforeCurrentHeader = !listener.isSticky(index) || index < position
            if (isBeforeCurrentHeader && state) {
                unpinItem(index)
            }
        }
    }

    fun requestRefresh() {
        // Posted to run later on the view's message queue. Overlap is computed before pinning so
        // that a newly pinned view uses the fresh headerShifted value.
        recyclerView.post {
            updateHeaderPosition()
            refreshPinned()
        }
    }

    fun attach(
        listener: StickyPositionListener,
        recyclerView: RecyclerView,
        adapter: ColorByPriceAdapter,
        headerView: LinearLayout,
    ) {
        this.listener = listener
        this.recyclerView = recyclerView
        this.adapter = adapter
        this.headerView = headerView

        setUpOverlay()
        clearPinned()
        requestRefresh()
    }

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(
            recyclerView: RecyclerView,
            dx: Int,
            dy: Int,
        ) {
            super.onScrolled(recyclerView, dx, dy)
            requestRefresh()
        }
    }

    fun detach() {
        headerContainer?.visibility = View.GONE
        recyclerView.removeOnScrollListener(scrollListener)
    }

    interface StickyPositionListener {
        fun isSticky(itemPosition: Int): Boolean
    }
}
