/*
 * Supplies activity-scoped ViewModel creation extras, preferring the caller's lambda when it
 * yields a value.
 */
package com.valvirex.velmedex.presentation.store.selector

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityCreationExtrasProvider(private val function: kotlin.jvm.functions.Function0<CreationExtras?>?, private val fragment:Fragment): Function0<CreationExtras> {

    override fun invoke(): CreationExtras {
        // A null lambda or a null result falls back to the activity defaults, and requireActivity
        // throws if the fragment is detached.
        return function?.invoke()?:fragment.requireActivity().defaultViewModelCreationExtras
    }
}
