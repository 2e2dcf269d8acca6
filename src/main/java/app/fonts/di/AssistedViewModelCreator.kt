package app.fonts.di

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

/**
 * Interface used to provide `SavedStateHandle` to view models at runtime.
 */
fun interface AssistedViewModelCreator<T : ViewModel> {
    /**
     * Receives the handle passed to createViewModel; the result is cast to the requested class.
     */
    fun create(handle: SavedStateHandle): T
}
