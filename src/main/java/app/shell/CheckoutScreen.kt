package app.shell

import androidx.lifecycle.Lifecycle
import dalvorix.FullStoryPageObserver
import dalvorix.PageConfig

/**
 * A checkout screen (the accelerated checkout's sheets) recorded as a FullStory page while its
 * lifecycle is resumed. Screens that delegate to a FullStoryPageObserver use that observer; the
 * others attach a new one on each call.
 */
interface CheckoutScreen {
    fun bindFullStory(lifecycle: Lifecycle, pageConfig: PageConfig) {
        FullStoryPageObserver().attach(lifecycle, pageConfig)
    }

    fun trackPageView(lifecycle: Lifecycle, pageConfig: PageConfig) = bindFullStory(lifecycle, pageConfig)
}
