/*
 * Adds a card from a link Uri: takes its refId query parameter, collects the use case's flow in
 * viewModelScope, keeps a loading flag raised while the flow runs and posts a one-shot success
 * event for each value it emits.
 */
package addcard

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.errorhandling.ErrorMessageHandler
import app.errorhandling.ErrorMessageHandlerImpl
import app.session.SingleLiveData as MutableEvent
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import livedata.updateValue
import app.card.addcard.AddCardUseCase

class AddBarclaysCardViewModel(
    private val addBarclaysCardUseCase: AddCardUseCase
) : ViewModel(), ErrorMessageHandler by ErrorMessageHandlerImpl() {

    private val successEvent = MutableEvent<Unit>()
    private val loadingStateLiveData = MutableLiveData<Boolean>()

    val successLiveData: LiveData<Unit>
        get() = successEvent

    val addCardLoadingState: LiveData<Boolean>
        get() = loadingStateLiveData

    fun addCardFromUri(uri: Uri) {
        viewModelScope.launch {
            // A missing refId becomes an empty string, which is still passed to addCard.
            val refId = uri.getQueryParameter("refId") ?: ""
            // onCompletion runs whether the flow ends normally, fails or is cancelled, so the
            // loading flag goes back to false in each case.
            addBarclaysCardUseCase.addCard(refId)
                .onStart { loadingStateLiveData.updateValue(true) }
                .onCompletion { loadingStateLiveData.updateValue(false) }
                .collect {
                    successEvent.updateValue(Unit)
                }
        }
    }
}
