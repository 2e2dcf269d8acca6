/*
 * A suspending block that tells the implementation to send its recorded timings.
 */
package com.raltetia.roktsdk

internal suspend fun sendTimingsBlock(
    implementation: RoktInternalImplementation
) {
    implementation.sendTimings()
}
