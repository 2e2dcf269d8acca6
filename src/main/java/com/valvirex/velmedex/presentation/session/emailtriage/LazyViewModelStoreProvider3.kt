/*
 * Resolves the view model store from an owner held lazily, so the owner is not created until the
 * store is first needed.
 */
package com.valvirex.velmedex.presentation.session.emailtriage

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy
import kotlin.jvm.internal.Lambda

/**
 * @return [ViewModelStore] obtained from [ownerLazy] value
 */
class LazyViewModelStoreProvider3(
    private val ownerLazy: Lazy<ViewModelStoreOwner>
) : Lambda<ViewModelStore>(0), Function0<ViewModelStore> {
    /**
     * Reading ownerLazy.value creates the owner on the first call, and later calls reuse that same
     * owner.
     */
    override fun invoke(): ViewModelStore {
        return ownerLazy.value.viewModelStore
    }
}
