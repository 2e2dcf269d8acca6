/*
 * Turns a chosen loyalty tier and the user's sign-in and wallet state into a UI event in
 * membershipState, and separately works out the user's own tier into tierState. selectTier is the
 * entry point: it starts one coroutine that picks the event for the chosen tier, then calls
 * refreshTier, which starts a second coroutine to resolve the tier from the wallet. Both read the
 * same two collaborators. accessAllowed is an independent flag set directly by callers.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.departments.category.pdp

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.session.LoggedStatusResolver
import com.valvirex.velmedex.barclays.domain.utils.result.Failure
import com.valvirex.velmedex.barclays.domain.utils.result.Success
import kotlinx.coroutines.launch
import wallet.service.WalletManager

class LoyaltyTierViewModel(
    private val signedInStatusUseCase: LoggedStatusResolver,
    private val walletUseCase: WalletManager
) : ViewModel() {

    /**
     * Exposes the selection status for the UI.
     */
    private val _membershipState =
        MutableLiveData<ReviewsUiEvent>(ReviewsUiEvent.Idle)
    val membershipState: LiveData<ReviewsUiEvent> get() = _membershipState

    /**
     * Whether access is allowed; set through [setAccessAllowed].
     */
    private val _accessAllowed = MutableLiveData<Boolean>()
    val accessAllowed: LiveData<Boolean> get() = _accessAllowed

    /**
     * Holds the current membership tier; has no value until computed by [refreshTier].
     */
    private val _tierState = MutableLiveData<LoyaltyTier>()
    val tierState: LiveData<LoyaltyTier> get() = _tierState

    /**
     * Resolves the membership tier. When signed out → NONE; when signed in, maps the wallet's
     * tier label to CORE, ENTHUSIAST or ICON, otherwise NONE.
     */
    private fun refreshTier() {
        // viewModelScope cancels this job when the ViewModel is cleared, and it dispatches on the
        // main thread, where setValue must be called.
        viewModelScope.launch {
            val isSignedIn = signedInStatusUseCase.isAuthenticated()
            if (!isSignedIn) {
                _tierState.setValue(LoyaltyTier.NONE)
                return@launch
            }
            // Any result that is not Success, including Failure, gives NONE, so observers see a
            // wallet error the same way as having no tier.
            val tier = when (val walletResult = walletUseCase.getWalletResult()) {
                is Success -> {
                    // Safe calls turn a missing data, mtl, tierStatus or tier into null, which
                    // matches no label and falls to NONE. For example, a string equal to
                    // ICON.allCapsLabel() yields ICON.
                    val rawTier = walletResult.data?.mtl?.tierStatus?.tier
                    when (rawTier) {
                        LoyaltyTier.CORE.allCapsLabel() -> LoyaltyTier.CORE
                        LoyaltyTier.ENTHUSIAST.allCapsLabel() -> LoyaltyTier.ENTHUSIAST
                        LoyaltyTier.ICON.allCapsLabel() -> LoyaltyTier.ICON
                        else -> LoyaltyTier.NONE
                    }
                }
                else -> LoyaltyTier.NONE
            }
            _tierState.setValue(tier)
        }
    }

    /**
     * Updates selection status.
     *
     * @param tier The selected tier.
     */
    fun selectTier(tier: LoyaltyTier) {
        // This coroutine and the one refreshTier starts run independently, so membershipState and
        // tierState are updated in no fixed order relative to each other.
        viewModelScope.launch {
            when (tier) {
                LoyaltyTier.NONE -> {
                    _membershipState.setValue(ReviewsUiEvent.Idle)
                }

                // CARD_MEMBER is the only branch that reads the wallet, and it maps a signed-out
                // user to Retry rather than Error.
                LoyaltyTier.CARD_MEMBER -> {
                    val signedIn = signedInStatusUseCase.isAuthenticated()
                    if (!signedIn) {
                        _membershipState.setValue(ReviewsUiEvent.Retry)
                    } else {
                        // Signed-in: no stored cards → Dismiss
                        val result = walletUseCase.getWalletResult()
                        when (result) {
                            is Failure -> {
                                _membershipState.setValue(ReviewsUiEvent.Retry)
                            }
                            is Success -> {
                                val cards = result.data
                                // Comparing to true makes null data or a null hasCards count as no
                                // cards, which gives Dismiss.
                                val hasCards = cards?.hasCards == true
                                _membershipState.setValue(
                                    if (hasCards) ReviewsUiEvent.Submit else ReviewsUiEvent.Dismiss
                                )
                            }
                            // A null result is treated like Failure and also yields Retry.
                            null -> {
                                _membershipState.setValue(ReviewsUiEvent.Retry)
                            }
                        }
                    }
                }

                // CORE, ENTHUSIAST and ICON share one pattern: signed in gives Refreshing, Empty
                // or Success respectively, and signed out gives Error for all three.
                LoyaltyTier.CORE -> {
                    if (signedInStatusUseCase.isAuthenticated()) {
                        _membershipState.setValue(ReviewsUiEvent.Refreshing)
                    } else {
                        _membershipState.setValue(ReviewsUiEvent.Error)
                    }
                }

                LoyaltyTier.ENTHUSIAST -> {
                    if (signedInStatusUseCase.isAuthenticated()) {
                        _membershipState.setValue(ReviewsUiEvent.Empty)
                    } else {
                        _membershipState.setValue(ReviewsUiEvent.Error)
                    }
                }

                LoyaltyTier.ICON -> {
                    if (signedInStatusUseCase.isAuthenticated()) {
                        _membershipState.setValue(ReviewsUiEvent.Success)
                    } else {
                        _membershipState.setValue(ReviewsUiEvent.Error)
                    }
                }
            }
        }
        // This runs on every selection, whatever tier was chosen, so tierState is resolved again
        // each time.
        refreshTier()
    }

    /**
     * Unlike the other updates, this sets the value synchronously, so callers must be on the main
     * thread, as setValue requires.
     */
    fun setAccessAllowed(allowed: Boolean) {
        _accessAllowed.setValue(allowed)
    }
}
