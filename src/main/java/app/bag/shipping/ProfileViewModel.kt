/*
 * Holds profile-screen state for sign-in outcomes, URL opening and account logged status. Every
 * SessionAnalytics override forwards to one call on a single SessionAnalyticsTracker built from
 * the analytics storage. The selected tab index is kept in SavedStateHandle, so it survives
 * process recreation.
 */
package app.bag.shipping

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.session.AccountSessionCoordinator
import app.account.session.LoggedStatusResolver
import app.analytics.storage.AnalyticsStorage
import app.core.util.postOrSetValue
import app.flags.StateFacade
import app.keystore.KeyStoreCipher
import app.session.SingleLiveData
import analytics.SessionAnalytics
import com.valvirex.velmedex.domain.home.profile.account.model.Account
import com.valvirex.velmedex.domain.home.account.model.AccountLoggedStatus
import com.valvirex.velmedex.presentation.session.profile.SessionAnalyticsTracker
import kotlinx.coroutines.launch
import wallet.service.WalletManager

internal class ProfileViewModel(
    private val valueCenterFlagUseCase: StateFacade,
    private val accountUseCase: AccountSessionCoordinator,
    analyticsService: AnalyticsStorage,
    private val savedStateHandle: SavedStateHandle
) : ViewModel(), SessionAnalytics {

    private val profileDelegate = SessionAnalyticsTracker(analyticsService)
    /**
     * A plain MutableLiveData replays its latest value to each new observer, so a sign-in result
     * is seen again on re-subscription unless a later event such as ClearedEvent replaces it.
     */
    private val registrationEvents = MutableLiveData<ProfileViewModel.SignInEvent>()
    private val urlTitleEvents = SingleLiveData<Pair<String, String>>()
    private val loggedStatusEvents = SingleLiveData<AccountLoggedStatus>()

    /**
     * Carries an error message resource id, an existing account, or a data-less cleared marker.
     */
    sealed class SignInEvent {
        data class OnAutomaticSignInError(val errorMessageId: Int) : SignInEvent()
        data class OnExistingUser(val account: Account) : SignInEvent()
        object ClearedEvent : SignInEvent()
    }

    fun getUrlTitleEvents(): LiveData<Pair<String, String>> = urlTitleEvents

    /**
     * Only hands the account, first name and cipher to the tracker; this method starts no sign-in
     * itself.
     */
    override fun autoSignIn(account: com.valvirex.velmedex.domain.home.profile.account.model.Account, firstName: String, encryptionHelper: KeyStoreCipher) {
        profileDelegate.trackAccountData(account, firstName, encryptionHelper)
    }

    fun getRegistrationEvents(): LiveData<SignInEvent> {
        return registrationEvents
    }

    fun getLoggedStatus(): LiveData<AccountLoggedStatus> {
        return loggedStatusEvents
    }

    /**
     * Returns 0 when no position was saved; the key must match the one written in
     * setCurrentTabPosition.
     */
    fun getCurrentTabPosition(): Int {
        return savedStateHandle["currentTabPosition"] ?: 0
    }

    /**
     * Publishes only when both the fetched account and its userLoggedStatus are non-null;
     * otherwise observers get nothing, not a default.
     */
    fun loadAccountLoggedStatus() {
        viewModelScope.launch {
            val currentAccount = accountUseCase.fetchAccount()
            currentAccount?.let {
                it.userLoggedStatus?.let { loggedStatus: AccountLoggedStatus ->
                    loggedStatusEvents.postOrSetValue(loggedStatus)
                }
            }
        }
    }

    /**
     * With the default title, openUrl(url) emits Pair(url, "").
     */
    fun openUrl(url: String, title: String = "") {
        urlTitleEvents.postOrSetValue(Pair(url, title))
    }

    fun emitError(errorMessageId: Int) {
        registrationEvents.postOrSetValue(SignInEvent.OnAutomaticSignInError(errorMessageId))
    }

    /**
     * Publishes the event first, then applies the screen type (null becomes "") and sets auto to
     * true. This runs for every event passed in, ClearedEvent included.
     */
    fun emitRegistration(registrationEvent: SignInEvent, screenType: String?) {
        registrationEvents.postOrSetValue(registrationEvent)
        valueCenterFlagUseCase.applyState(screenType ?: "")
        valueCenterFlagUseCase.setAuto(true)
    }

    fun setCurrentTabPosition(position: Int) {
        savedStateHandle.set("currentTabPosition", position)
    }

    override fun clearSession() {
        profileDelegate.trackDismiss()
    }

    override fun reset() {
        profileDelegate.trackSessionStart()
    }

    /**
     * The resolver is supplied per call rather than injected.
     */
    override suspend fun checkSignedInStatus(
        screenType: String?,
        signedInStatusUseCase: LoggedStatusResolver,
    ) {
        profileDelegate.trackSignInCta(screenType, signedInStatusUseCase)
    }

    fun emitExistingUser(account: Account) {
        registrationEvents.postOrSetValue(SignInEvent.OnExistingUser(account))
    }

    /**
     * Like the overrides below, this maps to exactly one tracker method whose name may differ from
     * the override's name, so check the target before changing analytics.
     */
    override fun trackTab(item: Int?) {
        profileDelegate.onTabSelected(item)
    }

    override fun trackPage(pageType: String, pageName: String) {
        profileDelegate.trackPageView(pageType, pageName)
    }

    override fun trackPageView(pageType: String, pageName: String) {
        profileDelegate.trackPageExit(pageType, pageName)
    }

    override fun setBrand(brandApp: String) {
        profileDelegate.trackBrandApp(brandApp)
    }

    override fun trackBrandPage(brandApp: String, pageName: String) {
        profileDelegate.trackBrandPage(brandApp, pageName)
    }

    override fun trackItem(item: Int?, screen: String?) {
        profileDelegate.trackTabChosen(item, screen)
    }

    override fun trackEvent(brandApp: String, pageName: String) {
        profileDelegate.trackBrandClick(brandApp, pageName)
    }

    override fun trackAction(brandApp: String, pageName: String) {
        profileDelegate.trackBrandView(brandApp, pageName)
    }

    override fun trackScreen(brandApp: String, pageName: String) {
        profileDelegate.trackPageStarted(brandApp, pageName)
    }

    /**
     * The coordinator passed in, not the injected accountUseCase, is the one handed to the
     * tracker.
     */
    override suspend fun refreshAccount(accountUseCase: AccountSessionCoordinator) {
        profileDelegate.trackNoBiometric(accountUseCase)
    }

    override fun trackPageLoad(pageType: String, pageName: String) {
        profileDelegate.trackPageEnd(pageType, pageName)
    }

    override suspend fun loadWallet(walletUseCase: WalletManager) {
        profileDelegate.trackWalletStatus(walletUseCase)
    }
}
