/*
 * Turns card-menu clicks into analytics calls followed by a CardMenuState event, and runs sign-out
 * as a flow in viewModelScope that drives a loading flag and an action option. Views observe only
 * the read-only LiveData getters.
 */
package com.valvirex.wallet.barclays.app.presentation.card.menu

import account.AccountRepository
import analytics.BarclaysAnalytics
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.session.SingleLiveData as MutableEvent
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import app.option.SealedOption

class CardMenuViewModel(
    private val signOutUseCase: AccountRepository,
    private val barclaysAnalytics: BarclaysAnalytics
) : ViewModel() {

    /**
     * Stateless objects, so observers can compare them with ==.
     */
    sealed class CardMenuState {
        object OpenWalletState : CardMenuState()
        object GooglePayState : CardMenuState()
        object AddCardState : CardMenuState()
        object RemoveCardState : CardMenuState()
        object ErrorState : CardMenuState()
        object SignOutState : CardMenuState()
    }

    /**
     * SingleLiveData events, exposed only as LiveData through the getters.
     */
    private val menuState = MutableEvent<CardMenuState>()
    /**
     * Null until the first sign-out; true on start, false after an emitted value or a caught
     * error.
     */
    private val loadingState = MutableLiveData<Boolean>()
    private val actionState = MutableEvent<SealedOption>()
    private val secondaryActionState = MutableEvent<SealedOption>()

    fun getSecondaryActionState() : LiveData<SealedOption> = secondaryActionState
    fun getActionState() : LiveData<SealedOption> = actionState
    fun getMenuState(): LiveData<CardMenuState> = menuState

    fun onCardDetailsClicked() {
        barclaysAnalytics.trackCardDetails()
        menuState.value = CardMenuState.OpenWalletState
    }

    fun onGooglePayClicked() {
        barclaysAnalytics.trackAction("Google Pay")
        menuState.value = CardMenuState.GooglePayState
    }


    fun onAddToWalletClicked() {
        barclaysAnalytics.trackAddToWallet()
        menuState.value = CardMenuState.AddCardState
    }

    fun onSettingsClicked() {
        barclaysAnalytics.trackSettings()
        menuState.value = CardMenuState.RemoveCardState
    }

    fun onSignOutClicked() {
        barclaysAnalytics.trackSignOut()
        // onStart, catch and collect run on viewModelScope's main dispatcher, as LiveData.setValue
        // requires.
        viewModelScope.launch {
            signOutUseCase.signOut()
                .onStart {
                    loadingState.value = true
                    actionState.value = SealedOption.None
                }
                .catch {
                    loadingState.value = false
                    actionState.value = SealedOption.Some
                }
                .collect {
                    loadingState.value = false
                    menuState.value = CardMenuState.ErrorState
                }
        }
    }

    fun onHelpClicked() {
        barclaysAnalytics.trackHelp()
        menuState.value = CardMenuState.SignOutState
    }

    fun getLoadingState() : LiveData<Boolean> = loadingState
}
