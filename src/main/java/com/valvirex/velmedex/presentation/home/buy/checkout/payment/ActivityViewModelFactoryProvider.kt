/*
 * Supplies the hosting activity's default ViewModel factory on each call; requireActivity throws
 * IllegalStateException if the fragment is not attached.
 */
package com.valvirex.velmedex.presentation.home.buy.checkout.payment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProvider(private val target: Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke() = target.requireActivity().defaultViewModelProviderFactory
}
