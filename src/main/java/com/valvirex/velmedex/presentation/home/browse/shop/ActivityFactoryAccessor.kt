/*
 * Hands out the host activity's default ViewModelProvider.Factory, read at each call rather than
 * at construction.
 */
package com.valvirex.velmedex.presentation.home.browse.shop

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.internal.Lambda

class ActivityFactoryAccessor(private val fragment: Fragment) : Lambda<ViewModelProvider.Factory>(0), () -> ViewModelProvider.Factory {
    /**
     * Fails while the fragment is detached.
     */
    override operator fun invoke() = fragment.requireActivity().defaultViewModelProviderFactory
}
