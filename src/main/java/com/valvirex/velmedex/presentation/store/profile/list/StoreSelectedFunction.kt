/*
 * Adapts StoreLocationViewModel.selectStore to a one-argument function. A null store goes through
 * as null, and the receiver is cast on every call.
 */
package com.valvirex.velmedex.presentation.store.profile.list

import app.store.presentation.StoreLocationViewModel
import com.valvirex.velmedex.domain.home.shared.account.store.model.Store

internal class StoreSelectedFunction(
    private val receiver: Any,
) : Function1<Store?, Unit> {
    fun select(store: Store?) = (receiver as StoreLocationViewModel).selectStore(store)
    override fun invoke(store: Store?) = select(store)
}
