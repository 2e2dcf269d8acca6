package com.valvirex.velmedex.presentation.home.shop.departments.category.pdp

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

/**
 * ViewModelStore Fragment adapter
 *
 * Provides an activity ViewModelStore out of a Fragment.
 */
class ViewModelStoreProviderFour(
    private val fragment: Fragment
) : () -> ViewModelStore {

    /** @suppress */
    override operator fun invoke() = fragment.requireActivity().viewModelStore
}
