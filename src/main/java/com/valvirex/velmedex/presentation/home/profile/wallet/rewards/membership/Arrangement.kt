/*
 * Serves the membership rewards screen. It builds membership items from a wallet plus a shipping
 * threshold read from key-value content, and turns benefit URLs and card-apply choices into
 * navigation events. Each event stream is a private SingleLiveData exposed read-only as LiveData.
 * Every WalletActions call is forwarded to one WalletAnalyticsTracker. Tracking and URL
 * observation run on the injected dispatcher, while item loading stays on the viewModelScope
 * default.
 */
package com.valvirex.velmedex.presentation.home.profile.wallet.rewards.membership

import app.keyvalue.AmsKeyValueInteractor
import app.analytics.storage.AnalyticsStorage
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valvirex.velmedex.domain.ams.model.AmsSupportedKeys
import com.valvirex.velmedex.domain.home.shared.wallet.model.Wallet
import com.valvirex.velmedex.presentation.home.profile.wallet.rewards.membership.model.MembershipItem
import com.valvirex.velmedex.presentation.home.shared.CardApplyDataHelperImpl
import app.savings3.SavingsFeatureToggles
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.session.SingleLiveData
import app.core.util.postOrSetValue
import app.membership.tracker.MembershipItemsMapper
import app.wallet.ui.WalletActions
import app.wallet.ui.WalletAnalyticsTracker
import wallet.service.WalletManager

/**
 * The dispatcher defaults to Dispatchers.IO and can be replaced by a caller. Only the membership
 * tracking launch and the benefits URL collection use it.
 */
