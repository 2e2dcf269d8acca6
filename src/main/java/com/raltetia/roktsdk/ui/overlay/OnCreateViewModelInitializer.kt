/*
 * Builds the initializer passed to viewModel(), which creates RoktViewModel through the injected
 * factory with a SavedStateHandle taken from the creation extras.
 */
package com.raltetia.roktsdk.ui.overlay

import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import com.raltetia.roktsdk.ui.RoktViewModel
import app.fonts.di.ViewModelFactory

internal fun onCreateViewModelInitializer(factory: ViewModelFactory): (CreationExtras) -> RoktViewModel {
    // createSavedStateHandle throws if the extras lack the saved state registry and view model
    // store owners.
    return { creationExtras ->
        factory.createViewModel(
            RoktViewModel::class.java,
            creationExtras.createSavedStateHandle()
        )
    }
}
