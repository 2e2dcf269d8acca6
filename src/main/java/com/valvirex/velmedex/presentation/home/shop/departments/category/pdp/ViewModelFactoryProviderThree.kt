package com.valvirex.velmedex.presentation.home.shop.departments.category.pdp

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/**
 * ViewModelFactory Fragment adapter
 *
 * Provides an activity's Factory out of a Fragment.
 */
class ViewModelFactoryProviderThree(
    private val fragment: Fragment
) : () -> ViewModelProvider.Factory {

    /** @suppress */
    override operator fun invoke() = fragment.requireActivity().defaultViewModelProviderFactory
}
