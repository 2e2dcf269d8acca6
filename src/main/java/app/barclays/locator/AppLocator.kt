package app.barclays.locator

/**
 * The app-wide holder of the card module's service locator. The app registers one locator; the
 * card screens read it and cast it to the interface they need (NetworkModuleProvider,
 * GetBarclaysServiceLocator). Reading before a locator is registered throws.
 */
class AppLocator private constructor() {

    private var registered: Any? = null

    fun register(serviceLocator: Any) {
        registered = serviceLocator
    }

    fun getServiceLocator(): Any = checkNotNull(registered) { "No service locator registered in AppLocator" }

    fun serviceLocator(): Any = getServiceLocator()

    fun getLocator(): Any = getServiceLocator()

    fun locator(): Any = getServiceLocator()

    @get:JvmName("serviceLocatorValue")
    val serviceLocator: Any get() = getServiceLocator()

    companion object {
        @get:JvmName("instanceValue")
        val instance: AppLocator = AppLocator()

        @JvmStatic
        fun getInstance(): AppLocator = instance

        fun get(): AppLocator = instance
    }
}
