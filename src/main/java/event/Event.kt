package event

/**
 * A value for a LiveData that is to be handled once (an error to show, say): the first
 * getContentIfNotHandled returns it, later calls return null.
 */
open class Event<out T>(private val value: T) {

    private var hasBeenHandled = false

    fun getContentIfNotHandled(): T? {
        if (hasBeenHandled) return null
        hasBeenHandled = true
        return value
    }
}
