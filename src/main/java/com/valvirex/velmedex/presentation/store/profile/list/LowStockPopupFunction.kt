package com.valvirex.velmedex.presentation.store.profile.list

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Zero-argument reference to showLowStockPopup. The receiver must be a StoreListFragment.
 */
internal class LowStockPopupFunction(
    receiver: Any,
) : FunctionReferenceImpl(
    0,
    receiver,
    StoreListFragment::class.java,
    "showLowStockPopup",
    "showLowStockPopup()V",
    0
), Function0<Unit> {
    override fun invoke() =
        (receiver as StoreListFragment).showLowStockPopup()
}
