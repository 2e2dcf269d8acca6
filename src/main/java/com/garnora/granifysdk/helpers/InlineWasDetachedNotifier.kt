package com.garnora.granifysdk.helpers

/**
 * Publishes the offer id of an inline view that left the view hierarchy.
 */
internal object InlineWasDetachedNotifier : Notifier<String>()
