/*
 * Produces the host activity's default ViewModelProvider.Factory on demand, for view-model lookups
 * that build through the activity.
 */
package com.valvirex.velmedex.presentation.home.buy.bagnorthstar

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.internal.Lambda

class ActivityViewModelFactoryProvider3(
    private val fragment: Fragment
) : Lambda<ViewModelProvider.Factory>(0), Function0<ViewModelProvider.Factory> {
    /**
     * The activity is resolved at call time, so calling before attachment throws.
     */
    override fun invoke() = fragment.requireActivity().defaultViewModelProviderFactory
}
