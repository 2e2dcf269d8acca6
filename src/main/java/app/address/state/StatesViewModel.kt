/*
 * Loads the list of states once, when the view model is created, and exposes it as read-only
 * LiveData for the UI. The fetcher's flow is collected in viewModelScope, so collection ends when
 * the view model is cleared. Each Success emission is mapped to StateUiModel items and replaces
 * the published list.
 */
package app.address.state

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.address.StatesFetcher
import com.valvirex.velmedex.barclays.domain.utils.result.Success
import com.valvirex.velmedex.domain.home.profile.account.address.form.model.State
import com.valvirex.velmedex.framework.profile.account.address.form.StateUiMapper
import com.valvirex.velmedex.framework.profile.account.address.form.model.StateUiModel
import kotlinx.coroutines.launch

class StatesViewModel(
    private val statesUseCase: StatesFetcher,
    private val stateUiMapper: StateUiMapper = StateUiMapper()
) : ViewModel() {
    private val statesData = MutableLiveData<List<StateUiModel>>()
    val states: LiveData<List<StateUiModel>>
        get() = statesData

    init {
        viewModelScope.launch {
            statesUseCase.fetchStates()
                .collect {
                    when (it) {
                        is Success<List<State>> -> {
                            // Non-success results fall through to the else branch, so the last
                            // published list stays in place.
                            statesData.value = stateUiMapper.stateToUiState(it.data)
                        }
                        else -> Unit
                    }
                }
        }
    }
}
