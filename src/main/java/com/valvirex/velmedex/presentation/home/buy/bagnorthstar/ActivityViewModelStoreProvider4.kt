/*
 * Returns the host activity's ViewModelStore, so view models kept there outlive the fragment and
 * are shared with the activity.
 */
package com.valvirex.velmedex.presentation.home.buy.bagnorthstar

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.internal.Lambda

class ActivityViewModelStoreProvider4(
    private val fragment: Fragment
) : Lambda<ViewModelStore?>(0), Function0<ViewModelStore?> {
    /**
     * Resolved per call; fails if the fragment is detached.
     */
    override fun invoke() = fragment.requireActivity().viewModelStore
}
