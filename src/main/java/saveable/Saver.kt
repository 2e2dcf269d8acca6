/*
 * Converts values to a saveable form within a SaverScope, and back again.
 */
package saveable

interface Saver<Original, Saveable : Any> {
    fun SaverScope.save(value: Original): Saveable?
    fun restore(value: Saveable): Original?
}
