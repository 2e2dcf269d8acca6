/*
 * Backs the wallet screen by loading wallet data and publishing card states, loyalty card info,
 * loading flags and navigation through LiveData. loadWallet either reads the cached wallet or
 * fetches from the network; a successful fetch re-reads the cache, so both routes end in
 * fetchWallet. fetchWallet maps each wallet and fires any pending sign-in or sign-up analytics.
 * Two job references keep at most one cache collector and one network fetch running. handleAction
 * turns numeric action codes into Navigation events, refreshing the token first for one code, and
 * the rest of the class forwards analytics and error handling to helpers.
 */
package com.valvirex.velmedex.presentation.home.wallet

import token.LocalAccessTokenUseCase
import amscontent.AmsKeyValueLocalContentUseCase
import androidx.annotation.Keep
import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import result.ApiError as AppError
import barclaysanalytics.BarclaysAnalytics
import barclaysanalytics.BarclaysAnalyticsTracker
import cardpeek.CardPeekService
import com.valvirex.velmedex.barclays.domain.card.model.BarclaysCardState
import com.valvirex.velmedex.barclays.domain.utils.model.BarclaysEnvironment
import app.core.util.orDefault
import com.valvirex.velmedex.common.extensions.setEvent
import com.valvirex.velmedex.domain.ams.model.AmsSupportedKeys
import com.valvirex.velmedex.domain.home.profile.account.model.Account
import com.valvirex.velmedex.domain.home.account.model.AccountLoggedStatus
import com.valvirex.velmedex.domain.home.shared.wallet.model.Wallet
import com.valvirex.velmedex.domain.home.profile.wallet.model.WalletResponse
import com.valvirex.velmedex.presentation.home.wallet.model.WalletInformation
import com.valvirex.velmedex.presentation.home.wallet.rewards.model.LoyaltyCardInfoUiModel
import com.valvirex.velmedex.presentation.home.profile.wallet.rewards.redeem.model.MyRewardsEarnAndRedeemItem
import com.valvirex.mobile.gap.R
import enrollment.RewardsEnrollment
import envconfig.EnvironmentManager
import result.ApiError as ErrorInfo
import errorhandling.RewardsErrorHandler
import errorhandling.RewardsErrors
import experiments.OptimizelyHelper
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import app.session.SingleLiveData as MutableLiveEvent
import loyalty.LoyaltyCardInfoUiMapper
import resource.Resource
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2
import rewardssection.WalletSections
import security.EncryptionHelper
import sessions.SessionUseCase
import signin.SignInType
import app.account.session.LoggedStatusResolver as SignedInStatusUseCase
import tokenrefresh.RefreshAccessTokenUseCase
import tracking.AnalyticsTracker
import valuecenter.ValueCenterFlagUseCase
import walletdata.WalletUseCase
import walletui.WalletAnalytics
import app.wallet.ui.WalletAnalyticsTracker
import walletui.WalletErrorHandler
import walletui.WalletListItem

/**
 * Collaborators come in through the constructor. dispatcher defaults to Dispatchers.IO and is used
 * only when a new wallet response is written to the cache; other coroutines run on
 * viewModelScope's main dispatcher. analytics is not kept as a field and is only handed to the two
 * trackers below.
 */
