/*
 * Fetches the fragment's host activity default view model factory each time it is invoked, so it
 * needs the fragment attached to an activity.
 */
package com.valvirex.velmedex.presentation.home.buy.acceleratedcheckout.review

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.internal.Lambda

class ActivityViewModelFactoryAlt(private val fragment: Fragment) :
    Lambda<ViewModelProvider.Factory>(0), () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
