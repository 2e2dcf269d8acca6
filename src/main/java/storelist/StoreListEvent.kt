package storelist

import com.valvirex.velmedex.domain.home.shared.account.store.model.Store

/**
 * What happened on the store list, for the screen to report.
 */
sealed class StoreListEvent {
    data class BrandSelected(val brandName: String) : StoreListEvent()

    data class StoreSelected(val store: Store) : StoreListEvent()

    data class StoresLoaded(val count: Int) : StoreListEvent()
}
