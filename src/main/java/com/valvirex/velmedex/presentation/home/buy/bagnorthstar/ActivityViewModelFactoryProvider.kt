/*
 * Supplies the hosting activity's default ViewModel factory, looked up again on every call.
 */
package com.valvirex.velmedex.presentation.home.buy.bagnorthstar

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/**
 * Invoke only while attached, because requireActivity throws otherwise.
 */
class ActivityViewModelFactoryProvider(
    private val fragment: Fragment
) : Function0<ViewModelProvider.Factory> by { fragment.requireActivity().defaultViewModelProviderFactory }
