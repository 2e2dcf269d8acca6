/*
 * Backs the rewards earn-and-redeem screen: it builds the reward list, loads and caches charities,
 * redeems expired cash items and donates points, exposing every outcome through LiveData fields.
 * buildEarnAndRedeemItems gathers link URLs, charity conversions and offers, then hands them to
 * the UI mapper in one bundle. The charity flow needs an order: loadCharityOrganizations fills
 * charityOrganizationsList, the dialog callback onCharitySelected picks selectedCharity, and
 * donatePoints then reads that choice. Poor-connection failures go through the shared error
 * delegate with a retry lambda that reruns the same call, while other failures post a mapped
 * message.
 */
package com.valvirex.velmedex.presentation.home.profile.wallet.rewards.redeem

import androidx.annotation.Keep
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core.util.postOrSetValue
import app.donations.data.CharitiesAndDonationsInteractor
import app.keyvalue.AmsKeyValueInteractor
import app.rewards2.ConversionType
import app.rewards2.RewardsService
import app.session.SingleLiveData
import app.wallet.ui.WalletActions
import com.valvirex.velmedex.domain.ams.model.AmsSupportedKeys
import com.valvirex.velmedex.domain.home.profile.wallet.donations.model.CharityOrganizationModel
import com.valvirex.velmedex.domain.home.profile.wallet.donations.model.DonatePointsBody
import com.valvirex.velmedex.domain.home.profile.wallet.model.WalletResponse
import com.valvirex.velmedex.domain.home.profile.wallet.offers.model.MultiTenderOffersModel
import com.valvirex.velmedex.domain.home.shared.rewards.model.ConversionListItems
import com.valvirex.velmedex.domain.home.shared.rewards.model.PointsConversionItem
import com.valvirex.velmedex.domain.home.shared.wallet.model.Wallet
import com.valvirex.velmedex.presentation.home.profile.wallet.rewards.redeem.model.MyRewardsEarnAndRedeemItem
import com.valvirex.velmedex.presentation.home.shared.CardApplyDataHelperImpl
import com.valvirex.common.ui.dialogs.ButtonListSelectionDialogImageItem
import purchasehistory.PurchaseHistoryItem
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Failure
import com.valvirex.velmedex.barclays.domain.utils.result.Success
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import resiliency.ErrorTriggerSource
import resiliency.ErrorTriggerViewModel
import resiliency.RetryableError
import offers.MultiTenderOffersUseCase
import wallet.service.WalletManager

/**
 * The dispatcher defaults to IO; work launched on it posts LiveData with postValue or
 * postOrSetValue, while coroutines on the default viewModelScope dispatcher run on the main thread
 * and may assign .value directly.
 */
