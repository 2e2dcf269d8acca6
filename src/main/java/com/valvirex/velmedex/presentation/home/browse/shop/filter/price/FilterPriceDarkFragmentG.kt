/*
 * Lazily returns the host activity's default ViewModelProvider.Factory, matching the
 * activity-scoped store used for the same view models.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.filter.price

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

private class FilterPriceDarkFragmentG(private val fragment: Fragment):
    Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
