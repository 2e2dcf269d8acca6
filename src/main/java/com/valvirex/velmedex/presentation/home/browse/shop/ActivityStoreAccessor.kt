/*
 * Returns the host activity's ViewModelStore on each call, so view models kept there live with
 * that activity.
 */
package com.valvirex.velmedex.presentation.home.browse.shop

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.internal.Lambda

class ActivityStoreAccessor(private val fragment: Fragment) : Lambda<ViewModelStore>(0), () -> ViewModelStore {
    /**
     * Throws while the fragment is detached.
     */
    override operator fun invoke() = fragment.requireActivity().viewModelStore
}
