package com.raltetia.roktsdk

// Bodies of the coroutines launched while emitting execute results
internal suspend fun RoktInternalImplementation.sendTimingsEmit2() = sendTimings()

/**
 * Same as sendTimingsEmit2; both only forward to sendTimings.
 */
internal suspend fun RoktInternalImplementation.sendTimingsEmit4() = sendTimings()
