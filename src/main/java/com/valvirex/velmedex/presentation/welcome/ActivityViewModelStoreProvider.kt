/*
 * Returns the hosting activity's ViewModelStore, so view models resolved through it are
 * activity-scoped; requireActivity throws when detached.
 */
package com.valvirex.velmedex.presentation.welcome

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider(
    private val fragment: Fragment,
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
