/*
 * Returns the host activity's view model store, so view models kept there are scoped to the
 * activity rather than the fragment.
 */
package com.valvirex.velmedex.presentation.home.buy.acceleratedcheckout.review

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.internal.Lambda

class ActivityViewModelStore(private val fragment: Fragment) : Lambda<ViewModelStore>(0), () -> ViewModelStore {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
