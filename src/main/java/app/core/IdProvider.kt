package app.core

/**
 * Gives the id that stands for this installation in requests.
 */
interface IdProvider {
    fun getUniqueId(): String
}
