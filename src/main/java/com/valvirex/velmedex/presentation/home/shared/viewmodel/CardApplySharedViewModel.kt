/*
 * Drives a card application flow and exposes its outcomes as LiveData: one-off events and an
 * in-progress flag. launchCheckLoginAndApply first asks the signed-in resolver, then either
 * applies or emits an email triage event; launchApplyCard applies without that check. Applying
 * resolves a promotion code and a source type through the helper and passes both to the service.
 * It then collects the service's result flow, mapping Success and Failure to events while toggling
 * isApplying.
 */
package com.valvirex.velmedex.presentation.home.shared.viewmodel

import app.account.session.LoggedStatusResolver
import androidx.annotation.Keep
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.barclays.service.ApplyCardService
import com.valvirex.velmedex.domain.home.account.model.AccountLoggedStatus
import com.valvirex.velmedex.presentation.home.shared.CardApplyDataHelper
import com.valvirex.velmedex.presentation.home.shared.CardApplyDataHelperImpl.ComingFromType
import com.valvirex.wallet.barclays.domain.card.loyalty.model.PreApplySourceType
import com.valvirex.wallet.barclays.domain.utils.model.BarclaysEnvironment
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import app.session.SingleLiveData
import com.valvirex.velmedex.barclays.domain.utils.result.Failure
import com.valvirex.velmedex.barclays.domain.utils.result.Success
import app.core.util.postOrSetValue
import app.savings3.SavingsFeatureToggles

class CardApplySharedViewModel(
    private val cardApplyService: ApplyCardService,
    private val cardApplyDataHelper: CardApplyDataHelper,
    private val walletFeatureFlagsHelper: SavingsFeatureToggles,
    private val signedInStatusUseCase: LoggedStatusResolver
): ViewModel() {

    /**
     * Receives GoToEmailTriage from the login check and ShowSuccess or ShowError from the apply
     * result.
     */
    private val applyCardEvents = SingleLiveData<ApplyCardEvent>()
    /**
     * Set true when the apply flow starts, and false on either result or when the flow throws.
     */
    private var isApplying = MutableLiveData<Boolean>()
    fun getApplyCardEvents(): LiveData<ApplyCardEvent> = applyCardEvents

    fun launchCheckLoginAndApply(environment: BarclaysEnvironment, comingFromType: ComingFromType) {
        viewModelScope.launch {
            checkLoginAndApply(environment, comingFromType)
        }
    }

    private suspend fun checkLoginAndApply(environment: BarclaysEnvironment, comingFromType: ComingFromType) {
        val signedStatus = signedInStatusUseCase.fetchSignedInStatus()
        // Any status other than AuthenticatedStatus ends in email triage without calling the
        // service, carrying the same comingFromType.
        if (signedStatus == AccountLoggedStatus.AuthenticatedStatus) {
            applyForCard(environment, comingFromType)
        } else {
            applyCardEvents.postOrSetValue(ApplyCardEvent.GoToEmailTriage(comingFromType))
        }
    }

    fun launchApplyCard(environment: BarclaysEnvironment, comingFromType: ComingFromType) {
        viewModelScope.launch {
            applyForCard(environment, comingFromType)
        }
    }

    private suspend fun applyForCard(environment: BarclaysEnvironment, comingFromType: ComingFromType) {
        // A missing or empty home code falls back to the helper's code
        val applyData = (comingFromType as? ComingFromType.ComingFromHomeType)?.code?.ifEmpty { null } ?: cardApplyDataHelper.getApplyDataCode(comingFromType)
        val source: PreApplySourceType = cardApplyDataHelper.resolveSourceType(comingFromType)
        // onStart raises the flag before collection begins; an exception thrown by the flow only
        // clears the flag, so no ShowError event is emitted in that case.
        cardApplyService.applyCard(environment = environment, codePromotion = applyData, preApplySourceType = source)
            .onStart { isApplying.value = true }
            .catch { isApplying.value = false }
            .collect { result ->
                when (result) {
                    is Success -> {
                        // The flag is cleared before the event is set, so observers handling
                        // ShowSuccess already see isApplying false.
                        isApplying.value = false
                        applyCardEvents.value = ApplyCardEvent.ShowSuccess
                    }

                    is Failure -> {
                        isApplying.value = false
                        applyCardEvents.value = ApplyCardEvent.ShowError
                    }
                }
            }
    }

    /**
     * Read-only view of the flag for observers; only this class writes it.
     */
    fun getIsApplying(): LiveData<Boolean> = isApplying

    @Keep
    sealed class ApplyCardEvent {
        @Keep
        data class GoToWebApply(val url: String): ApplyCardEvent()

        @Keep
        data class GoToEmailTriage(val comingFromType: ComingFromType): ApplyCardEvent()

        object ShowSuccess: ApplyCardEvent()

        object ShowError: ApplyCardEvent()
    }
}
