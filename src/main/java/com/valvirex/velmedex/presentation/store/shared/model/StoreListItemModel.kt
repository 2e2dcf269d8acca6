package com.valvirex.velmedex.presentation.store.shared.model

import com.valvirex.velmedex.domain.home.shared.account.store.model.Store
import java.io.Serializable

/**
 * A row of the store list: a header line or a store.
 */
sealed class StoreListItemModel {
    data class StoreHeaderItem(val title: String) : StoreListItemModel()

    data class StoreListItem(
        val store: Store,
        val storeListUiModel: StoreListUiModel
    ) : StoreListItemModel(), Serializable
}
