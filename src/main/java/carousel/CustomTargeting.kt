package carousel

/** The carousel items a shopper has seen, in the order first seen (each counted once). */
class CustomTargeting {
    private val viewedItems = linkedSetOf<String>()

    val viewed: Set<String> get() = viewedItems

    /** Returns true when [itemId] had not been seen before. */
    fun addViewed(itemId: String): Boolean = viewedItems.add(itemId)
}
