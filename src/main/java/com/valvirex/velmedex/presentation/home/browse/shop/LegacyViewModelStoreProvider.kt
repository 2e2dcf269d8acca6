package com.valvirex.velmedex.presentation.home.browse.shop

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

/**
 * Provides the view model store of the fragment's activity.
 */
class LegacyViewModelStoreProvider(
    private val fragment: Fragment
) : kotlin.jvm.functions.Function0<ViewModelStore> {
    
    /**
     * Shared activity store. requireActivity throws IllegalStateException while the fragment is
     * detached.
     */
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
