/*
 * Lets save logic check whether a value can be stored.
 */
package saveable

interface SaverScope {
    fun canSave(value: Any): Boolean
}
