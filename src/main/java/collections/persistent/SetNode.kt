package collections.persistent

import collections.internal.Empty

/**
 * Data object used for HashMap's Entry
 *
 * Contains linking values for previous and next elements in the set
 */
internal class SetNode {
    /**
     * Empty marks a missing neighbour, so that null can be a real element.
     */
    val previous: Any?
    val next: Any?

    constructor(previous: Any?, next: Any?) {
        this.previous = previous
        this.next = next
    }

    /**
     * A node with no neighbours, used for the only element of a set.
     */
    constructor() : this(Empty, Empty)
    /**
     * A node appended at the tail, with a predecessor and no successor.
     */
    constructor(previous: Any?) : this(previous, Empty)     //predecessor

    fun hasNext(): Boolean = next !== Empty
    fun hasPrevious(): Boolean = previous !== Empty


    /*
   * Helper methods for immutability
   */
    fun withNext(newNext: Any?): SetNode = SetNode(previous, newNext)
    fun withPrevious(newPrevious: Any?): SetNode = SetNode(newPrevious, next)


}
