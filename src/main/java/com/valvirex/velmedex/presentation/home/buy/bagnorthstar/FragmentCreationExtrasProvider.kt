/*
 * Yields ViewModel creation extras from the supplied provider when one is given, and otherwise the
 * hosting activity's defaults.
 */
package com.valvirex.velmedex.presentation.home.buy.bagnorthstar

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * With a null extrasProvider the activity is consulted, which requires the fragment to be
 * attached.
 */
class FragmentCreationExtrasProvider(
    private val extrasProvider: (() -> CreationExtras)?,
    private val fragment: Fragment
) : Function0<CreationExtras> by { extrasProvider?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras }
