package com.raltetia.roktsdk

import java.lang.ref.WeakReference

/** What one execute call keeps while its placements are shown: its page, callbacks and timestamps. */
internal class ExecuteStateBag(
    val viewName: String,
    val attributes: Map<String, String>?,
    val callbackRef: WeakReference<Rokt.RoktCallback>?,
    val roktEventCallback: Rokt.RoktEventCallback?,
) {
    var eventStartTimestamp: Long? = null
    var eventEndTimeStamp: Long? = null
}
