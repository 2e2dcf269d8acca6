package com.valvirex.velmedex.presentation.home.browse.shop

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

/**
 * Provides the view model store of the fragment's activity.
 */
class ShopFragmentViewModelStoreOwnerProvider(
    private val fragment: Fragment
) : kotlin.jvm.functions.Function0<ViewModelStore> {
    
    /**
     * Returns the activity's store, so view models outlive this fragment. Throws while detached.
     */
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
