/*
 * AccountViewModel turns the signed-in state of the user into read-only state flows for an account
 * screen. loadAccount sorts the fetched account into an AccountState, and handleAccountState then
 * sets up the screen for it. Logged-in or recognized users get the card shimmer, a personalized
 * header and, when the flag is on, active orders; everyone else gets a generic header and an empty
 * order list. Biometric enrollment moves through several calls in order: onBiometricsSwitch, then
 * onPasswordResult, then onBiometricEncryptionStatus, each handing the next step to the UI through
 * actionState. The UI must clear that action with resetActionState.
 */
package account

import app.wallet3.BarclaysCardWalletMapper
import app.wallet3.EditAccountTextProvider
import account.ui.AccountUiMapper
import app.account.session.AccountSessionCoordinator
import profile.account.state.ActiveOrderState
import profile.account.state.HeaderState
import profile.account.state.TierStatusState
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Failure
import com.valvirex.velmedex.barclays.domain.utils.result.Result
import com.valvirex.velmedex.barclays.domain.utils.result.Success
import wallet.barclays.launch.BarclaysFlowModelFactory
import biometric.BiometricCryptoController.EncryptionResult
import app.auth.BiometricPreferences
import app.core.Brand
import app.ui.BrandConfig
import disposables.DisposableHolder
import feedback.FeedbackUrlUseCase
import app.dravanix.BeltatoBridge
import app.dravanix.BeltatoTracker
import app.analytics4.NewRelicTracker
import monitoringevents.AnalyticsEvent
import myorders.MyOrdersInteractor
import orderdates.MyOrdersDateUtils
import personalization.PersonalizationService
import resiliency.ErrorTriggerSource
import resiliency.ErrorTriggerViewModel
import resiliency.RetryableError
import android.text.Spannable
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valvirex.velmedex.domain.home.profile.account.model.Account
import com.valvirex.velmedex.domain.home.profile.account.myorders.model.PurchaseHistory
import com.valvirex.velmedex.domain.home.shared.wallet.model.Wallet
import com.valvirex.velmedex.framework.profile.account.ProfileFeatureFlagsHelper
import com.valvirex.velmedex.presentation.home.profile.account.model.AccountWalletUiModel
import com.valvirex.velmedex.presentation.home.profile.account.newAccountDesign.model.OnAccountRedesignLoyaltyInformation
import com.valvirex.velmedex.presentation.home.profile.wallet.barclays.OpenBarclaysFlowModel
import com.valvirex.velmedex.presentation.home.shared.WalletItem
import com.valvirex.velmedex.presentation.home.shared.model.BarclaysCardsModel
import com.valvirex.velmedex.presentation.session.profile.signin.password.biometrics.PasswordForBiometricsBottomSheetFragment.PasswordForBiometricsResult
import com.valvirex.wallet.barclays.domain.utils.model.BarclaysEnvironment
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import java.util.Calendar

/**
 * Error events come from a private ErrorTriggerViewModel created here, so the errors this class
 * forwards all come from that one instance.
 */
