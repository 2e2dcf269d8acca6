/*
 * Collects one creation lambda per ViewModel class and builds a ViewModelFactory from them.
 */
package viewmodel.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass

class ViewModelFactoryBuilder() {

    private val initializerMap = mutableMapOf<KClass<*>, ViewModelInitializer<*>>()

    fun <T : ViewModel> addInitializer(clazz: KClass<T>, initializer: (CreationExtras) -> T) {
        // Adding a second initializer for the same class throws IllegalArgumentException.
        require(!initializerMap.containsKey(clazz)) {
            "A `initializer` with the same `clazz` has already been added: ${clazz.qualifiedName}."
        }
        initializerMap.put(clazz, ViewModelInitializer(clazz, initializer))
    }

    /**
     * Copies the initializers added so far, so later additions do not reach a factory that is
     * already built.
     */
    fun build(): ViewModelProvider.Factory =
        ViewModelFactory(*initializerMap.values.toTypedArray())
}
