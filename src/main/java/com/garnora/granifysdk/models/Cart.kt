package com.garnora.granifysdk.models

import java.util.Date

/**
 * The shopper's cart as last tracked: its items and when they were tracked.
 */
class Cart private constructor(val items: Map<String, String>, val trackedAt: Date) {
    companion object {
        fun create(items: Map<String, String>, trackedAt: Date) = Cart(items, trackedAt)
    }
}
