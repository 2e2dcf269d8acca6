package com.valvirex.velmedex.presentation.home.browse.shop

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

/**
 * Provides the view model store of the fragment's activity.
 */
class LegacyViewModelStoreOwnerProvider(
    private val fragment: Fragment
) : kotlin.jvm.functions.Function0<ViewModelStore> {
    
    /**
     * View models here outlive the fragment because they live in the activity's store. Throws when
     * detached.
     */
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
