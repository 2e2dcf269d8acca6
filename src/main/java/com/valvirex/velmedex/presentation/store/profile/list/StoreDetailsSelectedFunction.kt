package com.valvirex.velmedex.presentation.store.profile.list

import app.store.presentation.StoreLocationViewModel
import com.valvirex.velmedex.presentation.store.shared.model.StoreListItemModel
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Exposes onStoreDetailsSelected as a one-argument function. Arity 1 and the signature string
 * describe that method, and the receiver must be a StoreLocationViewModel.
 */
internal class StoreDetailsSelectedFunction(
    receiver: Any,
) : FunctionReferenceImpl(
    1,
    receiver,
    StoreLocationViewModel::class.java,
    "onStoreDetailsSelected",
    "onStoreDetailsSelected(Lcom/valvirex/velmedex/presentation/store/shared/model/StoreListItemModel${'$'}StoreListItem;)V",
    0
), Function1<StoreListItemModel.StoreListItem, Unit> {
    fun select(storeListItem: StoreListItemModel.StoreListItem) =
        (receiver as StoreLocationViewModel).onStoreDetailsSelected(storeListItem)

    override fun invoke(p1: StoreListItemModel.StoreListItem) = select(p1)
}
