/*
 * Fetches the account on the given dispatcher, which is IO by default, and posts flag as true only
 * for a logged-in or recognized account with action 5 or 6. For any logged-in or recognized
 * account it also loads the customer's first name into customerName.
 */
package app.wallet2

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.session.AccountSessionCoordinator
import app.core.util.postOrSetValue
import app.session.SingleLiveData
import com.valvirex.velmedex.domain.home.profile.account.model.Account
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import personalization.PersonalizationService

class PersonalizationViewModel(
    private val accountUseCase: AccountSessionCoordinator,
    private val personalizationService: PersonalizationService,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
): ViewModel() {
    private val mutableFlag = app.session.SingleLiveData<Boolean>()
    val flag: LiveData<Boolean> = mutableFlag
    var account:Account?=null
    private val mutableCustomerName = app.session.SingleLiveData<String>()
    val customerName: LiveData<String> = mutableCustomerName

    fun handleAction(action: Int){
        viewModelScope.launch {
            // Work runs off the main thread, which is why the flag is sent with postValue.
            withContext(dispatcher) {
                // The public account field is overwritten on every call, including with null.
                account = accountUseCase.fetchAccount()
                account?.let {
                    // An account that is neither logged in nor recognized gets false and no name
                    // lookup. A null account also gets false through the elvis branch.
                    if (!it.isUserLoggedIn() && !it.isUserAuthenticatedRecognized()) {
                        mutableFlag.postValue(false)
                    } else {
                        // For example, a logged-in account with action 5 posts true and with
                        // action 3 posts false. In both cases the name is still fetched below.
                        mutableFlag.postValue(action == 5 || action == 6)

                        val personalizationInfo = personalizationService.getPersonalizationInfo()
                        mutableCustomerName.postOrSetValue(personalizationInfo.customer.firstName)
                    }
                } ?: mutableFlag.postValue(false)
            }
        }
    }
}
