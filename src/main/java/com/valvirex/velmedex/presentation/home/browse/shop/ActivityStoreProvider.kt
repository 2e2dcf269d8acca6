package com.valvirex.velmedex.presentation.home.browse.shop

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.internal.Lambda

/**
 * Lambda that provides the view model store from the fragment's parent activity.
 *
 * @property fragment the starting fragment
 */
class ActivityStoreProvider(private val fragment: Fragment) : Lambda<ViewModelStore>(0), () -> ViewModelStore {
    /**
     * requireActivity throws IllegalStateException while the fragment is detached, so call this
     * only once the fragment is attached.
     */
    override fun invoke() = fragment.requireActivity().viewModelStore
}
