/*
 * Loads purchase history for the Android Paging library one numbered page at a time, starting at
 * page 0. setPagingCallbacks must run before the first load, because load reads the lateinit
 * callbacks. Each load collects the fetch flow through PagingResultCollector, which fills a list
 * and a shared has-more flag; load then adds the footer and sets the neighbouring keys.
 */
package purchasehistory

import androidx.paging.PagingSource
import androidx.paging.PagingState
import kotlinx.coroutines.flow.FlowCollector
import purchasehistory.PurchaseHistoryItem
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result as ApiResult
import com.valvirex.velmedex.barclays.domain.utils.result.Failure
import com.valvirex.velmedex.barclays.domain.utils.result.Success
import kotlin.Pair
import kotlin.jvm.internal.Ref

class PurchaseHistoryPagingSource : PagingSource<Int, PurchaseHistoryItem>() {

    private lateinit var pagingCallbacks: PagingCallbacks

    // Decides whether the footer item is appended to the loaded page.
    private fun canLoadMore(
        shouldFetchNextPage: Boolean,
        responseIsEmptyList: Boolean,
        page: Int
    ) = (!responseIsEmptyList || ((responseIsEmptyList) && (page != 0))) && (
        !shouldFetchNextPage ||
            ((shouldFetchNextPage && responseIsEmptyList) && (page > 0))
        )

    override suspend fun load(
        params: LoadParams<Int>
    ): LoadResult<Int, PurchaseHistoryItem> {
        val page = params.key ?: 0
        val pageSize = params.loadSize
        return try {
            val purchaseHistory = mutableListOf<PurchaseHistoryItem>()
            // Written by the collector and read after collect returns. It stays false if no
            // Success arrives, so a flow with only a Failure yields an empty page with no next
            // key.
            val shouldFetchNextPage = Ref.BooleanRef()
            pagingCallbacks.fetchPage(page, pageSize).collect(
                PagingResultCollector(purchaseHistory, shouldFetchNextPage, this, page, pageSize)
            )

            // The collector only sets the flag when items exist, so the footer is effectively
            // added only when no next page follows and either the page has items or page is past
            // 0. Page 0 empty gets no footer, page 2 empty gets one, and any page with more to
            // fetch gets none.
            if (canLoadMore(shouldFetchNextPage.element, purchaseHistory.isEmpty(), page)) {
                pagingCallbacks.footer?.let { purchaseHistory.add(it) }
            }

            LoadResult.Page(
                data = purchaseHistory.toList(),
                prevKey = when (page) {
                    0 -> null
                    else -> page.dec()
                },
                nextKey = if (shouldFetchNextPage.element) {
                    page.inc()
                } else {
                    null
                }
            )
        } catch (e: Exception) {
            // A thrown exception is reported as a GenericError that wraps it, then returned as
            // LoadResult.Error for this load.
            pagingCallbacks.onError(
                ApiError.GenericError(
                    message = "something went wrong when trying to do pagination",
                    cause = e
                ),
                page,
                pageSize
            )
            LoadResult.Error(e)
        }
    }

    /**
     * Steps back half a page from the anchor and clamps at 0, so anchor 25 with pageSize 20 gives
     * 15. With no anchor the key is 0.
     */
    override fun getRefreshKey(state: PagingState<Int, PurchaseHistoryItem>): Int {
        return state.anchorPosition?.let { anchorPosition ->
            (anchorPosition - (state.config.pageSize / 2)).coerceAtLeast(0)
        } ?: 0
    }

    fun setPagingCallbacks(purchaseHistoryPagingCallback: PagingCallbacks) {
        pagingCallbacks = purchaseHistoryPagingCallback
    }

    private class PagingResultCollector(
        private val items: MutableList<PurchaseHistoryItem>,
        private val hasMore: Ref.BooleanRef,
        private val source: PurchaseHistoryPagingSource,
        private val page: Int,
        private val pageSize: Int
    ) : FlowCollector<ApiResult<Pair<List<PurchaseHistoryItem>, Boolean>, ApiError>> {
        override suspend fun emit(value: ApiResult<Pair<List<PurchaseHistoryItem>, Boolean>, ApiError>) {
            handleResult(value)
        }

        private suspend fun handleResult(
            value: ApiResult<Pair<List<PurchaseHistoryItem>, Boolean>, ApiError>
        ) {
            when (value) {
                is Success -> {
                    items.addAll(value.data.first)
                    // Each Success overwrites the flag rather than combining it, and an empty
                    // total forces it false even when the response reports more.
                    hasMore.element = value.data.second && items.isNotEmpty()
                }
                is Failure -> source.pagingCallbacks.onError(value.error, page, pageSize)
            }
        }
    }
}
