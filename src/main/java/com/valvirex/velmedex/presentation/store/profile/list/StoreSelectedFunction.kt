package com.valvirex.velmedex.presentation.store.profile.list

import app.store.presentation.StoreLocationViewModel
import com.valvirex.velmedex.domain.home.shared.account.store.model.Store
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Binds onStoreSelected as a one-argument function. The receiver must be a StoreLocationViewModel,
 * or invoking throws ClassCastException.
 */
internal class StoreSelectedFunction(
    receiver: Any,
) : FunctionReferenceImpl(
    1,
    receiver,
    StoreLocationViewModel::class.java,
    "onStoreSelected",
    "onStoreSelected(Lcom/valvirex/velmedex/domain/home/shared/account/store/model/Store;)V",
    0
), Function1<Store?, Unit> {
    fun select(store: Store?) = (receiver as StoreLocationViewModel).onStoreSelected(store)
    override fun invoke(p1: Store?) = select(p1)
}
