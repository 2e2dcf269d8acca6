/*
 * Gives back the default ViewModelProvider.Factory of the fragment's host activity;
 * requireActivity throws IllegalStateException when the fragment is not attached.
 */
package com.valvirex.velmedex.presentation.home.shop.departments.category.pdp

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryProvider(
    private val fragment: Fragment
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
