package app.tracking

import session.SessionStore

/** The stored `is_lifecycle_autotracking` flag, or null when it is absent or not a Boolean. */
val SessionStore.isAutoTrackingEnabled: Boolean?
    get() = properties["is_lifecycle_autotracking"] as? Boolean
