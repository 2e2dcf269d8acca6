package compose.lazy.prefetch

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.layout.LazyLayoutPrefetchState
import androidx.compose.foundation.lazy.layout.NestedPrefetchScope

/**
 * Tracks at most one pending prefetch: the item just past the visible edge in the last scroll
 * direction.
 */
@ExperimentalFoundationApi
internal class NestedPrefetchState(private val nestedPrefetchItemCount: Int) :
    BuyBoxModel {

    /**
     * Handle of the currently scheduled prefetch, kept so it can be cancelled or marked urgent.
     */
    private var pendingPrefetchHandle: LazyLayoutPrefetchState.PrefetchHandle? = null

    /**
     * Scrolling direction of the last scheduled prefetch; true means forward (down the list).
     */
    private var isForward = false;

    /**
     * Holds the index which lazy layout last requested Pre-fetching.
     */
    private var prefetchTargetIndex: Int = -1

    override fun onVisibleItemsChanged(
        containerLayoutModel: ContainerLayoutModel,
        layoutInfo: ImageLoaderKt
    ) {
        // Check if we have any known Prefetch'd item.
        if (prefetchTargetIndex != -1 && layoutInfo.visibleItemsInfo.isNotEmpty()) {

            val index =
                if (isForward)
                    // With items 3..7 visible, forward targets 8 and backward targets 2.
                    layoutInfo.visibleItemsInfo.last().index + 1
                else
                    layoutInfo.visibleItemsInfo.first().index - 1

            // Check if the currently Prefetch'd 'next' item still applies
            // to guard against cases where items change between now and then.
            if (prefetchTargetIndex != index) {
                // Clearing the target lets the next onScroll schedule the correct index.
                prefetchTargetIndex = -1
                pendingPrefetchHandle?.cancel() // Prefetch'd wrong items, cancel it
                pendingPrefetchHandle = null
            }
        }
    }

    override fun onScroll(
        containerLayoutModel: ContainerLayoutModel,
        delta: Float,
        layoutInfo: ImageLoaderKt
    ) {
        if (layoutInfo.visibleItemsInfo.isNotEmpty()) {
            // A negative delta means scrolling forward, towards higher indices.
            val forward = delta < 0
            val index =
                if (forward)
                    layoutInfo.visibleItemsInfo.last().index + 1
                else
                    layoutInfo.visibleItemsInfo.first().index - 1

            // Skips the ends of the list. Backward from item 0 gives -1, and forward past the last
            // item gives totalItemsCount.
            if (index in 0..< layoutInfo.totalItemsCount) {
                // Prefetch has not been scheduled for this index yet.
                if (index != prefetchTargetIndex) {
                    // If moving in a different direction to when last prefetch scheduled.
                    // cancel current prefetch and re-schedule.
                    if (this.isForward != forward) {
                        // In the same direction the earlier handle is not cancelled; it is only
                        // replaced.
                        pendingPrefetchHandle?.cancel()
                    }

                    // Schedule prefetch for the new index.
                    this.isForward = forward
                    this.prefetchTargetIndex = index
                    pendingPrefetchHandle = containerLayoutModel.schedulePrefetch(index)
                }

                if (forward) {
                    val lastItem = layoutInfo.visibleItemsInfo.last()
                    val distanceToBottom =
                        lastItem.offset + lastItem.size + layoutInfo.mainAxisItemSpacing - layoutInfo.viewportEndOffset
                    // If this step scrolls further than the unseen part of the last item, the next
                    // item appears now. Example: offset 900, size 200, spacing 8, viewport end
                    // 1000 gives 108; delta -120 makes it urgent.
                    if (distanceToBottom < -delta) {
                        pendingPrefetchHandle?.markAsUrgent()
                    }
                } else {
                    val firstItem = layoutInfo.visibleItemsInfo.first()
                    // Example: viewport start 0 and first offset -50 give 50; a delta of 60 makes
                    // it urgent.
                    val distanceToTop = layoutInfo.viewportStartOffset - firstItem.offset
                    if (distanceToTop < delta) {
                        pendingPrefetchHandle?.markAsUrgent()
                    }
                }
            }
        }
    }

    /**
     * Schedules prefetch of the first nested items, starting at the first visible one.
     */
    override fun prefetchNestedItems(scheduler: NestedPrefetchScope, firstVisibleItemIndex: Int ) {
        // Count 2 with first visible 5 schedules 5 and 6. A count of zero or less schedules
        // nothing, and indices are not checked against the item count.
        for (i in 0 until nestedPrefetchItemCount) {
            scheduler.schedulePrefetch(firstVisibleItemIndex + i)
        }
    }
}
