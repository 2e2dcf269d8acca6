/*
 * Holds one process-wide ready flag, which markReady sets to true.
 */
package app.state2

import kotlin.jvm.JvmStatic

object StartupState {
    private var ready = false

    @JvmStatic
    fun markReady() {
        ready = true
    }

    private val tag: String? = StartupState::class.java.canonicalName
}
