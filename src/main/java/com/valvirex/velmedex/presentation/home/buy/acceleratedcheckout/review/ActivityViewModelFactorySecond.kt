/*
 * Looks up the host activity on each call and returns its default view model factory; a detached
 * fragment makes requireActivity throw instead.
 */
package com.valvirex.velmedex.presentation.home.buy.acceleratedcheckout.review

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.internal.Lambda

class ActivityViewModelFactorySecond(private val fragment: Fragment) :
    Lambda<ViewModelProvider.Factory>(0), () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
