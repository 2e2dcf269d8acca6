package com.valvirex.velmedex.presentation.home.browse.shop

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

/**
 * Provides the view model store of the fragment's activity.
 */
class ShopFragmentViewModelStoreSupplier(
    private val fragment: Fragment
) : kotlin.jvm.functions.Function0<ViewModelStore> {
    
    /**
     * View models in this store are shared with the activity's other fragments. Throws when
     * detached.
     */
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
