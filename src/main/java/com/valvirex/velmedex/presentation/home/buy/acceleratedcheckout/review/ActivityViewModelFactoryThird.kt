/*
 * Hands back the default view model factory of the activity hosting the fragment, read anew on
 * every call through requireActivity.
 */
package com.valvirex.velmedex.presentation.home.buy.acceleratedcheckout.review

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.internal.Lambda

class ActivityViewModelFactoryThird(private val fragment: Fragment) :
    Lambda<ViewModelProvider.Factory>(0), () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