class  MyRewardsEarnsAndRedeemViewModel(
    private val amsKeyValueLocalContentUseCase: AmsKeyValueInteractor,
    private val charitiesAndDonationsUseCase: CharitiesAndDonationsInteractor,
    private val pointsConversionUseCase: RewardsService,
    private val offersUseCase: MultiTenderOffersUseCase,
    private val walletUseCase: WalletManager,
    private val walletAnalytics: WalletActions,
    private val myRewardsEarnAndRedeemUiMapper: MyRewardsEarnAndRedeemUiMapper,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : ViewModel(), ErrorTriggerSource {

    /**
     * Set only by onCharitySelected and read by donatePoints, so a charity must be chosen before a
     * donation is made.
     */
    private lateinit var selectedCharity: CharityOrganizationModel
    /**
     * Assigned only after a successful charity fetch; a failed or thrown fetch leaves it
     * uninitialized, so the next load fetches again.
     */
    private lateinit var charityOrganizationsList: List<CharityOrganizationModel>

    /**
     * Holds the retryable error events exposed through errorEvents and fed by showRetryableError.
     */
    private val errorTriggerDelegate = ErrorTriggerViewModel()
    private val _isLoading = SingleLiveData<Boolean>()
    val isLoading: LiveData<Boolean> get() = _isLoading
    private val _rewardsItems = MutableLiveData<List<PurchaseHistoryItem>>()
    val rewardsItems: LiveData<List<PurchaseHistoryItem>> get() = _rewardsItems
    private val _pointsBalance = SingleLiveData<Int>()
    val pointsBalance: LiveData<Int> get() = _pointsBalance
    private val _errorMessage = SingleLiveData<String>()
    val errorMessage: LiveData<String> get() = _errorMessage
    private val _walletResponse = SingleLiveData<WalletResponse>()
    val walletResponse: LiveData<WalletResponse>
        get() = _walletResponse
    private val _charityOrganizationsState: SingleLiveData<CharityOrganizationsState> = SingleLiveData()
    val charityOrganizationsState: LiveData<CharityOrganizationsState> get() = _charityOrganizationsState
    private val _selectedCharityName: SingleLiveData<String> = SingleLiveData()
    val selectedCharityName: LiveData<String> get() = _selectedCharityName
    private val _comingFromType = SingleLiveData<CardApplyDataHelperImpl.ComingFromType>()
    val comingFromType: LiveData<CardApplyDataHelperImpl.ComingFromType> get() = _comingFromType
    private val _donationSuccess = SingleLiveData<Boolean>()
    val donationSuccess: LiveData<Boolean> get() = _donationSuccess

    /**
     * These are keys into the key-value content; buildEarnAndRedeemItems uses each to look up a
     * URL string.
     */
    private val donationsLearnMoreKey = AmsSupportedKeys.URL_WALLET_DONATIONS_LEARN_MORE
    private val disclaimerDetailsKey = AmsSupportedKeys.URL_WALLET_LOYALTY_DISCLAIMER_DETAILS
    private val disclaimerTermsKey = AmsSupportedKeys.URL_WALLET_LOYALTY_DISCLAIMER_TERMS_CONDITIONS
    private val birthdayKey = AmsSupportedKeys.URL_LOYALTY_ADD_UPDATE_BIRTHDAY

    /**
     * Fire-and-forget: the returned Job is not awaited by setComingFromType.
     */
    private fun switchBrand(brandCode: String) = viewModelScope.launch(dispatcher) {
        walletAnalytics.switchBrand(brandCode)
    }

    /**
     * Returns as soon as the launch is made, so the save runs as its own coroutine alongside
     * whatever the caller does next.
     */
    private suspend fun saveWalletCard(): Job =
        viewModelScope.launch(dispatcher) {
            walletAnalytics.saveWalletCard(walletUseCase)
        }

    private suspend fun deleteWalletCard() = walletAnalytics.deleteWalletCard(walletUseCase)

    private suspend fun refreshWallet(): Job = viewModelScope.launch(dispatcher) {
        walletAnalytics.refreshWallet(walletUseCase)
    }

    private fun removeWalletCard() = viewModelScope.launch(dispatcher) {
        walletAnalytics.removeWalletCard(walletUseCase)
    }

    fun buildEarnAndRedeemItems(
        wallet: Wallet,
        navigateToWebAction: (String) -> Unit,
        viewOfferTermsAction: (String) -> Unit,
        onPromoCodeTapped: (String) -> Unit
    ) {
        viewModelScope.launch(dispatcher) {
            _isLoading.postValue(true)
            // The learn-more and birthday URLs are read from this one module bundle, while each
            // disclaimer URL is fetched under its own key; any missing bundle or value falls back
            // to an empty string.
            val amsKeyValues = amsKeyValueLocalContentUseCase.fetch(AmsSupportedKeys.URL_MODULE)

            val learnMoreText = amsKeyValues?.getValue(donationsLearnMoreKey) ?: ""
            val birthdayText = amsKeyValues?.getValue(birthdayKey) ?: ""
            val disclaimerDetailsText = amsKeyValueLocalContentUseCase.fetch(disclaimerDetailsKey)
                ?.getValue(disclaimerDetailsKey) ?: ""
            val disclaimerTermsText = amsKeyValueLocalContentUseCase.fetch(disclaimerTermsKey)
                ?.getValue(disclaimerTermsKey) ?: ""

            // The currently selected charity name, or null when none has been chosen yet; it is
            // passed to the mapper as the selected organization.
            val promoCode = selectedCharityName.value
            // The wallet's active points are the amount that charity conversions are computed
            // from.
            val redeemableCash = wallet.mtl.points.activePoints

            // Stays empty if the conversion flow emits no Success; when several Success results
            // arrive, the last one wins.
            var conversionListItems = ConversionListItems()

            pointsConversionUseCase.fetchConversions(redeemableCash, null, ConversionType.Charities)
                .collect {
                    if(it is Success) {
                        conversionListItems = it.data
                    }
                }

            // On Failure a retryable error is posted whose retry reruns this whole build, but this
            // run still continues and builds the list with an empty offers list.
            var offers: List<MultiTenderOffersModel> = listOf()
            offersUseCase.getOffersFlow().collect { status ->
                when (status) {
                    is Success -> {
                        offers = status.data
                    }
                    is Failure -> {
                        showRetryableError(status.error) { buildEarnAndRedeemItems(wallet, navigateToWebAction, viewOfferTermsAction, onPromoCodeTapped) }
                    }
                }
            }

            val args = MyRewardsEarnAndRedeemUiMapper.EarnAndRedeemDependencies(
                wallet = wallet,
                navigateToWebAction = navigateToWebAction,
                viewOfferTermsAction = viewOfferTermsAction,
                aboutOrganizationsUrl = learnMoreText,
                addUpdateBirthdayUrl = birthdayText,
                pointsConversionList = conversionListItems,
                disclaimerDetailsUrl = disclaimerDetailsText,
                disclaimerTermsConditionsUrl = disclaimerTermsText,
                multiTenderOffers = offers,
                selectedOrganization = promoCode,
                onPromoCodeTapped = onPromoCodeTapped
            )
            // The list is built only after both flows have completed, because collect suspends
            // until each flow finishes.
            _rewardsItems.postValue(myRewardsEarnAndRedeemUiMapper.createEarnAndRedeemItems(args))
            _isLoading.postValue(false)
        }
    }

    /**
     * Shows the charity dialog items, fetching them only when no non-empty list is cached yet.
     */
    fun loadCharityOrganizations() {
        // Reuse the already fetched charities instead of loading them again
        if (this::charityOrganizationsList.isInitialized && charityOrganizationsList.isNotEmpty()) {
            // This runs synchronously, so the cached path must be called from the main thread.
            _charityOrganizationsState.value = CharityOrganizationsState.OnCharitiesRetrieved(charityDialogItems(charityOrganizationsList))
            // removeWalletCard is launched on both paths: here before the early return, and after
            // the fetch is launched below, where it does not wait for the charities to arrive.
            removeWalletCard()
            return
        }

        // Launched without the IO dispatcher, so the onStart, catch and collect blocks run on the
        // main thread and set LiveData values directly.
        viewModelScope.launch {
            charitiesAndDonationsUseCase.getCharityOrganizations()
                .onStart {
                    _isLoading.value = true
                }
                .catch {
                    // The catch clears loading and emits an error state. The list stays
                    // uninitialized.
                    _isLoading.value = false
                    _charityOrganizationsState.value =
                        CharityOrganizationsState.OnCharitiesError(myRewardsEarnAndRedeemUiMapper.getErrorMessage(null))
                }
                .collect {  result ->
                    when (result) {
                        is Success -> {
                            // Caching here is what lets the next call skip the network fetch, and
                            // onCharitySelected looks names up in this list.
                            charityOrganizationsList = result.data
                            _charityOrganizationsState.value =
                                CharityOrganizationsState.OnCharitiesRetrieved(charityDialogItems(result.data))
                        }
                        is Failure -> {
                            // The API error's message is passed to the mapper, which turns it into
                            // the text shown for the error state.
                            with(result.error) {
                                _charityOrganizationsState.value =
                                    CharityOrganizationsState.OnCharitiesError(myRewardsEarnAndRedeemUiMapper.getErrorMessage(message))
                            }
                        }
                    }
                }
        }
        removeWalletCard()
    }

    /**
     * Binds each dialog item to onCharitySelected, so tapping an item selects that charity by
     * name.
     */
    private fun charityDialogItems(charities: List<CharityOrganizationModel>) =
        myRewardsEarnAndRedeemUiMapper.createCharityDialogItems(charities, ::onCharitySelected)

    /**
     * Redeems an expired cash item by fetching a wallet for its promotion code; a null code is
     * sent as an empty string.
     */
    fun onExpiredCashItemClicked(expiredCashItem: MyRewardsEarnAndRedeemItem.ExpiredCashItem) {
        viewModelScope.launch(dispatcher) {
            pointsConversionUseCase.fetchWallet(expiredCashItem.promotionCode.orEmpty())
                .onStart {
                    // postOrSetValue is used because this block runs on the IO dispatcher.
                    _isLoading.postOrSetValue(true)
                }
                .catch {
                    _isLoading.postOrSetValue(false)
                }
                .collect { result ->
                    when (result) {
                        is Success -> {
                            // The item's own point count is published as the new balance, not a
                            // value read from the response.
                            _pointsBalance.postOrSetValue(expiredCashItem.points)
                            _walletResponse.postOrSetValue(result.data)
                            // The save is launched and not joined, so it can run concurrently with
                            // deleteWalletCard below.
                            saveWalletCard()
                        }
                        is Failure -> {
                            // Only PoorConnectionError offers a retry that repeats the whole
                            // click; every other error becomes a one-off message.
                            when (result.error) {
                                is ApiError.PoorConnectionError ->
                                    showRetryableError(result.error) { onExpiredCashItemClicked(expiredCashItem) }
                                else -> _errorMessage.postValue(
                                    myRewardsEarnAndRedeemUiMapper.getErrorMessage(result.error.message)
                                )
                            }
                        }
                    }
                }
            // Runs once the flow completes, whether it ended in Success, Failure or a caught
            // exception.
            deleteWalletCard()
        }
    }

    fun setComingFromType(comingFromType: CardApplyDataHelperImpl.ComingFromType) {
        switchBrand(brandCode = comingFromType.brandCode)
        // setValue means this must be called on the main thread; the brand switch launched above
        // may still be running.
        _comingFromType.setValue(comingFromType)
    }

    /**
     * The name must match a cached charity: first throws if no entry has this name, and the list
     * must already be loaded.
     */
    fun onCharitySelected(name: String) {
        charityOrganizationsList.first { it.name == name }.let {
            selectedCharity = it
            _selectedCharityName.setValue(name)
        }
    }

    /**
     * The retry lambda is stored with the error so the UI can rerun the exact failed call.
     */
    fun showRetryableError(error: ApiError, retryAction: () -> Unit) =
        errorTriggerDelegate.postError(error, retryAction)

    override val errorEvents: LiveData<RetryableError>
        get() = errorTriggerDelegate.errorEvents


    /**
     * Each of these wallet operations is launched on the dispatcher and returns its Job without
     * waiting for it.
     */
    fun loadWallet() = viewModelScope.launch(dispatcher) {
        walletAnalytics.loadWallet()
    }

    fun setDefaultWalletCard(): Job = viewModelScope.launch(dispatcher) {
        walletAnalytics.setDefaultWalletCard(walletUseCase)
    }

    fun updateWalletCard(): Job = viewModelScope.launch(dispatcher) {
        walletAnalytics.updateWalletCard(walletUseCase)
    }

    fun addWalletCard(): Job = viewModelScope.launch(dispatcher) {
        walletAnalytics.addWalletCard(walletUseCase)
    }

    /**
     * Builds the donation from the chosen conversion item and selectedCharity, so a charity must
     * be selected first.
     */
    fun donatePoints(item: PointsConversionItem) {
        viewModelScope.launch {
            val body = DonatePointsBody(
                points = item.points,
                amount = item.amount.toInt(),
                brand = selectedCharity.brand,
                corporation = selectedCharity.corporation,
                type = selectedCharity.name
            )

            charitiesAndDonationsUseCase.donatePoints(body)
                .onStart { _isLoading.postOrSetValue(true) }
                .catch {
                    _isLoading.postOrSetValue(false)
                    // A thrown exception is reported with the mapper's default message, since
                    // there is no API error to read.
                    _errorMessage.postOrSetValue(
                        myRewardsEarnAndRedeemUiMapper.getErrorMessage(null)
                    )
                }
                .collect { result ->
                    when (result) {
                        is Success -> {
                            // The success text reuses the error-message channel, so observers of
                            // errorMessage show it too.
                            _errorMessage.postOrSetValue(
                                myRewardsEarnAndRedeemUiMapper.getDonateSuccessMessage(selectedCharity.name)
                            )
                            _walletResponse.postOrSetValue(result.data)
                            // Sets the one-off success flag after the new wallet response has been
                            // posted.
                            _donationSuccess.postOrSetValue(true)
                        }

                        is Failure -> {
                            when (val error = result.error) {
                                is ApiError.PoorConnectionError -> {
                                    // Retrying reruns donatePoints with the same item, and so with
                                    // whatever charity is selected at that moment.
                                    showRetryableError(error) { donatePoints(item) }
                                }
                                else -> {
                                    _errorMessage.postOrSetValue(
                                        myRewardsEarnAndRedeemUiMapper.getErrorMessage(error.message)
                                    )
                                }
                            }
                        }
                    }
                }
            // Launched after the donation flow finishes, whatever the outcome was.
            refreshWallet()
        }
    }

    /**
     * The two states the charity dialog observes: an error with display text, or the ready-made
     * selectable items.
     */
    @Keep
    sealed class CharityOrganizationsState {
        data class OnCharitiesError(val message: String): CharityOrganizationsState()
        data class OnCharitiesRetrieved(val options: List<ButtonListSelectionDialogImageItem>): CharityOrganizationsState()
    }
}
