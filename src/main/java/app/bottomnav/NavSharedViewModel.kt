/*
 * Holds shared bottom bar data as LiveData: the current NavState, a dark theme flag and a selected
 * title. Each is written through a setter and exposed read-only. A plain locked flag sits
 * alongside them.
 */
package app.bottomnav

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class NavSharedViewModel : ViewModel() {
    /**
     * Returns the backing MutableLiveData typed as LiveData, so outside callers can observe it but
     * not set it.
     */
    val stateData: LiveData<NavState>
        get() = mutableStateData

    private var locked = false

    private val mutableStateData = MutableLiveData<NavState>()
    private val mutableDarkThemeData = MutableLiveData<Boolean>()
    private val mutableSelectedTitleData = MutableLiveData<String>()

    val darkThemeData: LiveData<Boolean>
        get() = mutableDarkThemeData

    val selectedTitleData: LiveData<String>
        get() = mutableSelectedTitleData

    fun setDarkTheme(isDarkTheme: Boolean) {
        mutableDarkThemeData.value = isDarkTheme
    }

    fun setLocked(value: Boolean) {
        locked = value
    }

    fun setNavState(state: NavState) {
        // Setting value must happen on the main thread, and setting the same state object again
        // still notifies observers.
        mutableStateData.value = state
    }

    fun isLocked() = locked

    fun setSelectedTitle(selectedItemTitle: String) {
        mutableSelectedTitleData.value = selectedItemTitle
    }

    /**
     * Each state is a singleton object and the class is sealed, so a when over the states needs no
     * else branch.
     */
    sealed class NavState {
        object ExpandedState : NavState()
        object RestoredState : NavState()
        object ScrolledState : NavState()
        object DefaultState : NavState()
        object HiddenState : NavState()
    }
}
