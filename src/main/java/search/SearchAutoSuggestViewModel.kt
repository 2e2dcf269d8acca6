/*
 * Fetches search suggestions for typed text and publishes them through a LiveData.
 * searchSuggestions first builds optional SoldeLio parameters, which need a resolved customer ID,
 * and then starts the fetch in the view model scope. A failure publishes an empty list instead of
 * leaving the previous suggestions in place.
 */
package search

import app.account.session.AccountSessionCoordinator
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valvirex.velmedex.domain.home.browse.search.model.responses.SuggestionResponse
import com.valvirex.velmedex.framework.home.browse.search.bloomreach.BloomreachSearchAutoSuggestUseCase
import com.valvirex.velmedex.framework.home.browse.search.factory.params.SoldeLioParams
import kotlinx.coroutines.launch
import app.session.SingleLiveData
import com.valvirex.velmedex.barclays.domain.utils.result.Failure
import com.valvirex.velmedex.barclays.domain.utils.result.Success

class SearchAutoSuggestViewModel(
    private val bloomreachSearchAutoSuggestUseCase: BloomreachSearchAutoSuggestUseCase,
    private val accountUseCase: AccountSessionCoordinator
) : ViewModel() {

    private val mutableSuggestions = SingleLiveData<List<SuggestionResponse>>()
    val suggestions: LiveData<List<SuggestionResponse>> = mutableSuggestions

    /**
     * Runs in its own coroutine, so the caller returns before the suggestions arrive.
     */
    private fun fetchSuggestions(searchText: String, soldeLioParams: SoldeLioParams?) {
        viewModelScope.launch {
            when (val result = bloomreachSearchAutoSuggestUseCase.getSearchSuggestions(
                searchText,
                soldeLioParams
            )) {
                is Success -> {
                    mutableSuggestions.value = result.value.suggestions
                }
                is Failure -> {
                    mutableSuggestions.value = ArrayList()
                }
            }
        }
    }

    /**
     * Returns parameters only when both IDs are present. For example, ("c1", 7) gives
     * SoldeLioParams("c1", "7", customerId), while a null or empty client ID or a null session ID
     * gives null.
     */
    private suspend fun buildConstructorParams(
        soldeLioClientId: String?,
        soldeLioSessionId: Int?
    ): SoldeLioParams? =
        if (!soldeLioClientId.isNullOrEmpty() && soldeLioSessionId != null) {
            SoldeLioParams(
                soldeLioClientId,
                soldeLioSessionId.toString(),
                accountUseCase.resolveCustomerId()
            )
        } else {
            null
        }

    fun searchSuggestions(
        searchText: String,
        soldeLioClientId: String?,
        soldeLioSessionId: Int?
    ) = viewModelScope.launch {
        val params = buildConstructorParams(soldeLioClientId, soldeLioSessionId)

        fetchSuggestions(searchText, params)
    }

}
