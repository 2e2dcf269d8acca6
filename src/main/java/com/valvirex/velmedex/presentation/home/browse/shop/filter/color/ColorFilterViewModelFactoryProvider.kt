/*
 * Supplies the hosting activity's default view model factory, so view models created with it use
 * the activity's factory rather than the fragment's.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.filter.color

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

internal class ColorFilterViewModelFactoryProvider(
    val fragment: Fragment
) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
