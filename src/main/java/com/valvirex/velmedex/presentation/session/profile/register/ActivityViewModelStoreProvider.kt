/*
 * Returns the hosting activity's view model store, so view models fetched through it live at
 * activity scope.
 */
package com.valvirex.velmedex.presentation.session.profile.register

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider(private val fragment: Fragment) :
	() -> ViewModelStore {
	override fun invoke(): ViewModelStore = this.fragment.requireActivity().viewModelStore
}
