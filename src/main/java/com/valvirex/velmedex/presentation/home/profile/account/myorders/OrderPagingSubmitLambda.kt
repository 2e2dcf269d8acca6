package com.valvirex.velmedex.presentation.home.profile.account.myorders

import b7.m0_2
import kotlinx.coroutines.CoroutineScope
import purchasehistory.PurchaseHistoryItem

private class OrderPagingSubmitLambda(
    private val fragment: PurchaseHistoryFragment,
    private val pagingData: m0_2<PurchaseHistoryItem>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // pagingData must be non-null by now, or this throws NullPointerException inside the
        // coroutine.
        fragment.adapter.o(pagingData!!)
    }
}