class AccountViewModel(
    private val accountUseCase: AccountSessionCoordinator,
    private val feedbackUrlUseCase: FeedbackUrlUseCase,
    private val myOrdersUseCase: MyOrdersInteractor,
    private val accountAnalytics: AccountTracking,
    private val editAccountMapper: EditAccountTextProvider,
    private val profileFeatureFlags: ProfileFeatureFlagsHelper,
    private val barclaysCardMapper: BarclaysCardWalletMapper,
    private val openBarclaysFlowMapper: BarclaysFlowModelFactory,
    private val biometricPrefs: BiometricPreferences,
    private val newRelicClient: NewRelicTracker,
    private val accountRedesignUiMapper: AccountUiMapper,
    private val myOrdersDateUtils: MyOrdersDateUtils,
    private val personalizationService: PersonalizationService,
) : ViewModel(), ErrorTriggerSource, BeltatoTracker by BeltatoBridge() {

    private val compositeDisposable = DisposableHolder()
    private val errorTriggerViewModel = ErrorTriggerViewModel()

    /**
     * Kept private and never exposed; it holds the last classification, which handleAccountState
     * acts on.
     */
    private val _accountState = MutableStateFlow<AccountState>(AccountState.Idle)
    private val accountState: StateFlow<AccountState> = _accountState

    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> get() = _isLoading

    /**
     * With no replay and no buffer, an emit that happens while nothing is collecting is dropped,
     * so the UI must be collecting before loadPageName is called.
     */
    private val _pageNameEvents = MutableSharedFlow<String>()
    val pageNameEvents: SharedFlow<String> = _pageNameEvents

    /**
     * Replaced only when a non-empty card list arrives; an empty card model leaves the previous
     * items in place.
     */
    private val _walletModels = MutableStateFlow<List<AccountWalletUiModel>>(emptyList())
    val walletModels: StateFlow<List<AccountWalletUiModel>> = _walletModels
    /**
     * The brand is looked up on first use and then reused for every later getBrandConfig call.
     */
    private val brandConfig = lazy { BrandConfig.getDefault().getBrand() }

    /**
     * Holds a one-shot command until resetActionState runs. StateFlow skips equal values, so
     * setting the same data object twice without a reset does not trigger the UI again.
     */
    private val _actionState = MutableStateFlow<AccountAction>(AccountAction.Idle)
    val actionState: StateFlow<AccountAction> get() = _actionState

    /**
     * Starts as Idle and is not filled from biometricPrefs here; it changes only through the
     * switch, password and encryption callbacks.
     */
    private val _biometricsStatus = MutableStateFlow<BiometricsStatus>(BiometricsStatus.Idle)
    val biometricsStatus: StateFlow<BiometricsStatus> get() = _biometricsStatus

    private val _editAccountState = MutableStateFlow<HeaderState>(HeaderState.Idle)
    val editAccountState: StateFlow<HeaderState> get() = _editAccountState

    /**
     * Starts hidden; only the logged-in or recognized branch of handleAccountState shows the
     * shimmer.
     */
    private val _barclaysStatus = MutableStateFlow<TierStatusState>(TierStatusState.HideShimmerTierStatus)
    val barclaysStatus: StateFlow<TierStatusState> get() = _barclaysStatus

    private val _loyaltyInfo = MutableStateFlow<OnAccountRedesignLoyaltyInformation>(OnAccountRedesignLoyaltyInformation.Idle)
    val loyaltyInfo: StateFlow<OnAccountRedesignLoyaltyInformation> get() = _loyaltyInfo

    private val _purchaseHistory = MutableStateFlow<List<ActiveOrderState>>(emptyList())
    val purchaseHistory: StateFlow<List<ActiveOrderState>> get() = _purchaseHistory

    /**
     * Read fresh from the use case on every access, not cached.
     */
    val feedbackUrl: String get() = feedbackUrlUseCase.getFeedbackUrl()

    override val errorEvents: LiveData<RetryableError> get() = errorTriggerViewModel.errorEvents

    fun loadPageName() {
        // A coroutine is needed because emit on a shared flow is a suspending call.
        viewModelScope.launch { _pageNameEvents.emit(editAccountMapper.getPageName()) }
    }

    private fun getBrandConfig(): Brand = brandConfig.value

    fun resetLoyaltyInfo() {
        _loyaltyInfo.value = OnAccountRedesignLoyaltyInformation.Idle
    }

    private fun resetBiometrics() {
        _biometricsStatus.value = BiometricsStatus.BiometricsDisabled
        biometricPrefs.setBiometricEnabled(false)
    }

    /**
     * A null account fails both safe-call checks (null == true is false), so it becomes
     * OnNotLoggedUser. Example: a recognized but not logged-in user still gets
     * OnLoggedOrRecognizedUser with the edit-account text.
     */
    fun loadAccount() {
        viewModelScope.launch {
            val account = accountUseCase.fetchAccount()
            _accountState.value = if (account?.isUserLoggedIn() == true || account?.isUserAuthenticatedRecognized() == true) {
                AccountState.OnLoggedOrRecognizedUser(account, editAccountMapper.getEditAccountInfoText())
            } else {
                AccountState.OnNotLoggedUser
            }
            // The state is passed in only after it is stored, so the flow and the UI setup always
            // agree.
            handleAccountState(_accountState.value)
            if (profileFeatureFlags.isBuyItAgainEnabled()) {
                trackBuyItAgainVariation()
            }
        }
    }

    /**
     * Called both from the UI and from loadPersonalization, so the flag is checked on each path.
     */
    fun loadActiveOrdersIfEnabled() {
        if (profileFeatureFlags.isActiveOrderTileEnabled()) {
            loadActiveOrders()
        }
    }

    private fun loadActiveOrders() {
        viewModelScope.launch {
            // Each emitted Result goes to PurchaseHistoryCollector, which either maps the orders
            // or clears the list.
            myOrdersUseCase.getPurchaseHistoryByDate(
                profileFeatureFlags.shouldIncludeFactoryOrders(),
                profileFeatureFlags.shouldIncludeStoreOrders(),
                0,
                3,
                myOrdersDateUtils.getStartDate(),
                myOrdersDateUtils.getEndDate()
            ).collect(PurchaseHistoryCollector())
        }
    }

    private fun handleAccountState(accountState: AccountState) {
        // Resetting to Idle first stops the previous user's header from showing while the new one
        // is built.
        _editAccountState.value = HeaderState.Idle
        when (accountState) {
            is AccountState.OnLoggedOrRecognizedUser -> {
                // The shimmer is shown only for logged-in or recognized users. It is hidden again
                // when the card data arrives.
                showBarclaysLoading()
                loadPersonalization()
            }
            AccountState.OnNotLoggedUser, AccountState.OnSignOutUser -> {
                updateEditAccount(getBrandConfig())
            }
            AccountState.Idle -> { /* no-op */ }
        }
    }

    /**
     * The hour is read when the call is made, not when the coroutine runs. At 14:xx the mapper
     * receives 14 even if the service answers after 15:00.
     */
    private fun loadPersonalization() {
        val currentHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
        viewModelScope.launch {
            val personalizationInfo = personalizationService.getPersonalizationInfo()
            _editAccountState.value = accountRedesignUiMapper.getPersonalizedHeaderUiModel(
                personalizationInfo,
                currentHour,
                getBrandConfig()
            )
        }.also {
            // This runs right after the launch, not after personalization finishes, so orders and
            // the header load at the same time.
            loadActiveOrdersIfEnabled()
        }
    }

    /**
     * Clearing the history here stops a signed-out or anonymous view from showing the previous
     * user's orders.
     */
    private fun updateEditAccount(brand: Brand) {
        viewModelScope.launch {
            _purchaseHistory.value = emptyList()
            _editAccountState.value = accountRedesignUiMapper.getHeaderUiModel(brand)
        }
    }

    private fun trackBuyItAgainVariation() {
        // Exposure is tracked only when the flag helper returns a variation; null means no event.
        profileFeatureFlags.getBuyItAgainAbTestingVariation()?.let { variation ->
            accountAnalytics.trackExperimentExposure(getBrandConfig().brandShortName, variation)
        }
    }

    /**
     * Sign-out follows the same branch as a not-logged user. The card shimmer and wallet models
     * are not touched here.
     */
    fun resetAccountState() {
        _accountState.value = AccountState.OnSignOutUser
        handleAccountState(accountState.value)
    }

    private fun showBarclaysLoading() {
        _barclaysStatus.value = TierStatusState.ShowShimmerTierStatus
    }

    fun onBarclaysCardsModel(barclaysCardsModel: BarclaysCardsModel) {
        viewModelScope.launch {
            // With no cards the wallet list keeps its old value, but the shimmer below is still
            // hidden, so loading always ends.
            if (barclaysCardsModel.cards.isNotEmpty()) {
                val walletItems = barclaysCardMapper
                    .buildWalletItems(barclaysCardsModel, getBrandConfig().brandShortName)
                    .map { AccountWalletUiModel.BarclaysCardUiModel(it) }
                _walletModels.value = walletItems
            }
            _barclaysStatus.value = TierStatusState.HideShimmerTierStatus
        }
    }

    fun onPurchaseHistory(myOrders: List<PurchaseHistory>) {
        // An empty list skips the mapper and publishes an empty list directly.
        val orders = if (myOrders.isNotEmpty()) accountRedesignUiMapper.mapOrders(myOrders, getBrandConfig()) else emptyList()
        _purchaseHistory.value = orders
    }

    fun onWalletItemAction(action: Int, item: WalletItem?, barclaysEnvironment: BarclaysEnvironment, brandMarketHeader: String) {
        val barclaysCardItem = item as? WalletItem.BarclaysCardItem
        // When the item is null or is not a card item, the id falls back to an empty string and no
        // account id is passed.
        val itemId = barclaysCardItem?.id ?: ""
        // The account id goes to the flow model only for action 14 with a card item; every other
        // action gets null.
        val barclaysId = if (action == 14 && barclaysCardItem != null) {
            barclaysCardItem.accountId
        } else {
            null
        }
        _actionState.value = AccountAction.NavigateToBarclays(
            openBarclaysFlowMapper.createFlowModel(
                itemId,
                barclaysId,
                barclaysEnvironment,
                BrandConfig.getDefault().getBrand().brandShortName,
                brandMarketHeader
            )
        )
    }

    fun onBiometricsSwitch(switchValue: Boolean) {
        // Turning the switch on only asks for the password sheet; nothing is stored until
        // encryption succeeds. Turning it off disables biometrics at once and records an
        // auth-state event.
        if (switchValue) {
            _actionState.value = AccountAction.ShowPasswordForBiometricsBottomSheet
        } else {
            resetBiometrics()
            newRelicClient.recordEvent(AnalyticsEvent.AuthStateEvent("Biometrics enrollment", "disabled"))
        }
    }

    fun onBiometricEncryptionStatus(biometricEncryptionStatus: EncryptionResult) {
        // On success the preference is saved before the status is published, so anyone reacting to
        // BiometricsEnabled reads a stored true.
        if (biometricEncryptionStatus == EncryptionResult.Succeeded) {
            biometricPrefs.setBiometricEnabled(true)
            _biometricsStatus.value = BiometricsStatus.BiometricsEnabled
        } else {
            // On Error, BiometricsError is set and then resetBiometrics overwrites it with
            // BiometricsDisabled in the same call, so the final value is BiometricsDisabled. Any
            // other non-success result goes straight to disabled.
            if (biometricEncryptionStatus is EncryptionResult.Error) {
                _biometricsStatus.value = BiometricsStatus.BiometricsError
            }
            resetBiometrics()
        }
    }

    fun resetActionState() {
        _actionState.value = AccountAction.Idle
    }

    fun onPasswordResult(bottomSheetResult: PasswordForBiometricsResult) {
        // Every outcome except Success turns biometrics off and picks the next action. Success
        // keeps enrollment pending and passes the password to the prompt; its encryption result
        // comes back through onBiometricEncryptionStatus.
        when (bottomSheetResult) {
            is PasswordForBiometricsResult.CancelledByUser, PasswordForBiometricsResult.CancelledByError -> {
                resetBiometrics()
                _actionState.value = AccountAction.Idle
            }
            is PasswordForBiometricsResult.ResetPasswordNeeded -> {
                resetBiometrics()
                _actionState.value = AccountAction.PasswordResetNeeded
            }
            is PasswordForBiometricsResult.Error -> {
                resetBiometrics()
                _actionState.value = AccountAction.ShowPasswordForBiometricsGenericError
            }
            is PasswordForBiometricsResult.Success -> {
                _actionState.value = AccountAction.ShowBiometricsPrompt(bottomSheetResult.password)
            }
        }
    }

    private fun showPromoCode(onPromoCodeTapped: (String) -> Unit) {
        viewModelScope.launch {
            // The mapper builds the loyalty model from the wallet and offers stored by
            // onWalletPromo, so it must run after those updates.
            _loyaltyInfo.value = accountRedesignUiMapper.getLoyaltyUiModel(getBrandConfig(), profileFeatureFlags.isBonusCashEnabledInAccount(), onPromoCodeTapped)
        }
    }

    fun onWalletPromo(wallet: Wallet, onPromoCodeTapped: (String) -> Unit) {
        // The wallet is stored on every call. Offers and the loyalty model are updated only when
        // the redesign loyalty flag is on; otherwise loyaltyInfo keeps its current value.
        accountRedesignUiMapper.updateWallet(wallet)
        if (profileFeatureFlags.shouldShowLoyaltyInProfileRedesign()) {
            accountRedesignUiMapper.updateOffers(wallet.offers)
            showPromoCode(onPromoCodeTapped)
        }
    }

    /**
     * Status of biometric enrollment. Idle appears only before the first change, since the other
     * callbacks set Enabled, Disabled or Error.
     */
    sealed class BiometricsStatus {
        data object Idle : BiometricsStatus()
        data object BiometricsEnabled : BiometricsStatus()
        data object BiometricsDisabled : BiometricsStatus()
        data object BiometricsError : BiometricsStatus()
    }

    /**
     * One-shot UI commands published through actionState. Idle means there is nothing to handle.
     */
    sealed class AccountAction {
        data object Idle : AccountAction()
        data object ShowPasswordForBiometricsBottomSheet : AccountAction()
        data object ShowPasswordForBiometricsGenericError : AccountAction()
        data object PasswordResetNeeded : AccountAction()
        /**
         * Carries the password from the sheet to the biometric prompt step.
         */
        data class ShowBiometricsPrompt(val password: String) : AccountAction()
        data class NavigateToBarclays(val openBarclaysFlowModel: OpenBarclaysFlowModel) : AccountAction()
    }

    /**
     * How loadAccount or resetAccountState classified the user. OnSignOutUser is set only by
     * resetAccountState.
     */
    sealed class AccountState {
        data object Idle : AccountState()
        data object OnNotLoggedUser : AccountState()
        data object OnSignOutUser : AccountState()
        data class OnLoggedOrRecognizedUser(val account: Account, val editAccountSpannable: Spannable) : AccountState()
    }

    /**
     * An inner class so it can write _purchaseHistory. A Failure clears the list instead of
     * keeping the earlier orders.
     */
    private inner class PurchaseHistoryCollector : FlowCollector<Result<List<PurchaseHistory>, ApiError>> {
        override suspend fun emit(value: Result<List<PurchaseHistory>, ApiError>) {
            when (value) {
                is Success -> onPurchaseHistory(value.data)
                is Failure -> _purchaseHistory.value = emptyList()
            }
        }
    }
}
