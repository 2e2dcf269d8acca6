/*
 * Yields the host activity's default ViewModelProvider.Factory on each call, and works only while
 * the fragment is attached.
 */
package com.valvirex.velmedex.presentation.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class HeaderFragmentViewModelFactoryProvider(
    private val fragment: Fragment
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
