/*
 * Runs a small opt-in flow whose position is kept in step, and publishes results through state.
 * setDependencies and setPreference must be called before start, because start reads those
 * lateinit fields. Successive start calls move step from 0 to 1 to 2: 0 opts in off the main
 * thread, 1 reports InProgress, and 2 or more reports Failed.
 */
package app.checkout.state

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SessionStateHolder {

    private val mutableState = MutableLiveData<CheckoutState>()
    private lateinit var preference: UserPreference

    private lateinit var coroutineScope: CoroutineScope
    private lateinit var defaultDispatcher: CoroutineDispatcher

    // 0: not started, 1: in progress, 2 or more: finished
    private var step: Int = 0

    var isEnabled: Boolean = false

    var isCompleted: Boolean = false

    val state: LiveData<CheckoutState>
        get() = mutableState

    fun setDependencies(
        coroutineScope: CoroutineScope,
        defaultDispatcher: CoroutineDispatcher
    ) {
        this.coroutineScope = coroutineScope
        this.defaultDispatcher = defaultDispatcher
    }

    fun setPreference(preference: UserPreference) {
        this.preference = preference
    }

    /**
     * Assigns LiveData values directly in the step 1 and else branches, so it must be called on
     * the main thread.
     */
    fun start() {
        when (step) {
            0 -> {
                if (!isCompleted) {
                    // If the preference is already opted in, nothing is posted and step stays 0,
                    // so the next start queries again.
                    coroutineScope.launch(defaultDispatcher) {
                        val isOptedIn = preference.isOptedIn()
                        // state updates must happen on the main thread
                        withContext(Dispatchers.Main) {
                            if (!isOptedIn) {
                                preference.optIn()
                                mutableState.value = CheckoutState.Completed
                                step = 1
                            }
                        }
                    }
                }
            }
            1 -> {
                mutableState.value = CheckoutState.InProgress
                // Step becomes 2, so every later start reports Failed.
                step++
            }
            else -> mutableState.value = CheckoutState.Failed
        }
    }

    /**
     * Only advances from 1 to 2, and does nothing at any other step.
     */
    fun finishStep() {
        if (step == 1) {
            step++
        }
    }
}
