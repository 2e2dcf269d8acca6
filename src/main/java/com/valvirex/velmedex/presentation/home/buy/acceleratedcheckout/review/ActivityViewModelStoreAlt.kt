/*
 * Gives the view model store of the fragment's activity, placing view models obtained through it
 * at activity scope, not fragment scope.
 */
package com.valvirex.velmedex.presentation.home.buy.acceleratedcheckout.review

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.internal.Lambda

class ActivityViewModelStoreAlt(private val fragment: Fragment) : Lambda<ViewModelStore>(0), () -> ViewModelStore {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
