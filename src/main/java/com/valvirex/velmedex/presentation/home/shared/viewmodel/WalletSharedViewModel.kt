/*
 * A ViewModel that loads the signed-in user's wallet, exposes it and related UI events as
 * LiveData, and forwards many tracking calls. setCacheMode picks one of two fetch paths.
 * fetchWalletWithCache keeps a coroutine in valueCenterJob that collects observeWallet through
 * WalletCollector. fetchWalletNoCache makes a one-shot getWalletResult call and sends failures to
 * one of two error holders, each with a retry that repeats the uncached fetch. Signed-out users
 * get cleared state and loadWallet(null). navigate turns integer actions into Navigation values,
 * and tracking methods go to one of two trackers that share the same analytics storage.
 */
package com.valvirex.velmedex.presentation.home.shared.viewmodel

import token.LocalAccessTokenUseCase
import app.account.session.AccountSessionCoordinator
import app.account.session.LoggedStatusResolver
import app.keyvalue.AmsKeyValueInteractor
import app.analytics3.AnalyticsEvent
import app.analytics.storage.AnalyticsStorage
import androidx.annotation.Keep
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Failure
import com.valvirex.velmedex.barclays.domain.utils.result.Success
import wallet.barclays.launch.BarclaysFlowModelFactory
import app.ui.BrandConfig
import app.ui.toBarclaysEnvironment
import app.barclays.service.CardSummaryService
import com.valvirex.velmedex.domain.ams.model.AmsSupportedKeys
import com.valvirex.velmedex.domain.home.profile.account.model.Account
import com.valvirex.velmedex.domain.home.profile.wallet.model.WalletResponse
import com.valvirex.velmedex.domain.home.shared.wallet.model.Wallet
import com.valvirex.velmedex.framework.profile.account.ProfileFeatureFlagsHelper
import com.valvirex.velmedex.presentation.home.profile.wallet.barclays.OpenBarclaysFlowModel
import com.valvirex.velmedex.presentation.home.profile.wallet.model.WalletInformation
import com.valvirex.velmedex.presentation.home.profile.wallet.rewards.model.LoyaltyCardInfoUiModel
import com.valvirex.velmedex.presentation.home.shared.WalletItem
import com.valvirex.velmedex.presentation.session.profile.SessionAnalyticsTracker
import com.valvirex.velmedex.barclays.domain.card.model.BarclaysCardState
import com.valvirex.wallet.barclays.domain.utils.model.BarclaysEnvironment
import app.keystore.KeyStoreCipher
import enrollment.EnrollmentAction
import optimizely.OptimizelyClient
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import app.core.util.postOrSetValue
import app.session.SingleLiveData
import loyalty2.LoyaltyCardInfoMapper
import resiliency.ErrorTriggerSource
import resiliency.ErrorTriggerViewModel
import resiliency.RetryableError
import app.config4.ServerConfig
import tracking.SessionAnalytics
import app.authentication.sdk.SessionManager
import app.flags.StateFacade
import app.wallet.ui.ErrorStateHolder
import app.wallet.ui.WalletActions
import app.wallet.ui.WalletAnalyticsTracker
import app.savings3.SavingsFeatureToggles
import wallet.service.WalletManager

/**
 * dispatcher, which defaults to Dispatchers.Default, is used only by startRewardsFlow,
 * startEnrollment and the save step of refreshWalletResponse. Every other launch runs on
 * viewModelScope's default main dispatcher. Members of WalletActions that are not overridden here
 * are delegated to walletEventsAnalytics.
 */
