/*
 * Provides a no-argument function that always returns false.
 */
package app.accessibility

internal object CollectionItemFalseDefault : () -> Boolean {
    override fun invoke(): Boolean {
        return false
    }
}
