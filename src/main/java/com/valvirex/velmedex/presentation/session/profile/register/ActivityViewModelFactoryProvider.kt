/*
 * Supplies the hosting activity's default view model factory, looked up on each call, so the
 * fragment must be attached then.
 */
package com.valvirex.velmedex.presentation.session.profile.register

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProvider(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
	override fun invoke(): ViewModelProvider.Factory = this.fragment.requireActivity().defaultViewModelProviderFactory
}
