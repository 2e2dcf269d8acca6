/*
 * Returns the host activity's default ViewModel factory, so a fragment can build ViewModels shared
 * with its activity.
 */
package com.valvirex.velmedex.presentation.home.buy.checkout.payment.gift

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class ActivityViewModelFactoryProvider(private val fragment: Fragment) :
    Lambda<ViewModelProvider.Factory>(0), Function0<ViewModelProvider.Factory> {
    /**
     * The activity is read on each invoke, not at construction, and requireActivity throws when
     * detached.
     */
    override fun invoke(): ViewModelProvider.Factory =
        fragment.requireActivity().defaultViewModelProviderFactory
}
