package app.fonts.di

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import javax.inject.Provider

/**
 * Maps each view model class to the source of its creator.
 */
class AssistedViewModelFactory internal constructor(
    private val assistedFactories:
    Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<AssistedViewModelCreator<*>>>,
) : ViewModelFactory {
    /**
     * If several registered classes match the fallback check, the first in the map's iteration
     * order is used.
     */
    @Suppress("UNCHECKED_CAST", "TooGenericExceptionCaught")
    override fun <VM : ViewModel> createViewModel(
        modelClass: Class<VM>,
        handle: SavedStateHandle,
    ): VM {
        // First check that we have the exact required class in our list of factories,
        val factory =
            assistedFactories[modelClass]
                // but it's possible the main class is assignable to one of the classes in our factory list (e.g.
                // its parent class):
                ?: assistedFactories.entries.firstOrNull { (factoryClass) ->
                    modelClass.isAssignableFrom(factoryClass)
                }?.value
                // otherwise give up:
                ?: throw IllegalArgumentException(
                    "unknown model class $modelClass",
                )

        try {
            // The cast is unchecked, so a wrong creator type fails where the caller uses the
            // result.
            return factory.get().create(handle) as VM
        } catch (e: Exception) {
            throw RuntimeException(e)
        }
    }
}
