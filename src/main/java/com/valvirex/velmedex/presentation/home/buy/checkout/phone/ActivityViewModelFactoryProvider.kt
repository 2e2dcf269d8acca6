/*
 * Returns the host activity's default ViewModel factory, so view models fetched through it are
 * built as the activity would build them.
 */
package com.valvirex.velmedex.presentation.home.buy.checkout.phone

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import kotlin.jvm.internal.Lambda

class ActivityViewModelFactoryProvider(private val fragment: Fragment) :
    Lambda<ViewModelProvider.Factory>(0), () -> ViewModelProvider.Factory {

    /**
     * Throws if the fragment is detached at invocation.
     */
    override fun invoke(): ViewModelProvider.Factory =
        fragment.requireActivity().defaultViewModelProviderFactory
}