class WalletSharedViewModel(
    private val walletUseCase: WalletManager,
    private val valueCenterFlagUseCase: StateFacade,
    internal val localAccessTokenUseCase: LocalAccessTokenUseCase,
    private val signedInStatusUseCase: LoggedStatusResolver,
    private val amsKeyValueLocalContentUseCase: AmsKeyValueInteractor,
    internal val loyaltyCardInfoUiMapper : LoyaltyCardInfoMapper,
    private val featureFlagHelper: OptimizelyClient,
    private val walletFeatureFlagsHelper: SavingsFeatureToggles,
    internal val cardPeekService: CardSummaryService,
    private val environmentManager: ServerConfig,
    internal val sessionServiceManager: SessionManager,
    analyticsService: AnalyticsStorage,
    walletEventsAnalytics: WalletActions,
    private val profileFeatureFlagsHelper: ProfileFeatureFlagsHelper,
    private val openBarclaysFlowMapper: BarclaysFlowModelFactory,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default,
) : ViewModel(), ErrorTriggerSource, WalletActions by walletEventsAnalytics, SessionAnalytics {

    /**
     * In setCacheMode, Force always takes the uncached path. CacheOnly takes it only while
     * valueCenterFlagUseCase.isReady is true and otherwise falls back to the cached path. Refresh
     * always takes the cached, observing path.
     */
    @Keep
    sealed class WalletCacheMode {

        object Refresh : WalletCacheMode()
        object CacheOnly : WalletCacheMode()
        object Force : WalletCacheMode()
    }

    /**
     * Holds only the cached path's collecting coroutine, so that a new cached fetch or
     * releaseWallet can stop the old collector. The uncached fetch's coroutine is never stored
     * here and is not cancelled by cancelValueCenterJob.
     */
    private var valueCenterJob: Job? = null
    /**
     * Both trackers are built from the same analyticsService. Wallet-level events go through
     * analytics, and session, page and brand events go through sessionAnalytics.
     */
    private val analytics = WalletAnalyticsTracker(analyticsService)
    private val sessionAnalytics = SessionAnalyticsTracker(analyticsService)
    /**
     * GenericError failures from the uncached fetch land here and are read through
     * getErrorEventsFlow.
     */
    private val errorRouter = ErrorStateHolder()
    /**
     * Every non-generic ApiError from the uncached fetch lands here and is exposed through the
     * errorEvents override.
     */
    private val retryErrorHandler = ErrorTriggerViewModel()

    /**
     * Read by hasCards and reloadWallet to decide whether a wallet is present. clearWalletState
     * resets it to null.
     */
    internal val walletInformation = MutableLiveData<WalletInformation?>(null)
    internal val barclaysCards = SingleLiveData<List<BarclaysCardState>>()
    /**
     * Set to true at the start of both fetch paths. In the shown code it is set back to false only
     * on the uncached Failure branch.
     */
    internal val _loadingState = SingleLiveData<Boolean>()
    val loadingState: LiveData<Boolean> = _loadingState
    private val navigation = SingleLiveData<Navigation>()
    internal val loyaltyCardInfo = SingleLiveData<LoyaltyCardInfoUiModel?>()
    internal val wallet: MutableLiveData<Wallet?> = MutableLiveData<Wallet?>(null)

    private val _brandLearnMoreUrl = SingleLiveData<String>()

    /**
     * Filled only by fetchWalletWithCache from the key-value store. Action 7 in navigate passes it
     * as is, so it is null until a cached fetch has run.
     */
    private var learnMoreUrl: String? = null
    val brandLearnMoreUrl: LiveData<String> = _brandLearnMoreUrl

    /**
     * This no-argument suspend override only records an analytics event. The fetch paths call the
     * private overload that takes a wallet and the Barclays flag.
     */
    override suspend fun loadWallet() {
        analytics.loadWallet()
    }

    /**
     * Unlike trackPageView, which goes to the wallet tracker, this variant sends the page view to
     * the session tracker.
     */
    fun trackPageView2(pageType: String, pageName: String) {
        sessionAnalytics.trackPageView(pageType, pageName)
    }

    override fun trackDismiss() {
        sessionAnalytics.trackDismiss()
    }

    override fun trackPageView(pageType: String, pageName: String) {
        analytics.trackPageView(pageType, pageName)
    }

    override fun trackTabChosen(item: Int?, screen: String?) {
        sessionAnalytics.trackTabChosen(item,screen)
    }

    override fun onTabSelected(item: Int?) {
        sessionAnalytics.onTabSelected(item)
    }

    override suspend fun trackWalletStatus(walletUseCase: WalletManager) {
        sessionAnalytics.trackWalletStatus(walletUseCase)
    }

    override suspend fun trackSignInCta(screenType: String?, signedInStatusUseCase: LoggedStatusResolver) {
        sessionAnalytics.trackSignInCta(screenType, signedInStatusUseCase)
    }

    override suspend fun trackNoBiometric(accountUseCase: AccountSessionCoordinator) {
        sessionAnalytics.trackNoBiometric(accountUseCase)
    }

    override fun trackBrandView(brandApp: String, pageName: String) {
        sessionAnalytics.trackBrandView(brandApp, pageName)
    }

    override fun trackPageExit(pageType: String, pageName: String) {
        sessionAnalytics.trackPageExit(pageType, pageName)
    }

    override fun trackBrandClick(brandApp: String, pageName: String) {
        sessionAnalytics.trackBrandClick(brandApp, pageName)
    }

    override fun trackPageStarted(brandApp: String, pageName: String) {
        sessionAnalytics.trackPageStarted(brandApp, pageName)
    }

    override fun trackPageEnd(pageType: String, pageName: String)
    {
        sessionAnalytics.trackPageEnd(pageType, pageName)
    }

    override fun trackBrandPage(brandApp: String, pageName: String)
    {
        sessionAnalytics.trackBrandPage(brandApp,pageName)
    }

    override fun trackSessionStart() {
        sessionAnalytics.trackSessionStart()
    }

    override fun trackAccountData(
        account: Account,
        firstName: String,
        encryptionHelper: KeyStoreCipher
    ) {
        sessionAnalytics.trackAccountData(account, firstName, encryptionHelper)
    }

    fun getBarclaysCards(): LiveData<List<BarclaysCardState>>
        = barclaysCards

    override fun trackPageEvent(pageType: String, pageName: String) {
        analytics.trackPageEvent(pageType, pageName)
    }

    fun applyAbTest(abtestingVar: String) {
        analytics.trackAbTest(abtestingVar)
    }

    override suspend fun addWalletCard(walletUseCase: WalletManager) {
        analytics.addWalletCard(walletUseCase)
    }

    override suspend fun refreshWallet(walletUseCase: WalletManager) {
        analytics.refreshWallet(walletUseCase)
    }

    override suspend fun deleteWalletCard(walletUseCase: WalletManager) {
        analytics.deleteWalletCard(walletUseCase)
    }

    override suspend fun setDefaultWalletCard(walletUseCase: WalletManager) {
        analytics.setDefaultWalletCard(walletUseCase)
    }

    override suspend fun updateWalletCard(walletUseCase: WalletManager) {
        analytics.updateWalletCard(walletUseCase)
    }

    override suspend fun saveWalletCard(walletUseCase: WalletManager) {
        analytics.saveWalletCard(walletUseCase)
    }

    suspend fun trackWalletView(walletUseCase: WalletManager) {
        analytics.saveWalletCard(walletUseCase)
    }

    override fun showMessage(action: Int) {
        analytics.showMessage(action)
    }

    suspend fun refreshBarclays() {
        analytics.trackUnknownWallet()
    }

    suspend fun refreshWalletHome() {
        analytics.trackGuestWallet()
    }

    override fun showErrorDialog(action: Int) {
        analytics.showErrorDialog(action)
    }

    /**
     * Carries only non-generic errors posted by handleErrorWithRetry. Generic errors are reached
     * through getErrorEventsFlow.
     */
    override val errorEvents: LiveData<RetryableError>
        get() = retryErrorHandler.errorEvents

    override fun dismissDialog() {
        analytics.dismissDialog()
    }

    override fun showSnackbarMessage(action: Int) {
        analytics.showSnackbarMessage(action)
    }

    fun getErrorEventsFlow(): LiveData<RetryableError> = errorRouter.errorState


    @Keep
    sealed class Navigation {

        object NoNavigation : Navigation()
        object OpenWalletDetails : Navigation()
        object OpenHomePage : Navigation()
        data class OpenMembershipPage(private val action: Int) : Navigation()
        data class OpenSignInPreValidationMyRewardsPage(val action: Int) : Navigation()
        data class OpenLearnMorePage(val url: String?) : Navigation()
        /**
         * buildBarclaysNavigation fills every field. cardId becomes an empty string when the item
         * is not a Barclays card, and authToken becomes an empty string when no token is stored.
         */
        data class OpenBarclaysFlow(
            val cardId: String,
            val automaticPaymentsEnabled: Boolean,
            val environment: BarclaysEnvironment,
            val sessionId: String,
            val authToken: String,
            val accountId: String?
        ) : Navigation()
    }

    /**
     * Returns false when either walletInformation or its wallet is null. The chained checks make
     * the later !! dereferences run only after the null tests have passed.
     */
    fun hasCards(): Boolean {
        return walletInformation.value != null
                && walletInformation.value!!.wallet != null
                && walletInformation.value!!.wallet!!.hasCards
    }

    fun getWalletInformation() : LiveData<WalletInformation?> = walletInformation

    /**
     * Cancels only a still-active job, but always clears the reference, so a finished job is
     * dropped without a cancel call.
     */
    private fun cancelValueCenterJob() {
        if (valueCenterJob?.isActive == true) {
            valueCenterJob?.cancel(CancellationException("ValueCenter Job no longer in use"))
        }
        valueCenterJob = null
    }

    /**
     * Returns the launched Job, which runs on the injected dispatcher.
     */
    fun startRewardsFlow(rewardsSection: AnalyticsEvent.Destination) = viewModelScope.launch(dispatcher) {
        loadRewardsSection(walletUseCase, rewardsSection)
    }

    fun startEnrollment(enrollmentCTA: EnrollmentAction.EnrollmentCta) = viewModelScope.launch(dispatcher) {
        enrollBarclays(walletUseCase, enrollmentCTA)
    }

    /**
     * Example: CacheOnly with isReady false gives refresh=false and useCachedWallet=false, so the
     * cached, observing path runs. Force gives refresh=true and goes uncached whatever the flag
     * state.
     */
    fun setCacheMode(
        walletCacheMode: WalletCacheMode = WalletCacheMode.Refresh,
        isLoggedInBarclays: Boolean = false
    ) {
        val refresh = walletCacheMode is WalletCacheMode.Force
        val useCachedWallet = walletCacheMode is WalletCacheMode.CacheOnly
            && valueCenterFlagUseCase.isReady
        if (refresh || useCachedWallet) {
            fetchWalletNoCache(isLoggedInBarclays)
        } else {
            fetchWalletWithCache(isLoggedInBarclays)
        }
    }

    fun getLoyaltyCardInfo(): LiveData<LoyaltyCardInfoUiModel?> {
        return loyaltyCardInfo
    }

    /**
     * The previous collector is cancelled first so that two WalletCollector subscriptions never
     * update the same LiveData. The learn-more URL is fetched before the sign-in check, so
     * signed-out users still get it for action 7.
     */
    private fun fetchWalletWithCache(isLoggedInBarclays: Boolean) {
        cancelValueCenterJob()
        _loadingState.postOrSetValue(true)
        valueCenterJob = viewModelScope.launch {
            learnMoreUrl = amsKeyValueLocalContentUseCase
                .fetchValue(AmsSupportedKeys.URL_WALLET_SHOP_EARN_LEARN_MORE)
            if (checkSignedIn()) {
                // collect suspends for as long as the flow emits. That keeps the subscription
                // alive inside valueCenterJob until it is cancelled.
                walletUseCase.observeWallet().collect(
                    WalletCollector(
                        this@WalletSharedViewModel,
                        isLoggedInBarclays
                    )
                )
            } else {
                clearWalletState()
                loadWallet(null, isLoggedInBarclays)
            }
        }
    }

    /**
     * Unlike the cached path, this does not cancel valueCenterJob. An active collector keeps
     * running alongside this one-shot fetch.
     */
    private fun fetchWalletNoCache(isLoggedInBarclays: Boolean) {
        _loadingState.postOrSetValue(true)
        viewModelScope.launch {
            if (checkSignedIn()) {
                // The result can itself be null, which the last branch treats the same as a
                // Success with no data.
                when (val result = walletUseCase.getWalletResult()) {
                    is Success -> {
                        // A Success carrying null data is handled like a null result below.
                        result.data?.let { wallet ->
                            valueCenterFlagUseCase.disable()
                            saveWallet(wallet)
                            refreshWallet(wallet)
                            loadWallet(wallet, isLoggedInBarclays)
                            loyaltyCardInfo.value =
                                    loyaltyCardInfoUiMapper.map(wallet = wallet)
                            // Returning from the launch skips the null-data fallback below, so
                            // loadWallet runs only once per success.
                            return@launch
                        }
                        loadWallet(null, isLoggedInBarclays)
                    }

                    is Failure -> {
                        // Loading is cleared before the error is routed, so a retry that calls
                        // fetchWalletNoCache sets it back to true.
                        _loadingState.postOrSetValue(false)
                        // GenericError goes to errorRouter, observed through getErrorEventsFlow;
                        // every other error goes to retryErrorHandler, observed through
                        // errorEvents. Both retries repeat the uncached fetch with the same
                        // isLoggedInBarclays.
                        when (result.error) {
                            is ApiError.GenericError -> showErrorWithRetry(result.error as ApiError) {
                                fetchWalletNoCache(isLoggedInBarclays)
                            }
                            else -> handleErrorWithRetry(result.error as ApiError) {
                                fetchWalletNoCache(isLoggedInBarclays)
                            }
                        }
                    }

                    null -> loadWallet(null, isLoggedInBarclays)
                }
            } else {
                clearWalletState()
                loadWallet(null, isLoggedInBarclays)
            }
        }
    }

    /**
     * Each call starts a separate coroutine that hands the wallet, the flag and this ViewModel to
     * runLoadWallet. Overlapping calls are not serialised.
     */
    private fun loadWallet(wallet: Wallet? = null, isLoggedInBarclays: Boolean = false) {
        viewModelScope.launch {
            runLoadWallet(isLoggedInBarclays, wallet, this@WalletSharedViewModel)
        }
    }

    fun saveWallet(wallet: Wallet) {
        analytics.publishWalletData(wallet)
    }

    /**
     * The response is saved on the injected dispatcher, and only after that does a cached fetch
     * restart. The restart is always made with isLoggedInBarclays false.
     */
    fun refreshWalletResponse(wallet: WalletResponse) {
        viewModelScope.launch(dispatcher) {
            walletUseCase.saveWallet(wallet)
            viewModelScope.launch { fetchWalletWithCache(false) }
        }
    }

    /**
     * The two flag checks are independent, so both tracking calls can fire for one wallet.
     * disableLoop and disableAuto are called right after launching, without waiting for the
     * tracking coroutine to finish.
     */
    private fun refreshWallet(wallet: Wallet) {
        if (valueCenterFlagUseCase.isVisible) {
            viewModelScope.launch {
                val screenLabel = valueCenterFlagUseCase.label
                loadWalletForScreen(screenLabel, signedInStatusUseCase, wallet)
            }
            valueCenterFlagUseCase.disableLoop()
        }
        if (valueCenterFlagUseCase.isPending) {
            viewModelScope.launch {
                val flagState = valueCenterFlagUseCase.getState()
                loadWalletForSubscription(
                    flagState,
                    "true",
                    signedInStatusUseCase,
                    wallet
                )
            }
            valueCenterFlagUseCase.disableAuto()
        }
    }

    suspend fun loadWalletForScreen(
        screenType: String?,
        signedInStatusUseCase: LoggedStatusResolver,
        wallet: Wallet?
    ) {
        sessionAnalytics.trackSignInCtaWithWallet(screenType,signedInStatusUseCase, wallet)
    }

    suspend fun loadWalletForSubscription(
        screenType: String?,
        subscription: String,
        signedInStatusUseCase: LoggedStatusResolver,
        wallet: Wallet
    ) {
        sessionAnalytics.trackJoinCta(screenType, subscription, signedInStatusUseCase, wallet)
    }

    private suspend fun checkSignedIn(): Boolean {
        return signedInStatusUseCase.isAuthenticated()
    }

    fun getNavigation(): LiveData<Navigation> = navigation

    /**
     * Example: action 13 builds an OpenBarclaysFlow with accountId null, while 14 carries the
     * item's accountId. Any action outside 4 to 14 throws IllegalArgumentException instead of
     * emitting an event.
     */
    fun navigate(action: Int, walletItem: WalletItem?) {
        val navigation =
            when (action) {
                4, 5, 6 ->
                    Navigation.OpenSignInPreValidationMyRewardsPage(action)
                7 ->
                    Navigation.OpenLearnMorePage(learnMoreUrl)
                8 -> Navigation.NoNavigation
                9 ->
                    Navigation.OpenMembershipPage(action)
                10 ->
                    Navigation.OpenWalletDetails
                11 ->
                    Navigation.OpenHomePage
                12, 13, 14 ->  buildBarclaysNavigation(walletItem, action)
                else -> throw IllegalArgumentException("${ActionMessages.TAG} action type #$action not supported")
            }
        // The event is set with setValue, so navigate must be called on the main thread.
        this.navigation.value = navigation
    }

    /**
     * A Force reload runs without a sign-in check when a wallet is already loaded or Barclays is
     * logged in. Otherwise a signed-out user gets a NoNavigation event and a signed-in user gets
     * the same Force reload.
     */
    fun reloadWallet(isLoggedInBarclays: Boolean) {
        viewModelScope.launch {
            if (walletInformation.value?.wallet != null || isLoggedInBarclays) {
                setCacheMode(WalletCacheMode.Force, isLoggedInBarclays)
                return@launch
            }
            if (!checkSignedIn()) {
                navigation.postOrSetValue(Navigation.NoNavigation)
            } else {
                setCacheMode(WalletCacheMode.Force, isLoggedInBarclays)
            }
        }
    }

    /**
     * The three LiveData values are cleared synchronously with setValue, while collecting
     * refreshFlow runs in its own untracked coroutine that releaseWallet does not cancel.
     */
    fun clearWalletState() {
        viewModelScope.launch { walletUseCase.refreshFlow().collect() }
        loyaltyCardInfo.value = null
        walletInformation.value = null
        wallet.value = null
    }

    suspend fun enrollBarclays(
        walletUseCase: WalletManager,
        enrollmentCTA: EnrollmentAction.EnrollmentCta
    ) {
        analytics.trackEnrollmentCta(walletUseCase, enrollmentCTA)
    }

    suspend fun loadRewardsSection(
        walletUseCase: WalletManager,
        rewardsSection: AnalyticsEvent.Destination
    ) {
        analytics.trackRewardsSection(walletUseCase, rewardsSection)
    }

    /**
     * A null or non-Barclays walletItem still yields a flow, with an empty cardId and a null
     * accountId. Tracking is launched separately and does not delay the returned value.
     */
    private fun buildBarclaysNavigation(walletItem: WalletItem?, action:Int): Navigation.OpenBarclaysFlow {
        val item = walletItem as? WalletItem.BarclaysCardItem
        val cardId = item?.id ?: ""
        val accountId = item?.accountId
        val environment: BarclaysEnvironment = environmentManager.toBarclaysEnvironment()
        trackWalletItem(walletItem)
       return  Navigation.OpenBarclaysFlow(
            cardId = cardId,
            automaticPaymentsEnabled = walletFeatureFlagsHelper.isAutomaticPaymentEnabled(),
            environment = environment,
            sessionId = sessionServiceManager.getSessionId().toString(),
            authToken = localAccessTokenUseCase.getAccessToken().orEmpty(),
            // The account id is only passed on for action 14
            accountId = if (action == 14) accountId else null,
        )
    }

    private fun trackWalletItem(walletItem: WalletItem?) {
        viewModelScope.launch {
          runWalletItemTracking(walletItem, this@WalletSharedViewModel)
        }
    }

    /**
     * An empty variation string is skipped, so only non-empty values reach trackAbTest.
     */
    fun applyEnvironmentAbTest() {
        featureFlagHelper.rawVariation.apply {
            if (isNotEmpty()) {
                applyAbTest(this)
            }
        }
    }

    /**
     * Same rule as applyEnvironmentAbTest, but for the region value.
     */
    fun applyAbTestingVar() {
        featureFlagHelper.region.apply {
            if (isNotEmpty()) {
                applyAbTest(this)
            }
        }
    }

    override fun trackBrandApp(brandApp : String){
        sessionAnalytics.trackBrandApp(brandApp)
    }

    /**
     * Cancels the use case first, then the cached collector. The uncached fetch and
     * clearWalletState coroutines are not covered here.
     */
    fun releaseWallet() {
        walletUseCase.cancel()
        cancelValueCenterJob()
    }

    /**
     * Example: accountId "A1" with goToMakePayment false gives cardId "A1" and accountId null.
     * With goToMakePayment true, both are "A1". A null accountId gives cardId "".
     */
    fun buildOpenBarclaysFlow(
        accountId: String? = null,
        goToMakePayment: Boolean = false,
        barclaysEnvironment: BarclaysEnvironment,
        brandMarketHeader: String,
    ) : OpenBarclaysFlowModel {
        return openBarclaysFlowMapper.createFlowModel(
        cardId = accountId ?: "",
        accountId = if (goToMakePayment) accountId else null,
        barclaysEnvironment = barclaysEnvironment,
        currentBrandPrefix = BrandConfig.getDefault().getBrandCode(),
        brandMarketHeader = brandMarketHeader
        )
    }

    /**
     * The retry lambda is stored with the error in retryErrorHandler, whose events are exposed
     * through errorEvents.
     */
    fun handleErrorWithRetry(error: ApiError, retryAction: () -> Unit) {
        retryErrorHandler.postError(error, retryAction)
    }

    override suspend fun switchBrand(brand: String) {
        analytics.switchBrand(brand)
    }


    /**
     * Used only for GenericError in the shown code. The error and its retry go to errorRouter and
     * surface through getErrorEventsFlow.
     */
    fun showErrorWithRetry(error: ApiError, retryAction: () -> Unit) {
        errorRouter.showError(error, retryAction)
    }
}
