package viewmodel.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import w4.g_2

/**
 * Factory that creates view models with the given [ViewModelInitializer]s.
 */
class ViewModelFactory(private vararg val initializers: ViewModelInitializer<*>) : ViewModelProvider.Factory {

    /**
     * The lookup of an initializer for modelClass is left to g_2.a.b, given every initializer
     * passed at construction.
     */
    override fun <VM : ViewModel> create(modelClass: Class<VM>, extras: CreationExtras): VM {
        return g_2.a.b(modelClass.kotlin, extras, *initializers)
    }

}
