/*
 * Returns the hosting activity's default view model factory on each call; requireActivity throws
 * IllegalStateException when the fragment is not attached.
 */
package com.valvirex.velmedex.presentation.welcome

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class DefaultViewModelFactoryProvider(
    private val fragment: Fragment,
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
