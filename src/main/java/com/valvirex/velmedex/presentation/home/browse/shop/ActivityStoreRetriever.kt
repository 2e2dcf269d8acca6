package com.valvirex.velmedex.presentation.home.browse.shop

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.internal.Lambda

/**
 * Retrieves the [ViewModelStore] from the given fragment's parent activity.
 *
 * @param fragment the starting fragment
 */
class ActivityStoreRetriever(private val fragment: Fragment) : Lambda<ViewModelStore>(0), () -> ViewModelStore {
    /**
     * View models kept in this store belong to the activity and are shared by its fragments. This
     * needs an attached fragment.
     */
    override fun invoke() = fragment.requireActivity().viewModelStore
}
