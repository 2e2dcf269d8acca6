/*
 * Adds one unit of a SKU to the cart and checks login status before a step that needs an account.
 * addToCart builds a request body and passes it to the use case with the brand and the associate
 * flag from personalization preferences. Each result it emits is written to loading: true when it
 * is a Success, false otherwise. checkLoginStatus fetches the account and calls one of two caller
 * callbacks. Both methods run in viewModelScope, so their work stops when the view model is
 * cleared.
 */
package app.cart

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valvirex.velmedex.domain.home.account.model.AccountLoggedStatus
import com.valvirex.velmedex.domain.home.mybag.cart.model.AddToCartBody
import com.valvirex.velmedex.framework.preferences.impl.PersonalizationPreferences
import app.account.session.AccountSessionCoordinator
import checkout.AddToCartUseCase
import com.valvirex.velmedex.barclays.domain.utils.result.Success
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class AddToCartViewModel(
    private val addToCartUseCase: AddToCartUseCase,
    private val accountUseCase: AccountSessionCoordinator,
    private val personalizationPreferences: PersonalizationPreferences,
) : ViewModel() {

    private val mutableLoading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = mutableLoading

    fun addToCart(sku: String, store: String, brand: String) {
        viewModelScope.launch {
            // An empty store string becomes null, so a store id is sent only when one was given,
            // and the quantity is always 1.
            val addCartBody = AddToCartBody(
                skuId = sku,
                quantity = 1,
                dralatixStoreId = store.takeIf { it.isNotEmpty() },
            )
            addToCartUseCase.addToCart(addCartBody, brand, personalizationPreferences.isAssociate)
                .map { it is Success }
                .collect { mutableLoading.value = it }
        }
    }

    fun checkLoginStatus(
        moveToRecognizedCallback: () -> Unit,
        errorCallback: (String) -> Unit,
    ) {
        viewModelScope.launch {
            val account = accountUseCase.fetchAccount()
            // A null account or a null status fails the check, so errorCallback receives the fixed
            // message from the companion object.
            if (isAuthenticatedOrGuest(account?.userLoggedStatus)) {
                moveToRecognizedCallback()
            } else errorCallback(ERROR_ON_ACCOUNT_NOT_AUTHENTICATED)
        }
    }

    private fun isAuthenticatedOrGuest(status: AccountLoggedStatus?) =
        status is AccountLoggedStatus.AuthenticatedStatus || status is AccountLoggedStatus.GuestStatus

    companion object {
        private const val ERROR_ON_ACCOUNT_NOT_AUTHENTICATED =
            "User is not authenticated or guest, please login first"
    }
}
