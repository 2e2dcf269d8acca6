package viewmodel.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Factory that creates view models with the given [ViewModelInitializer]s.
 */
class ViewModelFactory(private vararg val initializers: ViewModelInitializer<*>) : ViewModelProvider.Factory {

    /**
     * The initializer registered for modelClass creates it, given every initializer
     * passed at construction.
     */
    override fun <VM : ViewModel> create(modelClass: Class<VM>, extras: CreationExtras): VM {
        val initializer = initializers.firstOrNull { it.clazz == modelClass.kotlin }
            ?: throw IllegalArgumentException("No initializer set for given class ${modelClass.name}")
        @Suppress("UNCHECKED_CAST")
        return initializer.initializer(extras) as VM
    }

}
