/*
 * A suspending callback that gives the stored PagingData to the fragment's adapter; pagingData
 * must be non-null by the time it is invoked, or the !! throws NullPointerException.
 */
package com.valvirex.velmedex.presentation.home.profile.account.myorders

import androidx.paging.PagingData
import kotlinx.coroutines.CoroutineScope
import purchasehistory.PurchaseHistoryItem

internal class OrderPagingSubmitLambda(
    private val fragment: PurchaseHistoryFragment,
    private val pagingData: PagingData<PurchaseHistoryItem>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.adapter.submitData(pagingData!!)
    }
}
