/*
 * Lazily supplies the host activity's default ViewModelProvider.Factory, so view models built with
 * it use the activity's factory rather than the fragment's.
 */
package com.valvirex.velmedex.presentation.productrecommendation

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.internal.Lambda

class ActivityFactoryProvider : Lambda<ViewModelProvider.Factory>,
    Function0<ViewModelProvider.Factory> {
    private val fragment: Fragment

    override fun invoke(): ViewModelProvider.Factory {
        // The factory is looked up on every call, and requireActivity throws if the fragment is
        // not attached.
        var defaultViewModelProviderFactory = fragment.requireActivity().defaultViewModelProviderFactory
        return defaultViewModelProviderFactory
    }

    constructor(fragment: Fragment) : super(0) {
        this.fragment = fragment
    }
}
