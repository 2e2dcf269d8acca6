/*
 * Immutable set that keeps insertion order. Each element maps, in a persistent hash map, to a
 * SetNode holding its previous and next element, which forms a doubly linked chain, and the set
 * keeps its first and last elements. add and remove return new sets and rewrite at most the
 * neighbouring nodes. Iteration walks the chain from the first element. Empty marks a missing
 * link, and it also marks both ends of an empty set.
 */
package collections.persistent

import collections.hashmap.PersistentHashMap
import collections.immutable.PersistentSet
import collections.internal.Empty

/**
 * Persistent set that keeps insertion order by linking each element to its neighbours.
 */
internal class PersistentOrderedSet<E>(
    private val firstElement: Any?,
    private val lastElement: Any?,
    private val hashMap: PersistentHashMap<E, SetNode>
) : AbstractSet<E>(), PersistentSet<E> {

    @Suppress("UNCHECKED_CAST")
    override fun add(element: E): PersistentSet<E> {
        // Re-adding an element returns the same set, so the element keeps its original position.
        if (hashMap.containsKey(element)) return this

        return if (isEmpty()) {
            val newHashMap = hashMap.put(element, SetNode())
            PersistentOrderedSet(element, element, newHashMap)
        } else {
            // For [a, b] adding c, b's node becomes (a, c), c gets (b, Empty), and c becomes the
            // last element.
            val lastElementValue = hashMap.get(lastElement as E)!!
            val newHashmap = this.hashMap
                .put(lastElement, lastElementValue.withNext(element))
                .put(element, SetNode(lastElement))
            PersistentOrderedSet(firstElement, element, newHashmap)
        }
    }

    override val size: Int get() = hashMap.size
    override fun contains(element: E): Boolean = hashMap.containsKey(element)
    override fun iterator(): Iterator<E> = PersistentOrderedSetIterator(firstElement, hashMap)

    @Suppress("UNCHECKED_CAST")
    override fun remove(element: E): PersistentSet<E> {
        // Removing an absent element returns this unchanged.
        val nodeToRemove = hashMap[element] ?: return this

        var newHashMap = hashMap.remove(element)
        if (nodeToRemove.hasPrevious()) {
            val previousValue = newHashMap.get(nodeToRemove.previous as E)!!
            newHashMap = newHashMap.put(
                nodeToRemove.previous,
                previousValue.withNext(nodeToRemove.next)
            )
        }
        if (nodeToRemove.hasNext()) {
            val nextValue = newHashMap.get(nodeToRemove.next as E)!!
            newHashMap = newHashMap.put(
                nodeToRemove.next,
                nextValue.withPrevious(nodeToRemove.previous)
            )
        }

        // Removing a from [a, b, c] makes b first and sets b's previous to Empty. Removing the
        // only element leaves first and last as Empty, which matches the empty set.
        val newFirstElement = if (!nodeToRemove.hasPrevious()) nodeToRemove.next else this.firstElement
        val newLastElement = if (!nodeToRemove.hasNext()) nodeToRemove.previous else this.lastElement
        return PersistentOrderedSet(newFirstElement, newLastElement, newHashMap)
    }

    companion object {
        /**
         * One empty instance serves every element type, since it holds no elements.
         */
        private val EMPTY_SET = PersistentOrderedSet<Any?>(Empty, Empty, PersistentHashMap.empty())

        @Suppress("UNCHECKED_CAST")
        fun <E> empty(): PersistentSet<E> = EMPTY_SET as PersistentSet<E>
    }
}
