/*
 * Supplies the hosting activity's ViewModelStore, so ViewModels resolved through it live at
 * activity scope.
 */
package com.valvirex.velmedex.presentation.home.buy.bagnorthstar

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider(
    private val fragment: Fragment
) : Function0<ViewModelStore> by { fragment.requireActivity().viewModelStore }
