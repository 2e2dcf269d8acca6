/*
 * Provides a no-argument function that always returns false.
 */
package app.accessibility

internal object SelectedFalseDefault : () -> Boolean {
    override fun invoke(): Boolean {
        return false
    }
}
