/*
 * Hands a tapped store list item to StoreLocationViewModel.selectStoreListItem; invoke and select
 * do the same thing.
 */
package com.valvirex.velmedex.presentation.store.profile.list

import app.store.presentation.StoreLocationViewModel
import com.valvirex.velmedex.presentation.store.shared.model.StoreListItemModel

/**
 * Exposes onStoreDetailsSelected as a one-argument function. The receiver must be a
 * StoreLocationViewModel.
 */
internal class StoreDetailsSelectedFunction(
    private val receiver: Any,
) : Function1<StoreListItemModel.StoreListItem, Unit> {
    /**
     * The cast happens on every call, not at construction, so a receiver of the wrong type fails
     * only when the function first runs.
     */
    fun select(storeListItem: StoreListItemModel.StoreListItem) =
        (receiver as StoreLocationViewModel).selectStoreListItem(storeListItem)

    override fun invoke(storeListItem: StoreListItemModel.StoreListItem) = select(storeListItem)
}
