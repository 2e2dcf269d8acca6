/*
 * Supplies the hosting activity's view model store, so view models obtained with it are scoped to
 * the activity, not the fragment.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.filter.color

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal class ColorFilterViewModelStoreProvider(
    val fragment: Fragment
) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
