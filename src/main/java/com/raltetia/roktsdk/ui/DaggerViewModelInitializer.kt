/*
 * Builds RoktViewModel from view model creation extras. A SavedStateHandle is derived from the
 * extras and handed to the factory along with the class, and the factory's result is returned.
 */
package com.raltetia.roktsdk.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.createSavedStateHandle
import app.fonts.di.ViewModelFactory

class DaggerViewModelInitializer(
    private val factory: ViewModelFactory,
) : Function1<CreationExtras, ViewModel> {

    override fun invoke(viewModelExtras: CreationExtras): ViewModel {
        val savedStateHandle = viewModelExtras.createSavedStateHandle()
        return factory.createViewModel(
            RoktViewModel::class.java,
            savedStateHandle,
        )
    }

}
