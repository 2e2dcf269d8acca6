/*
 * Supplies the host activity's default ViewModelProvider.Factory, so view models are built with
 * the activity's own factory.
 */
package com.valvirex.velmedex.presentation.home.buy.acceleratedcheckout.payment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class FactorySupplier(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    /**
     * Looked up on each call, and throws if the fragment is not attached.
     */
    override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
