package com.garnora.granifysdk.state

import com.garnora.granifysdk.models.Product

/**
 * The products tracked in a session by product id, oldest dropped first once limit is reached.
 */
class TrackedProducts(private val limit: Int) : LinkedHashMap<String, Product>() {
    override fun removeEldestEntry(eldest: MutableMap.MutableEntry<String, Product>?): Boolean = size > limit
}
