/*
 * createSaver builds a Saver from two lambdas. autoSaver returns one shared pass-through saver,
 * cast to the requested type, that stores and restores values unchanged.
 */
package saveable

fun <Original, Saveable : Any> createSaver(
    onSave: SaverScope.(value: Original) -> Saveable?,
    onRestore: (value: Saveable) -> Original?
) = object : Saver<Original, Saveable> {
    override fun SaverScope.save(value: Original) = onSave(value)
    override fun restore(value: Saveable) = onRestore(value)
}

fun <T> autoSaver() = AutoSaver as Saver<T, Any>

private val AutoSaver = createSaver<Any, Any>(
    onSave = { it },
    onRestore = { it }
)