class Arrangement(
    private val amsKeyValueLocalContentUseCase: AmsKeyValueInteractor,
    private val walletUseCase: WalletManager,
    private val myRewardsMembershipUiMapper: MembershipItemsMapper,
    analyticsService: AnalyticsStorage,
    private val walletFeatureFlagsHelper: SavingsFeatureToggles,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) : ViewModel(), WalletActions {

    /**
     * The analytics service is used only to build this delegate and is not kept as a property.
     */
    private val analyticsDelegate = WalletAnalyticsTracker(
        analyticsService = analyticsService,
    )

    /**
     * Key of the loyalty shipping threshold; the value defaults to 50 when it is not found.
     */
    private val shippingThresholdKey = AmsSupportedKeys.VALUE_LOYALTY_SHIPPING_THRESHOLD

    /**
     * This is the private writable source; screens observe membershipItems, which is the same
     * object typed as LiveData.
     */
    private val membershipItemsData = SingleLiveData<List<MembershipItem>>()
    val membershipItems: LiveData<List<MembershipItem>> = membershipItemsData

    /**
     * Both event types in RecoverPasswordEvent travel on this single stream.
     */
    private val navigationEvents = SingleLiveData<RecoverPasswordEvent>()
    val navigationEventsLiveData: LiveData<RecoverPasswordEvent> = navigationEvents

    private val urlData = SingleLiveData<String>()
    val urlEvents: LiveData<String> = urlData

    /**
     * Load membership items based on the current wallet.
     */
    fun loadMembershipItems(
        wallet: Wallet,
    ) {
        viewModelScope.launch {
            // A null model and a model without the key both fall back to the string "50". For
            // example, if fetch returns a model whose getValue gives null for this key, the mapper
            // receives "50".
            val shippingThresholdModel = amsKeyValueLocalContentUseCase.fetch(shippingThresholdKey)
            val shippingThreshold = shippingThresholdModel?.getValue(shippingThresholdKey) ?: "50"

            // Each call replaces the whole list with the mapper's result for the given wallet.
            membershipItemsData.postOrSetValue(
                myRewardsMembershipUiMapper.buildMembershipItems(
                    wallet = wallet,
                    thresholdValue = shippingThreshold,
                ),
            )
        }
    }

    /**
     * Continue with the card apply flow from the selected entry point.
     */
    fun onContinueCardApply(comingFromType: CardApplyDataHelperImpl.ComingFromType) {
        // Tracking is launched as its own coroutine and not awaited, so the navigation event below
        // is set before tracking finishes.
        launchMembershipTracking()
        // This assigns value directly rather than posting, so it must be called on the main
        // thread, as LiveData requires.
        navigationEvents.value = RecoverPasswordEvent.OnContinueCardApply(comingFromType)
    }

    /**
     * Observe the benefits URL and emit a web view event for every URL found.
     * Once the observation ends, the rewards details are tracked.
     */
    fun observeBenefitsUrl() {
        viewModelScope.launch {
            // Collection runs on the dispatcher, which may be a background thread, so emissions go
            // through postOrSetValue instead of value.
            withContext(dispatcher) {
                amsKeyValueLocalContentUseCase.observe(
                    filter = AmsSupportedKeys.URL_WALLET_MEMBERSHIP_BENEFITS_KEY,
                ).collect {
                    // Null emissions, and values that lack the benefits key, produce no event.
                    it?.let {
                        it.getValue(AmsSupportedKeys.URL_WALLET_MEMBERSHIP_BENEFITS_KEY)?.let { url ->
                            navigationEvents.postOrSetValue(
                                RecoverPasswordEvent.OnGoToWebView(url),
                            )
                        }
                    }
                }
                // This line is reached only after the flow completes normally. If the flow never
                // completes, or the scope is cancelled first, rewards details are never tracked.
                trackWalletRewardsDetails()
            }
        }
    }

    /**
     * Launch the membership tracking in a coroutine.
     */
    private fun launchMembershipTracking() = viewModelScope.launch(dispatcher) {
        // Runs on the dispatcher and returns a Job, which onContinueCardApply ignores.
        trackMembership(walletUseCase)
    }

    private suspend fun trackWalletRewardsDetails() {
        trackRewardsDetails(walletUseCase)
    }

    /**
     * Takes the manager as a parameter rather than reading the field; the internal launchers pass
     * the injected walletUseCase.
     */
    suspend fun trackMembership(walletUseCase: WalletManager) {
        analyticsDelegate.trackMembership(walletUseCase)
    }

    suspend fun trackRewardsDetails(walletUseCase: WalletManager) {
        analyticsDelegate.trackRewardsDetails(walletUseCase)
    }

    /**
     * Each WalletActions override from here down passes its arguments unchanged to the delegate
     * and adds no logic of its own.
     */
    override suspend fun deleteWalletCard(walletUseCase: WalletManager) {
        analyticsDelegate.deleteWalletCard(walletUseCase)
    }

    override suspend fun setDefaultWalletCard(walletUseCase: WalletManager) {
        analyticsDelegate.setDefaultWalletCard(walletUseCase)
    }

    override suspend fun refreshWallet(walletUseCase: WalletManager) {
        analyticsDelegate.refreshWallet(walletUseCase)
    }

    override suspend fun switchBrand(brand: String) {
        analyticsDelegate.switchBrand(brand)
    }

    override fun showSnackbarMessage(action: Int) {
        analyticsDelegate.showSnackbarMessage(action)
    }

    override suspend fun updateWalletCard(walletUseCase: WalletManager) {
        analyticsDelegate.updateWalletCard(walletUseCase)
    }

    override suspend fun saveWalletCard(walletUseCase: WalletManager) {
        analyticsDelegate.saveWalletCard(walletUseCase)
    }

    override fun showErrorDialog(action: Int) {
        analyticsDelegate.showErrorDialog(action)
    }

    override suspend fun addWalletCard(walletUseCase: WalletManager) {
        analyticsDelegate.addWalletCard(walletUseCase)
    }

    override fun trackPageView(pageType: String, pageName: String) {
        analyticsDelegate.trackPageView(pageType, pageName)
    }

    override suspend fun removeWalletCard(walletUseCase: WalletManager) {
        analyticsDelegate.removeWalletCard(walletUseCase)
    }

    override fun showMessage(action: Int) {
        analyticsDelegate.showMessage(action)
    }

    override fun trackPageEvent(pageType: String, pageName: String) {
        analyticsDelegate.trackPageEvent(pageType, pageName)
    }

    override suspend fun loadWallet() {
        analyticsDelegate.loadWallet()
    }

    override fun dismissDialog() {
        analyticsDelegate.dismissDialog()
    }

    /**
     * OnGoToWebView is emitted by observeBenefitsUrl, and OnContinueCardApply by
     * onContinueCardApply.
     */
    sealed class RecoverPasswordEvent {
        data class OnGoToWebView(val url: String) : RecoverPasswordEvent()
        data class OnContinueCardApply(val comingFromType: CardApplyDataHelperImpl.ComingFromType) :
            RecoverPasswordEvent()
    }
}
