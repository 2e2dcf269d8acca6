/*
 * Backs a rewards earn-and-redeem screen. It loads charity organizations, donates points to a
 * chosen charity, converts expired cash items into points, and builds the earn/redeem item list
 * from a wallet, AMS URLs, conversion items and offers. Each network operation reads the local
 * access token, collects a use-case Flow, toggles the loading event around it, and on failure
 * passes the error to the delegated ErrorHandler with a retry lambda that calls the same method
 * again. Callers must fetch charities before selectCharity, and select a charity before
 * makeDonation, because both depend on lateinit fields set in that order.
 */
package com.valvirex.velmedex.presentation.home.wallet.rewards.redeem

import androidx.annotation.Keep
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valvirex.common.ui.dialogs.ButtonListSelectionDialogImageItem
import com.valvirex.velmedex.domain.ams.model.AmsSupportedKeys
import com.valvirex.velmedex.domain.home.shared.rewards.model.ConversionListItems
import com.valvirex.velmedex.domain.home.shared.rewards.model.PointsConversionItem
import com.valvirex.velmedex.domain.home.profile.wallet.donations.model.CharityOrganizationModel
import com.valvirex.velmedex.domain.home.profile.wallet.donations.model.DonatePointsBody
import com.valvirex.velmedex.domain.home.shared.wallet.model.Wallet
import com.valvirex.velmedex.domain.home.profile.wallet.model.WalletResponse
import com.valvirex.velmedex.domain.home.wallet.offers.model.MultiTenderOffersModel
import com.valvirex.velmedex.presentation.home.profile.wallet.rewards.redeem.model.MyRewardsEarnAndRedeemItem
import errorhandling.ErrorDelegate
import errorhandling.ErrorHandler
import donations.DonationsUseCase
import offers.OffersUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import com.valvirex.velmedex.presentation.home.profile.wallet.rewards.redeem.MyRewardsEarnAndRedeemUiMapper
import navigation.ApplyCardNavigator
import wallet.WalletUseCase
import token.LocalAccessTokenUseCase
import ams.AmsKeyValueLocalContentUseCase
import app.session.SingleLiveData as MutableLiveEvent
import com.valvirex.velmedex.barclays.domain.utils.result.Result
import app.account.session.LoggedStatusResolver as SignedInStatusUseCase
import analytics.WalletAnalytics
import pointsconversion.PointsConversionType
import pointsconversion.PointsConversionUseCase

/**
 * The dispatcher defaults to Dispatchers.IO and is used only by convertExpiredToPoints and
 * getMyRewardsAndEarnings, so those two post LiveData with postValue. handleError comes from the
 * ErrorDelegate delegation.
 */
