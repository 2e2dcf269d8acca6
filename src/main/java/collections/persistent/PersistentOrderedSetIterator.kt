/*
 * Walks the set's link chain from a starting element, looking up each element's node to find the
 * one after it. It stops after as many steps as the map has entries.
 */
package collections.persistent

import java.util.ConcurrentModificationException

internal open class PersistentOrderedSetIterator<E>(
    private var nextElement: Any?,
    private val map: Map<E, SetNode>
) : Iterator<E> {

    private var index = 0

    /**
     * The end is found by counting against the map size rather than by checking for an Empty link.
     */
    override fun hasNext(): Boolean = index < map.size

    @Suppress("UNCHECKED_CAST")
    override fun next(): E {
        ensureHasNext()
        index++
        return nextElement.also { element ->
            val setNode = map[element as E]
                ?: throw ConcurrentModificationException("Hash code of an element (" +
                        element + ") has changed after it was added to the persistent set.")
            nextElement = setNode.next
        } as E
    }

    private fun ensureHasNext() {
        if (!hasNext()) throw NoSuchElementException()
    }
}