class WalletSharedViewModel(
    private val walletUseCase: WalletUseCase,
    private val valueCenterFlagUseCase: ValueCenterFlagUseCase,
    private val localAccessTokenUseCase: LocalAccessTokenUseCase,
    private val signedInStatusUseCase: SignedInStatusUseCase,
    private val amsKeyValueLocalContentUseCase: AmsKeyValueLocalContentUseCase,
    analytics: AnalyticsTracker,
    private val loyaltyCardInfoUiMapper: LoyaltyCardInfoUiMapper,
    private val optimizelyHelper: OptimizelyHelper,
    private val cardPeekService: CardPeekService,
    private val environmentManager: EnvironmentManager,
    private val sessionUseCase: SessionUseCase,
    private val refreshAccessTokenUseCase: RefreshAccessTokenUseCase,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : ViewModel(), RewardsErrors, WalletAnalytics, BarclaysAnalytics {

    /**
     * Kept so cancelJobs can stop this job, and so a second network load is skipped while this one
     * is still active.
     */
    private var networkWalletJob: Job? = null
    /**
     * Points at the coroutine that is collecting the cached wallet. Each cache load cancels it
     * first, so only one collector feeds fetchWallet at a time.
     */
    private var cacheWalletJob: Job? = null
    /**
     * Read from local content on each cache load and null until the first one, so the learn-more
     * action before that navigates with a null url.
     */
    private var learnMoreUrl: String? = null

    private val walletErrorHandler = WalletErrorHandler()
    private val rewardsErrorHandler = RewardsErrorHandler()
    private val walletAnalytics = WalletAnalyticsTracker(analytics)
    private val barclaysAnalytics = BarclaysAnalyticsTracker(analytics)

    /**
     * Cancels the job only if it is still active, then drops the reference either way, so the next
     * cache load starts from an empty slot.
     */
    private fun cancelCacheJob() {
        cacheWalletJob?.apply {
            if (isActive) {
                cancel(CancellationException("ValueCenter Job no longer in use"))
            }
        }
        cacheWalletJob = null
    }

    /**
     * Same pattern as cancelCacheJob; once the reference is cleared, the active-job check in
     * getWalletInfoFromNetwork no longer blocks a new load.
     */
    private fun cancelNetworkJob() {
        networkWalletJob?.apply {
            if (isActive) {
                cancel(CancellationException("ValueCenter Job no longer in use"))
            }
        }
        networkWalletJob = null
    }

    /**
     * Keep stops code shrinking from removing these destinations; handleAction and
     * forceRefreshToken emit them through navigationEvents.
     */
    @Keep
    sealed class Navigation {
        object OpenSignInPage : Navigation()
        object OpenRewardsPage : Navigation()
        object OpenRewardsEnrollment : Navigation()
        data class OpenSignInPreValidationMyRewardsPage(val action: Int) : Navigation()
        data class OpenLearnMorePage(val url: String?) : Navigation()
        data class OpenMembershipPage(private val action: Int) : Navigation()
        data class OpenBarclaysFlow(
            val cardId: String,
            val digitalWalletPermission: Boolean,
            val automaticPaymentsEnabled: Boolean,
            val environment: BarclaysEnvironment,
            val sessionId: String,
            val authToken: String
        ) : Navigation()
        data class OpenBarclaysManageCardBrowser(@StringRes val urlRes: Int) : Navigation()
    }

    /**
     * Read by loadWallet: ForceRefresh always goes to the network, CacheIfSignedIn goes there only
     * when isRefreshRequired() is true, and DefaultCache always reads the cache.
     */
    @Keep
    sealed class WalletCacheMode {
        object ForceRefresh : WalletCacheMode()
        object CacheIfSignedIn : WalletCacheMode()
        object DefaultCache : WalletCacheMode()
    }

    /**
     * Exposed as walletInfo; onSwipeToRefreshCalled reads its current value to decide whether to
     * refresh at once or to check sign-in first.
     */
    private val walletInformationState: MutableLiveData<WalletInformation?> = MutableLiveData(null)
    /**
     * Runs on viewModelScope's main dispatcher, so LiveData values can be set directly. A null
     * wallet is still passed to getCardStates and still clears loading, but it skips the loyalty
     * mapping and the sign-in and sign-up tracking.
     */
    private fun fetchWallet(wallet: Wallet? = null, isSwipeRefresh: Boolean = false) {
        viewModelScope.launch {
            barclaysCardStates.value = cardPeekService.getCardStates(wallet)
            wallet?.let {
                loyaltyCardInfoState.value = loyaltyCardInfoUiMapper.map(it)
                trackUserSignInSignUp(it)
            }
            loadingState.setEvent(false)
        }
    }

    private val barclaysCardStates: MutableLiveData<List<BarclaysCardState>> = MutableLiveData(emptyList())
    private val loadingState: MutableLiveEvent<Boolean> = MutableLiveEvent()
    val loading: LiveData<Boolean> get() = loadingState
    private val loyaltyCardInfoState = MutableLiveEvent<LoyaltyCardInfoUiModel>()
    val loyaltyCardInfo: LiveData<LoyaltyCardInfoUiModel> get() = loyaltyCardInfoState
    private val walletResultState: MutableLiveEvent<Resource<Wallet>> = MutableLiveEvent()
    private val shopUrlState:     MutableLiveEvent<String>                   = MutableLiveEvent()

    /**
     * Shows loading while the token-refresh flow runs, and onCompletion clears it whether the flow
     * ends normally, fails or is cancelled. Each emitted value produces one navigation event; a
     * flow that ends without emitting sends none.
     */
    private fun forceRefreshToken(item: WalletListItem?) {
        viewModelScope.launch {
            refreshAccessTokenUseCase.getToken()
                .onStart { loadingState.setEvent(true) }
                .onCompletion { loadingState.setEvent(false) }
                .collect {
                    // Built inside collect, so the access token placed in the navigation is read
                    // from local storage after the refresh flow has emitted, not before it
                    // started.
                    navigationEvents.value = buildOpenBarclaysFlowNavigation(item)
                }
        }
    }

    /**
     * Gathers the values the card flow needs at the moment of navigation. A null or non-Cards item
     * gives an empty cardId, and a missing access token becomes an empty string. As a side effect
     * it reports the item through trackCardSelected with a null position.
     */
    private fun buildOpenBarclaysFlowNavigation(item: WalletListItem?): Navigation.OpenBarclaysFlow {
        val cardId = (item as? WalletListItem.Cards)?.cardId.orEmpty()
        val environment = getBarclaysEnvironment()
        trackNavigationAction(item)
        return Navigation.OpenBarclaysFlow(
            cardId = cardId,
            digitalWalletPermission = optimizelyHelper.isDigitalWalletEnabled(),
            automaticPaymentsEnabled = optimizelyHelper.isAutomaticPaymentsEnabled(),
            environment = environment,
            sessionId = sessionUseCase.getSessionId().toString(),
            authToken = localAccessTokenUseCase.getAccessToken().orEmpty()
        )
    }

    /**
     * Maps the tapped card's drawable and the current environment to a url string resource.
     * Example: in production, a Cards item whose drawable is in the second listed group gets that
     * group's production string, and the same item outside production gets the matching staging
     * string. Any drawable not listed falls to the else string of that environment, including the
     * default used for a null or non-Cards item.
     */
    private fun buildManageCardNavigation(item: WalletListItem?): Navigation.OpenBarclaysManageCardBrowser {
        val drawableId = (item as? WalletListItem.Cards)?.drawableRes.orDefault(R.drawable.ic_barclays_card_gap_visa_basic)
        val environment = getBarclaysEnvironment()
        // Only PRODUCTION selects the production strings; STAGE and any other value use the
        // staging set.
        val urlRes = when (environment) {
            BarclaysEnvironment.PRODUCTION -> when (drawableId) {
                R.drawable.ic_barclays_athleta_card_1,
                R.drawable.ic_barclays_athleta_card_2,
                R.drawable.ic_plcc_athleta_card -> R.string.athleta_cards_url_production

                R.drawable.ic_barclays_br_1,
                R.drawable.ic_barclays_br_2,
                R.drawable.ic_plcc_br -> R.string.banana_republic_cards_url_production

                R.drawable.ic_barclays_old_navy_card_1,
                R.drawable.ic_barclays_old_navy_card_2,
                R.drawable.ic_plcc_old_navy_card -> R.string.old_navy_cards_url_production

                else -> R.string.gap_cards_url_production
            }
            else -> when (drawableId) {
                R.drawable.ic_barclays_athleta_card_1,
                R.drawable.ic_barclays_athleta_card_2,
                R.drawable.ic_plcc_athleta_card -> R.string.athleta_cards_url_staging

                R.drawable.ic_barclays_br_1,
                R.drawable.ic_barclays_br_2,
                R.drawable.ic_plcc_br -> R.string.banana_republic_cards_url_staging

                R.drawable.ic_barclays_old_navy_card_1,
                R.drawable.ic_barclays_old_navy_card_2,
                R.drawable.ic_plcc_old_navy_card -> R.string.old_navy_cards_url_staging

                else -> R.string.gap_cards_url_staging
            }
        }
        return Navigation.OpenBarclaysManageCardBrowser(urlRes)
    }

    /**
     * Passes the raw item, whatever its subtype or null, as the card argument.
     */
    private fun trackNavigationAction(item: WalletListItem?) {
        viewModelScope.launch {
            trackCardSelected(item, null)
        }
    }

    private val navigationEvents = MutableLiveEvent<Navigation>()
    private val pendingUrlState: MutableLiveEvent<String> = MutableLiveEvent()
    /**
     * Matches the environment name exactly and case-sensitively against "Production"; any other
     * name selects STAGE.
     */
    fun getBarclaysEnvironment(): BarclaysEnvironment =
        if (environmentManager.environment() == "Production") BarclaysEnvironment.PRODUCTION else BarclaysEnvironment.STAGE



    val barclaysCards: LiveData<List<BarclaysCardState>> get() = barclaysCardStates
    val navigation: LiveData<Navigation> get() = navigationEvents
    val shopUrl:    LiveData<String> get() = pendingUrlState

    val walletInfo: LiveData<WalletInformation?> get() = walletInformationState

    val walletResult: LiveData<Resource<Wallet>> get() = walletResultState


    /**
     * Cancels the previous collector, shows loading, then starts a new collector. It loads the
     * learn-more url and passes each cached-wallet emission to fetchWallet, which clears loading
     * again.
     */
    private fun getWalletInfoFromCache(isSwipeRefresh: Boolean) {
        cancelCacheJob()
        loadingState.setEvent(true)
        cacheWalletJob = viewModelScope.launch {
            // Read before collection starts, so the url is set by the time the first cached wallet
            // reaches fetchWallet.
            learnMoreUrl = amsKeyValueLocalContentUseCase.get(AmsSupportedKeys.URL_WALLET_SHOP_EARN_LEARN_MORE)
            walletUseCase.cachedWallet.collect { wallet ->
                fetchWallet(wallet, isSwipeRefresh)
            }
        }
    }

    /**
     * Returns at once if a network load is already running, and the isSwipeRefresh of that call is
     * dropped. With no token, or when the account is not signed in, it skips the fetch and calls
     * fetchWallet with null, which refreshes card states and clears loading. On success the result
     * is not used directly; the cache is read again, so this path renders from cached data.
     */
    private fun getWalletInfoFromNetwork(isSwipeRefresh: Boolean) {
        if (networkWalletJob?.isActive == true) return
        loadingState.setEvent(true)
        networkWalletJob = viewModelScope.launch {
            val authToken = localAccessTokenUseCase.getAccessToken()
            if (authToken.isNullOrEmpty()) fetchWallet(wallet = null, isSwipeRefresh) else {
                val isSignedIn = isSignedInToGap()
                if (isSignedIn) {
                    // getWalletInfoFromCache launches its own coroutine in viewModelScope. The
                    // collector it starts is therefore not a child of this job, and
                    // cancelNetworkJob does not stop it.
                    walletUseCase.fetchWallet(authToken).collect { result ->
                        when (result) {
                            is Result2.Success -> getWalletInfoFromCache(isSwipeRefresh)
                            is Result2.Error -> {
                                // Cleared here because fetchWallet, which normally clears loading,
                                // is not reached on an error.
                                loadingState.setEvent(false)
                                // The retry lambda calls this method again, so the retry is
                                // subject to the same active-job guard.
                                handleWalletError(result.error) {
                                    getWalletInfoFromNetwork(isSwipeRefresh)
                                }
                            }
                        }
                    }
                } else {
                    fetchWallet(wallet = null, isSwipeRefresh)
                }
            }
        }
    }

    /**
     * Only AuthenticatedStatus and RecognizedAuthenticatedStatus count as signed in; every other
     * status returns false.
     */
    private suspend fun isSignedInToGap(): Boolean {
        val accountLoggedStatus = signedInStatusUseCase.fetchSignedInStatus()
        return (accountLoggedStatus == AccountLoggedStatus.AuthenticatedStatus ||
                accountLoggedStatus == AccountLoggedStatus.RecognizedAuthenticatedStatus)
    }

    /**
     * Same as loadWallet with DefaultCache and no swipe refresh, so it always takes the cache
     * path.
     */
    fun loadWalletInfo() {
        loadWallet()
    }

    /**
     * Example: CacheIfSignedIn with isRefreshRequired() true makes refreshRequired true and takes
     * the network path. CacheIfSignedIn with it false, or DefaultCache, takes the cache path.
     * Because && short-circuits, isRefreshRequired is checked only for CacheIfSignedIn.
     */
    fun loadWallet(walletCacheMode: WalletCacheMode = WalletCacheMode.DefaultCache, isSwipeRefresh: Boolean = false) {
        val forceRefresh = walletCacheMode is WalletCacheMode.ForceRefresh
        val refreshRequired = walletCacheMode is WalletCacheMode.CacheIfSignedIn && valueCenterFlagUseCase.isRefreshRequired()

        if (!forceRefresh && !refreshRequired) {
            getWalletInfoFromCache(isSwipeRefresh)
        } else {
            getWalletInfoFromNetwork(isSwipeRefresh)
        }
    }

    /**
     * Turns an action code into one navigation event. Codes 4, 5 and 6 share a destination and
     * carry the code so the receiver can tell them apart. Code 12 builds the card flow with the
     * token that is already stored.
     */
    fun handleAction(actionType: Int, item: WalletListItem?) {
        // Action 13 refreshes the access token before opening the Barclays flow
        if (actionType == 13) {
            forceRefreshToken(item)
        } else {
            // Codes other than 4 to 12 and 14 throw IllegalArgumentException; for example, 3 or 15
            // makes the call fail instead of navigating.
            val navigation = when (actionType) {
                4, 5, 6 -> Navigation.OpenSignInPreValidationMyRewardsPage(actionType)
                7 -> Navigation.OpenLearnMorePage(learnMoreUrl)
                8 -> Navigation.OpenSignInPage
                // The value passed is always 9, since only that branch reaches this line.
                9 -> Navigation.OpenMembershipPage(actionType)
                10 -> Navigation.OpenRewardsPage
                11 -> Navigation.OpenRewardsEnrollment
                12 -> buildOpenBarclaysFlowNavigation(item)
                14 -> buildManageCardNavigation(item)
                else -> throw IllegalArgumentException("${this::class.java.simpleName} action type #$actionType not supported")
            }
            navigationEvents.value = navigation
        }
    }

    /**
     * Decides inside a coroutine because the sign-in check is a suspend call. Example: a swipe
     * (true) forces a network load. A non-swipe call with no wallet info yet and a signed-out
     * account sends OpenSignInPage, while the same call for a signed-in account also forces a
     * network load.
     */
    fun onSwipeToRefreshCalled(isSwipeRefresh: Boolean) {
        viewModelScope.launch {
            if (walletInformationState.value != null || isSwipeRefresh) {
                loadWallet(WalletCacheMode.ForceRefresh, isSwipeRefresh)
            }
            else if (!isSignedInToGap()) {
                navigationEvents.setEvent(Navigation.OpenSignInPage)
            } else {
                loadWallet(WalletCacheMode.ForceRefresh, isSwipeRefresh)
            }
        }
    }

    /**
     * The terminal collect() runs the clear flow to completion and discards the values it emits.
     */
    fun clearWalletInfo() {
        viewModelScope.launch {
            walletUseCase.clear().collect()
        }
    }

    /**
     * Stops both the network fetch and the cache collector; coroutines launched for analytics or
     * token refresh are left running.
     */
    fun cancelJobs() {
        cancelNetworkJob()
        cancelCacheJob()
    }

    /**
     * Writes the response on the injected dispatcher, then starts a new cache collection so the
     * screen shows the updated cache. The reload begins only after update returns.
     */
    fun updateWalletCachedInfo(wallet: WalletResponse) {
        viewModelScope.launch(dispatcher) {
            walletUseCase.update(wallet)
            getWalletInfoFromCache(isSwipeRefresh = false)
        }
    }

    /**
     * Runs on Dispatchers.IO and returns the Job, so the caller can wait for or cancel the
     * tracking call.
     */
    fun trackRewardsEnrollmentTappedAnalytics(enrollmentCTA: RewardsEnrollment.EnrollmentCta) = viewModelScope.launch(Dispatchers.IO) {
        trackRewardsEnrollmentTapped(signedInStatusUseCase, walletUseCase, enrollmentCTA)
    }

    fun trackRewardsSectionTappedAnalytics(rewardsSection: WalletSections.RewardsSection) = viewModelScope.launch(Dispatchers.IO) {
        trackRewardsSectionTapped(signedInStatusUseCase, walletUseCase, rewardsSection)
    }

    /**
     * Each pending flag leads to one tracking call. The flag is marked tracked right after the
     * coroutine is launched, not after it finishes, so the next wallet emission does not report
     * the same sign-in or sign-up again. Sign-up is always reported with isNewAccount set to
     * "true".
     */
    private fun trackUserSignInSignUp(wallet: Wallet) {
        if (valueCenterFlagUseCase.isSignInTrackingPending()) {
            viewModelScope.launch {
                trackSignIn(valueCenterFlagUseCase.getSignInMethod(), signedInStatusUseCase, optimizelyHelper, wallet)
            }
            valueCenterFlagUseCase.onSignInTracked()
        }
        if (valueCenterFlagUseCase.isSignUpTrackingPending()) {
            viewModelScope.launch {
                trackSignUp(valueCenterFlagUseCase.getSignUpMethod(), "true", signedInStatusUseCase, wallet, optimizelyHelper)
            }
            valueCenterFlagUseCase.onSignUpTracked()
        }
    }

    /**
     * From here to the end, every analytics member forwards its arguments unchanged to either the
     * card tracker or the wallet tracker. The error members forward to one of the two error
     * handlers.
     */
    override suspend fun trackSignInStatus(isSignedIn: Boolean, signInType: SignInType) =
        barclaysAnalytics.trackSignInStatus(isSignedIn, signInType)

    /**
     * Public and suspend so trackRewardsSectionTappedAnalytics can launch it; callers pass the use
     * cases in explicitly.
     */
    suspend fun trackRewardsSectionTapped(
        signedInStatusUseCase: SignedInStatusUseCase,
        walletUseCase: WalletUseCase,
        rewardsSection: WalletSections.RewardsSection
    ) = walletAnalytics.trackRewardsSectionTapped(signedInStatusUseCase, walletUseCase, rewardsSection)

    override fun trackCardCarouselShown(position: Int?) {
        barclaysAnalytics.trackCardCarouselShown(position)
    }

    suspend fun trackSignUp(
        signUpMethod: String,
        isNewAccount: String,
        signedInStatusUseCase: SignedInStatusUseCase,
        wallet: Wallet,
        optimizelyHelper: OptimizelyHelper
    ) = barclaysAnalytics.trackSignUp(signUpMethod, isNewAccount, signedInStatusUseCase, wallet, optimizelyHelper)

    override fun trackOfferTapped(position: Int) {
        walletAnalytics.trackOfferTapped(position)
    }

    suspend fun trackSignIn(
        signInMethod: String,
        signedInStatusUseCase: SignedInStatusUseCase,
        optimizelyHelper: OptimizelyHelper,
        wallet: Wallet
    ) = barclaysAnalytics.trackSignIn(signInMethod, signedInStatusUseCase, optimizelyHelper, wallet)

    fun trackWalletLoaded(wallet: Wallet) {
        walletAnalytics.trackWalletLoaded(wallet)
    }

    override suspend fun trackWalletViewed(signedInStatusUseCase: SignedInStatusUseCase, walletUseCase: WalletUseCase) =
        walletAnalytics.trackWalletViewed(signedInStatusUseCase, walletUseCase)

    override fun trackApplyNowTapped() {
        barclaysAnalytics.trackApplyNowTapped()
    }

    override suspend fun trackRewardsViewed(signedInStatusUseCase: SignedInStatusUseCase, walletUseCase: WalletUseCase) =
        walletAnalytics.trackRewardsViewed(signedInStatusUseCase, walletUseCase)

    override fun trackLearnMoreTapped() {
        walletAnalytics.trackLearnMoreTapped()
    }

    override fun trackRewardTapped(position: Int) {
        walletAnalytics.trackRewardTapped(position)
    }

    override suspend fun trackLinkTapped(signedInStatusUseCase: SignedInStatusUseCase, link: String) =
        walletAnalytics.trackLinkTapped(signedInStatusUseCase, link)

    override suspend fun trackBirthdayBonusTapped(
        signedInStatusUseCase: SignedInStatusUseCase,
        walletUseCase: WalletUseCase,
        item: MyRewardsEarnAndRedeemItem.BirthdayBonusItem
    ) = walletAnalytics.trackBirthdayBonusTapped(signedInStatusUseCase, walletUseCase, item)

    override suspend fun trackPointsHistoryTapped(signedInStatusUseCase: SignedInStatusUseCase, walletUseCase: WalletUseCase) =
        walletAnalytics.trackPointsHistoryTapped(signedInStatusUseCase, walletUseCase)

    override suspend fun trackMembershipTapped(signedInStatusUseCase: SignedInStatusUseCase, walletUseCase: WalletUseCase) =
        walletAnalytics.trackMembershipTapped(signedInStatusUseCase, walletUseCase)

    /**
     * Comes from the rewards handler, which handleError feeds; wallet loading failures go to
     * walletErrors() instead, so an observer needs both streams to see every error.
     */
    override fun errors(): LiveData<ErrorInfo> = rewardsErrorHandler.errors()

    override suspend fun trackBarclaysOfferShown(
        offer: String,
        signedInStatusUseCase: SignedInStatusUseCase,
        optimizelyHelper: OptimizelyHelper
    ) = barclaysAnalytics.trackBarclaysOfferShown(offer, signedInStatusUseCase, optimizelyHelper)

    override fun trackManageCardTapped() {
        barclaysAnalytics.trackManageCardTapped()
    }

    override fun trackPayBillTapped() {
        barclaysAnalytics.trackPayBillTapped()
    }

    override fun trackCardDetailsTapped() {
        barclaysAnalytics.trackCardDetailsTapped()
    }

    override fun trackShopNowTapped() {
        walletAnalytics.trackShopNowTapped()
    }

    override fun setAccountInfo(account: Account, encryptionHelper: EncryptionHelper) {
        barclaysAnalytics.setAccountInfo(account, encryptionHelper)
    }

    override suspend fun trackCashTapped(signedInStatusUseCase: SignedInStatusUseCase, walletUseCase: WalletUseCase) =
        walletAnalytics.trackCashTapped(signedInStatusUseCase, walletUseCase)

    /**
     * Fed by handleWalletError, which getWalletInfoFromNetwork calls when a fetch fails.
     */
    fun walletErrors(): LiveData<ErrorInfo> = walletErrorHandler.errors()

    override fun trackBarcodeTapped() {
        walletAnalytics.trackBarcodeTapped()
    }

    override suspend fun trackBarclaysCardsLoaded(signedInStatusUseCase: SignedInStatusUseCase, walletUseCase: WalletUseCase) =
        barclaysAnalytics.trackBarclaysCardsLoaded(signedInStatusUseCase, walletUseCase)

    override suspend fun trackTierDetailsTapped(signedInStatusUseCase: SignedInStatusUseCase, walletUseCase: WalletUseCase) =
        walletAnalytics.trackTierDetailsTapped(signedInStatusUseCase, walletUseCase)

    /**
     * card is untyped; the card-flow navigation passes the raw WalletListItem, or null, here with
     * a null position.
     */
    override fun trackCardSelected(card: Any?, position: Int?) {
        barclaysAnalytics.trackCardSelected(card, position)
    }

    override fun trackAddToWalletTapped() {
        barclaysAnalytics.trackAddToWalletTapped()
    }

    /**
     * Sends the error to the rewards handler, whose output surfaces through errors(); retryAction
     * is passed on unchanged.
     */
    fun handleError(error: AppError, retryAction: () -> Unit) {
        rewardsErrorHandler.handleError(error, retryAction)
    }

    override fun trackActionTapped(action: Int) {
        walletAnalytics.trackActionTapped(action)
    }

    /**
     * Sends the error to the wallet handler; getWalletInfoFromNetwork passes a retry that restarts
     * the network load.
     */
    fun handleWalletError(error: AppError, retryAction: () -> Unit) {
        walletErrorHandler.handleError(error, retryAction)
    }

    suspend fun trackSignInShown(signedInStatusUseCase: SignedInStatusUseCase) =
        walletAnalytics.trackSignInShown(signedInStatusUseCase)

    override suspend fun trackRewardsRedeemed(signedInStatusUseCase: SignedInStatusUseCase, walletUseCase: WalletUseCase) =
        walletAnalytics.trackRewardsRedeemed(signedInStatusUseCase, walletUseCase)

    suspend fun trackSignUpShown(signedInStatusUseCase: SignedInStatusUseCase) =
        walletAnalytics.trackSignUpShown(signedInStatusUseCase)

    /**
     * Called by trackRewardsEnrollmentTappedAnalytics with this view model's own use cases and the
     * tapped enrollment CTA.
     */
    suspend fun trackRewardsEnrollmentTapped(
        signedInStatusUseCase: SignedInStatusUseCase,
        walletUseCase: WalletUseCase,
        enrollmentCTA: RewardsEnrollment.EnrollmentCta
    ) = walletAnalytics.trackRewardsEnrollmentTapped(signedInStatusUseCase, walletUseCase, enrollmentCTA)
}
