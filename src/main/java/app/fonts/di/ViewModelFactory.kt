package app.fonts.di

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

/**
 * Interface used to for view models to be created by the plugins.
 */
interface ViewModelFactory {
    /**
     * Returns an instance of modelClass built with the given saved state handle.
     */
    fun <VM : ViewModel> createViewModel(modelClass: Class<VM>, handle: SavedStateHandle): VM
}
