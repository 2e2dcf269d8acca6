/*
 * Keeps process-wide kill-switch state: the latest user message and a LiveData flag that observers
 * watch for an available update.
 */
package app.shell

import androidx.lifecycle.MutableLiveData

class KillSwitchState private constructor() {
    companion object {
        private val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED, ::createInstance)

        private fun createInstance(): KillSwitchState {
            return KillSwitchState()
        }

        var userMessage: String? = ""

        val updateAvailable = MutableLiveData<Boolean>()
    }
}
