package app.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.checkout.state.CheckoutState
import app.checkout.state.UserPreference
import app.checkout.state.SessionStateHolder
import coachmark.CoachMarkPreferences
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CoachMarkViewModel(
    private val coachMarkPreference: CoachMarkPreferences,
    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default
) : ViewModel(), UserPreference {

    private val coachMarkStore = SessionStateHolder()

    /**
     * This relies on coachMarkStore being declared above this block. Moved below it, the store
     * would still be null here. The store then reads opt-in through this class's UserPreference
     * methods.
     */
    init {
        registerPreference(this)
        bindScope(viewModelScope, defaultDispatcher)
    }

    // ========= Public API =========

    /** Sets the preference the store reads from. */
    fun registerPreference(preference: UserPreference) {
        coachMarkStore.setPreference(preference)
    }

    fun resetCoachMarks() {
        coachMarkStore.start()
    }

    fun isDismissed(): Boolean = !coachMarkStore.isEnabled

    // ========= Helper utility methods =========
    fun observeCoachMarkState(): LiveData<CheckoutState> {
        return coachMarkStore.state
    }
    fun isShown(): Boolean = coachMarkStore.isCompleted
    fun markShown() { coachMarkStore.finishStep() }
    fun setCoachMarkVisible(visible: Boolean) { coachMarkStore.isEnabled = visible }
    fun setCompleted(isCompleted: Boolean){ coachMarkStore.isCompleted = isCompleted}

    // UserPreference implementation (routes to the stored preference)
    override fun isOptedIn(): Boolean =
        coachMarkPreference.isNavBarCoachMarkShown()

    /**
     * This writes only while the store is not completed. The write runs asynchronously and is
     * dropped if the ViewModel is cleared first, so isOptedIn may not reflect it immediately.
     */
    override fun optIn() {
        if(!isShown())
            viewModelScope.launch(defaultDispatcher) {
                coachMarkPreference.setNavBarCoachMarkShown(true)
            }
    }

    fun updateCompleted(status: Boolean) {
        setCompleted(status)
    }

    // Forward external scope/dispatcher to store
    fun bindScope(scope: CoroutineScope, dispatcher: CoroutineDispatcher) {
        coachMarkStore.setDependencies(scope, dispatcher)
    }
}