class MyRewardsEarnsAndRedeemViewModel(
    private val amsKeyValueLocalContentUseCase: AmsKeyValueLocalContentUseCase,
    private val localAccessTokenUseCase: LocalAccessTokenUseCase,
    private val donationsUseCase: DonationsUseCase,
    private val pointsConversionUseCase: PointsConversionUseCase,
    private val offersUseCase: OffersUseCase,
    private val signedInStatusUseCase: SignedInStatusUseCase,
    private val walletUseCase: WalletUseCase,
    private val walletAnalytics: WalletAnalytics,
    private val myRewardsEarnAndRedeemUiMapper: MyRewardsEarnAndRedeemUiMapper,
    private val applyCardNavigator: ApplyCardNavigator,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : ViewModel(), ErrorHandler by ErrorDelegate() {

    /**
     * The donations and birthday keys are looked up inside the URL_MODULE entry, while each
     * disclaimer key fetches its own entry and then looks itself up within it.
     */
    private val donationsLearnMoreKey = AmsSupportedKeys.URL_WALLET_DONATIONS_LEARN_MORE
    private val birthdayUpdateKey = AmsSupportedKeys.URL_LOYALTY_ADD_UPDATE_BIRTHDAY
    private val loyaltyDisclaimerDetailsKey =
        AmsSupportedKeys.URL_WALLET_LOYALTY_DISCLAIMER_DETAILS
    private val loyaltyDisclaimerTermsKey =
        AmsSupportedKeys.URL_WALLET_LOYALTY_DISCLAIMER_TERMS_CONDITIONS

    /**
     * Assigned only when a charity fetch succeeds. getCharityOrganizations checks isInitialized
     * before reading it, but selectCharity reads it directly, so a fetch must have succeeded
     * first.
     */
    private lateinit var charityOrganizationsList: List<CharityOrganizationModel>
    /**
     * Set by selectCharity and read by makeDonation to fill the brand, corporation and name of the
     * donation body.
     */
    private lateinit var selectedCharity: CharityOrganizationModel

    /**
     * The Flow-based calls post true in onStart, then false in catch or on each collected result.
     * getMyRewardsAndEarnings sets it explicitly around its whole sequence.
     */
    private val loadingEvent = MutableLiveEvent<Boolean>()
    val isLoading: LiveData<Boolean>
        get() = loadingEvent

    private val earnAndRedeemItemsData = MutableLiveData<List<MyRewardsEarnAndRedeemItem>>()
    val earnAndRedeemItems: LiveData<List<MyRewardsEarnAndRedeemItem>>
        get() = earnAndRedeemItemsData

    private val pointsEvent = MutableLiveEvent<Int>()
    val pointsAmount: LiveData<Int>
        get() = pointsEvent

    private val offerTermsUrlEvent = MutableLiveEvent<String>()
    val offerTermsUrl: LiveData<String>
        get() = offerTermsUrlEvent

    private val walletResponseEvent = MutableLiveEvent<WalletResponse>()
    val walletResponse: LiveData<WalletResponse>
        get() = walletResponseEvent

    private val navigateToUrlEvent = MutableLiveEvent<String>()
    val navigateToUrl: LiveData<String>
        get() = navigateToUrlEvent

    private val charityOrganizationsStateEvent = MutableLiveEvent<CharityOrganizationsState>()
    val charityOrganizationsState: LiveData<CharityOrganizationsState>
        get() = charityOrganizationsStateEvent

    private val selectedCharityNameEvent = MutableLiveEvent<String>()
    val selectedCharityName: LiveData<String>
        get() = selectedCharityNameEvent

    fun getCharityOrganizations() {
        // Cached path. If an earlier fetch stored, say, three charities, the dialog options are
        // emitted synchronously with no network call. An empty cached list falls through and
        // triggers a fresh fetch.
        if (this::charityOrganizationsList.isInitialized && charityOrganizationsList.isNotEmpty()) {
            charityOrganizationsStateEvent.value =
                CharityOrganizationsState.OnCharitiesRetrieved(
                    options = charityOrganizationsList.mapToDialogItems()
                )

            // The early return means the tap is tracked exactly once on either path, here or at
            // the end of the method.
            trackSelectOrganizationToDonatePointsTapped()
            return
        }

        // viewModelScope runs on the main dispatcher, which is why showCharitiesError can assign
        // .value from inside this coroutine.
        viewModelScope.launch {
            val accessToken = localAccessTokenUseCase.getAccessToken()
            if (accessToken != null) {
                donationsUseCase.getCharityOrganizations(
                    accessToken
                ).onStart {
                    loadingEvent.postValue(true)
                }.catch {
                    loadingEvent.postValue(false)
                }.collect { result ->
                    loadingEvent.postValue(false)
                    when (result) {
                        is Result.Success -> {
                            charityOrganizationsList = result.value

                            charityOrganizationsStateEvent.postValue(
                                CharityOrganizationsState.OnCharitiesRetrieved(
                                    options = result.value.mapToDialogItems()
                                )
                            )
                        }

                        is Result.Failure -> {
                            // The retry re-runs the whole method, so a retried fetch also records
                            // another select-organization tap.
                            handleError(result.error) { getCharityOrganizations() }
                        }
                    }
                }
            } else {
                showCharitiesError()
            }
        }

        trackSelectOrganizationToDonatePointsTapped()
    }

    fun selectCharity(name: String) {
        // first matches on name and throws NoSuchElementException if no charity has that name.
        // With duplicate names, the earliest entry wins.
        selectedCharity =
            charityOrganizationsList.first {
                it.name == name
            }

        // Assigned with .value, so this must be called on the main thread. The dialog callbacks
        // from mapToDialogItems call it that way.
        selectedCharityNameEvent.value = name
    }

    fun makeDonation(item: PointsConversionItem) {
        viewModelScope.launch {
            val accessToken = localAccessTokenUseCase.getAccessToken()
            if (accessToken == null) {
                showCharitiesError()
            } else {
                // points is passed through unchanged, while amount is converted with toInt before
                // building the body.
                donationsUseCase.donate(
                    accessToken,
                    DonatePointsBody(
                        item.points,
                        item.amount.toInt(),
                        selectedCharity.brand,
                        selectedCharity.corporation,
                        selectedCharity.name,
                    )
                ).onStart {
                    loadingEvent.postValue(true)
                }.catch {
                    loadingEvent.postValue(false)
                }.collect { result ->
                    loadingEvent.postValue(false)
                    when (result) {
                        is Result.Success -> {
                            // Emits the donated point count so the UI can report what was given.
                            pointsEvent.postValue(item.points)
                        }

                        is Result.Failure -> {
                            handleError(result.error) { makeDonation(item) }
                        }
                    }
                }
            }

            // Runs after the flow completes whether the donation succeeded, failed, or was skipped
            // for a missing token. It launches its own IO job, so it does not delay this
            // coroutine.
            trackPointsDonatedAnalytics()
        }
    }

    fun convertExpiredToPoints(
        expiredCashItem: MyRewardsEarnAndRedeemItem.ExpiredCashItem
    ) {

        viewModelScope.launch(dispatcher) {

            // run makes the token the receiver. A null token skips the conversion silently, with
            // no error state, but completion tracking below still fires.
            localAccessTokenUseCase.getAccessToken()?.run {
                pointsConversionUseCase.convertExpiredPoints(this, expiredCashItem.promotionCode)
                    .onStart {
                        loadingEvent.postValue(true)
                    }.catch {
                        loadingEvent.postValue(false)
                    }.collect { result ->
                        loadingEvent.postValue(false)
                        when (result) {
                            is Result.Success -> {
                                walletResponseEvent.postValue(result.value)
                                // A suspend call made inline, so success tracking finishes before
                                // the collector handles further emissions.
                                trackConversionSuccessAnalytics()
                            }

                            is Result.Failure -> {
                                handleError(result.error) { convertExpiredToPoints(expiredCashItem) }
                            }
                        }
                    }
            }

            // Recorded for every attempt, including failures and missing tokens, after the
            // conversion flow has completed.
            trackConvertExpiredPointsCompleted()
        }
    }

    fun getMyRewardsAndEarnings(
        wallet: Wallet,
        navigateToWebAction: (url: String) -> Unit,
        viewOfferTermsAction: (url: String) -> Unit
    ) {
        viewModelScope.launch(dispatcher) {
            // Posted directly rather than through onStart, because several sources are gathered
            // one after another before a single result is posted.
            loadingEvent.postValue(true)

            // Both links are read from the same URL module entry
            val urlModule = amsKeyValueLocalContentUseCase.getAmsKeyValue(
                AmsSupportedKeys.URL_MODULE
            )

            // A missing URL module or key produces an empty link rather than null, so the mapper
            // always receives a non-null string.
            val donationsLearnMoreLink = urlModule?.getValue(donationsLearnMoreKey).orEmpty()

            val birthdayUpdateLink = urlModule?.getValue(birthdayUpdateKey).orEmpty()

            val disclaimerDetailsUrl = amsKeyValueLocalContentUseCase.getAmsKeyValue(
                loyaltyDisclaimerDetailsKey
            )?.getValue(loyaltyDisclaimerDetailsKey).orEmpty()

            val termsAndConditionsUrl = amsKeyValueLocalContentUseCase.getAmsKeyValue(
                loyaltyDisclaimerTermsKey
            )?.getValue(loyaltyDisclaimerTermsKey).orEmpty()

            // These defaults reach the mapper when the token is null or a call fails. Conversion
            // failures are ignored and keep the empty ConversionListItems.
            var conversionItems = ConversionListItems()
            var offers = emptyList<MultiTenderOffersModel>()
            // Takes the current value of the selected-charity LiveData, which is null until
            // selectCharity has run in this ViewModel.
            val charityName = selectedCharityName.value

            localAccessTokenUseCase.getAccessToken()?.run {
                // Conversion options are requested for the wallet's active points with the DEFAULT
                // conversion type and a null third argument.
                pointsConversionUseCase.getConversionItems(
                    this,
                    wallet.mtl.points.activePoints,
                    null,
                    PointsConversionType.DEFAULT
                ).collect { result ->
                    if (result is Result.Success) {
                        conversionItems = result.value
                    }
                }

                offersUseCase.getOffers(this).collect { result ->
                    when (result) {
                        is Result.Success -> {
                            offers = result.value
                        }

                        is Result.Failure -> {
                            // The retry rebuilds the entire list with the same wallet and
                            // callbacks. The list below is still posted now, with an empty offers
                            // list.
                            handleError(result.error) {
                                getMyRewardsAndEarnings(
                                    wallet = wallet,
                                    navigateToWebAction = navigateToWebAction,
                                    viewOfferTermsAction = viewOfferTermsAction
                                )
                            }
                        }
                    }
                }
            }

            // postValue is required because this coroutine runs on the injected dispatcher, not
            // the main thread.
            earnAndRedeemItemsData.postValue(
                myRewardsEarnAndRedeemUiMapper.mapToEarnAndRedeemItems(
                    wallet,
                    navigateToWebAction,
                    viewOfferTermsAction,
                    donationsLearnMoreLink,
                    birthdayUpdateLink,
                    conversionItems,
                    disclaimerDetailsUrl,
                    termsAndConditionsUrl,
                    offers,
                    charityName,
                )
            )

            loadingEvent.postValue(false)
        }
    }

    /**
     * Each dialog item's callback selects its charity by name, connecting the dialog choice to
     * selectCharity.
     */
    private fun List<CharityOrganizationModel>.mapToDialogItems(): List<ButtonListSelectionDialogImageItem> =
        myRewardsEarnAndRedeemUiMapper.mapToCharityDialogItems(this) { name -> selectCharity(name) }

    private fun showCharitiesError() {
        // Uses .value, so callers must be on the main thread. The mapper is given null, so the
        // message comes from the mapper's handling of a missing error.
        charityOrganizationsStateEvent.value =
            CharityOrganizationsState.OnCharitiesError(
                message = myRewardsEarnAndRedeemUiMapper.getCharitiesErrorMessage(null)
            )
    }

    /**
     * fallbackUrl defaults to the earn-and-redeem identifier and is passed with the brand to the
     * navigator. Analytics are recorded before the URL is built and emitted.
     */
    fun navigateToApplyCard(
        fallbackUrl: String = "earnAndRedeem",
        brand: String
    ) {
        trackCreditCardTappedAnalytics(brand)
        val url = applyCardNavigator.buildApplyCardUrl(fallbackUrl, brand)
        navigateToUrlEvent.value = url
    }

    /**
     * The tap-tracking helpers are fire-and-forget. Each launches on Dispatchers.IO and returns
     * its Job, so callers never wait on analytics.
     */
    fun trackAddToConvertPointsTappedAnalytics() = viewModelScope.launch(Dispatchers.IO) {
        walletAnalytics.trackAddToConvertPointsTapped(
            signedInStatusUseCase,
            walletUseCase
        )
    }

    fun trackMemberShowCodeTappedAnalytics() = viewModelScope.launch(Dispatchers.IO) {
        walletAnalytics.trackMemberShowCodeTapped(signedInStatusUseCase, walletUseCase)
    }

    fun trackRewardsShowCodeTappedAnalytics() = viewModelScope.launch(Dispatchers.IO) {
        walletAnalytics.trackRewardsShowCodeTapped(signedInStatusUseCase, walletUseCase)
    }

    fun trackBirthdayTappedAnalytics(
        birthdayBonusItem: MyRewardsEarnAndRedeemItem.BirthdayBonusItem
    ) = viewModelScope.launch(Dispatchers.IO) {
        walletAnalytics.trackBirthdayTapped(
            signedInStatusUseCase,
            walletUseCase,
            birthdayBonusItem
        )
    }

    /**
     * Marked suspend but only launches a separate IO job, so a suspending caller returns
     * immediately instead of waiting for the tracking.
     */
    private suspend fun trackPointsDonatedAnalytics() = viewModelScope.launch(Dispatchers.IO) {
        walletAnalytics.trackPointsDonated(signedInStatusUseCase, walletUseCase)
    }

    private fun trackSelectOrganizationToDonatePointsTapped() =
        viewModelScope.launch(Dispatchers.IO) {
            walletAnalytics.trackSelectOrganizationToDonatePointsTapped(
                signedInStatusUseCase, walletUseCase
            )
        }

    /**
     * Unlike the launch-based helpers, this and the next helper run inside the caller's coroutine
     * and on its dispatcher.
     */
    private suspend fun trackConversionSuccessAnalytics() {
        walletAnalytics.trackConversionSuccess(signedInStatusUseCase, walletUseCase)
    }

    private suspend fun trackConvertExpiredPointsCompleted() {
        walletAnalytics.trackConvertExpiredPointsCompleted(signedInStatusUseCase, walletUseCase)
    }

    /**
     * Records the credit-card tap with the brand and signed-in status only; the wallet use case is
     * not passed.
     */
    private fun trackCreditCardTappedAnalytics(brand: String) =
        viewModelScope.launch(Dispatchers.IO) {
            walletAnalytics.trackCreditCardTapped(signedInStatusUseCase, brand)
        }

    @Keep
    sealed class CharityOrganizationsState {
        /**
         * Carries the mapped dialog options, each already wired to selectCharity.
         */
        data class OnCharitiesRetrieved(val options: List<ButtonListSelectionDialogImageItem>) :
            CharityOrganizationsState()

        /**
         * Emitted when no access token is available, with a message built by the mapper.
         */
        data class OnCharitiesError(val message: String) : CharityOrganizationsState()
    }
}
