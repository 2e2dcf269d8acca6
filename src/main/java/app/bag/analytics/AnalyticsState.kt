package app.bag.analytics

// Process-wide flag kept in the companion; defaults to true.
class AnalyticsState {
    companion object {
        /**
         * Exposes a static getter and setter on AnalyticsState for Java callers.
         */
        @JvmStatic
        var trackingEnabled: Boolean = true
    }
}
