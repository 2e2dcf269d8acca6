package com.valvirex.velmedex.presentation.home.browse.shop

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.internal.Lambda

/**
 * Retrieves the [ViewModelStore] from the fragment's parent activity.
 *
 * @property fragment the starting fragment
 */
class ActivityStoreSupplier(private val fragment: Fragment) : Lambda<ViewModelStore>(0), () -> ViewModelStore {
    /**
     * The store is looked up on every call and is never cached. It throws while the fragment is
     * detached.
     */
    override operator fun invoke() = fragment.requireActivity().viewModelStore
}
