/*
 * Returns the activity's default ViewModelProvider.Factory for this fragment's host;
 * requireActivity throws IllegalStateException if called before attach or after detach.
 */
package com.valvirex.velmedex.presentation.home.shop.departments.category.pdp

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ViewModelFactorySupplier(
    private val fragment: Fragment
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
