/*
 * Builds the account home from one AccountViewModel plus the activity-wide WalletSharedViewModel.
 * onViewCreated sets up four lists, collects the view model's flows while the view is at least
 * STARTED, forwards wallet data into the view model, and then asks it to load the page name and
 * the account. Each header state rebuilds the option list for a shopper who is signed in or a
 * guest. Click handlers are passed as callback objects constructed with this fragment. Actions are
 * reset in the view model once handled, and the biometrics switch passes through a password sheet,
 * the view model and the crypto controller.
 */
package com.valvirex.velmedex.presentation.home.profile.account.newAccountDesign

import account.AccountViewModel
import account.options.AccountOptionsAdapter
import account.options.PurchaseHistoryAdapter
import account.options2.AccountOptionsProvider
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import account.data2.AccountMapper
import account.data2.AccountRepository
import com.valvirex.velmedex.presentation.session.profile.signin.SessionDependencies
import app.account.loyalty.LoyaltyInfoAdapter
import app.wallet3.EditAccountTextProvider
import app.ui.util.requestNotificationPermission
import biometric.BiometricCryptoController
import app.ui.BrandConfig
import app.ui.toBarclaysEnvironment
import com.valvirex.velmedex.domain.home.profile.account.model.Account
import com.valvirex.velmedex.framework.room.VelmedexDatabase
import com.valvirex.mobile.gap.R
import com.valvirex.velmedex.config.VelmedexConfig
import com.valvirex.velmedex.framework.preferences.impl.BiometricsPreferences
import com.valvirex.velmedex.framework.profile.account.ProfileFeatureFlagsHelperImpl
import com.valvirex.velmedex.presentation.home.profile.account.AccountFragmentBiometricsHandler
import com.valvirex.velmedex.presentation.home.profile.account.AccountFragmentNavigationHandler
import com.valvirex.velmedex.presentation.home.profile.account.model.AccountWalletUiModel
import com.valvirex.velmedex.presentation.home.profile.account.newAccountDesign.model.OnAccountRedesignLoyaltyInformation
import com.valvirex.velmedex.presentation.home.profile.wallet.rewards.redeem.MyRewardsEarnsAndRedeemBarcodeDialogFragment
import com.valvirex.velmedex.presentation.home.shared.WalletItem
import com.valvirex.velmedex.presentation.home.shared.viewmodel.WalletSharedViewModel
import com.valvirex.velmedex.presentation.home.wallet.WalletItemAdapter
import com.valvirex.velmedex.presentation.session.profile.signin.password.biometrics.PasswordForBiometricsBottomSheetFragment
import kotlinx.coroutines.launch
import profile.account.state.HeaderState
import tracking.LauncherHolder
import wallet.barclays.launch.BarclaysFlowLauncher

/**
 * The account home (myAccountFragment): the greeting header (signed in: name, tier and rewards from the
 * personalization service; guest: the sign-in invitation), the active orders of the last days, and the option
 * list. Signed-in shoppers get the full list, guests the reduced one. Options open the screens the graph holds.
 */
class AccountFragment : Fragment(R.layout.fragment_account) {

    /**
     * The factory receives requireContext when viewModels first resolves, which happens on first
     * access after attachment.
     */
    private val viewModel: AccountViewModel by viewModels { AccountViewModelFactory(requireContext()) }
    /**
     * Its adapter is replaced each time showOptions runs, so the option rows are rebuilt rather
     * than updated in place.
     */
    private lateinit var optionsList: RecyclerView
    private lateinit var ordersAdapter: PurchaseHistoryAdapter
    /**
     * The last signed-in state given to showOptions. The password-result and biometrics paths
     * reuse it to rebuild the same variant of the list.
     */
    private var signedIn = false

    /** The wallet the Wallet tab shows (activity scope): its store cards and bonus cash feed the tiles below. */
    private val walletViewModel: WalletSharedViewModel by activityViewModels()
    /**
     * Created with the fragment but initialized in onViewCreated. Its availability check feeds the
     * signed-in options, and encryption results go to the callback passed at initialization.
     */
    private val biometrics = BiometricCryptoController()
    /**
     * These adapters are fields, so they outlive a view recreation and are attached again to the
     * new RecyclerViews in onViewCreated.
     */
    private val walletAdapter = WalletItemAdapter(WalletItemClickCallback(this))
    private val loyaltyAdapter = LoyaltyInfoAdapter(
        WalletNavigationCallback(this),
        ShowCodeBarCallback(this),
        EarnAndRedeemNavigationCallback(this),
        EarnAndRedeemNavigationRef(this)
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        optionsList = view.findViewById(R.id.recycler_account_options)
        optionsList.layoutManager = LinearLayoutManager(requireContext())
        ordersAdapter = PurchaseHistoryAdapter(
            PurchaseHistoryBannerCallback(this),
            TrackOrderPurchaseHistoryCallback(this),
            ViewAllPurchaseHistoryCallback(this),
            false
        )
        view.findViewById<RecyclerView>(R.id.recycler_account_active_orders).apply {
            // Active orders and loyalty cards scroll horizontally; the wallet and the options
            // scroll vertically.
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            adapter = ordersAdapter
        }
        view.findViewById<RecyclerView>(R.id.recycler_account_wallet).apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = walletAdapter
        }
        view.findViewById<RecyclerView>(R.id.recycler_account_loyalty).apply {
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            adapter = loyaltyAdapter
        }
        val greeting = view.findViewById<TextView>(R.id.text_account_greeting)
        val subtitle = view.findViewById<TextView>(R.id.text_account_subtitle)
        val config = VelmedexConfig.getOrCreate(requireContext())
        // Initialized before any collector starts, ahead of the showOptions and handleNavigation
        // calls that use the controller.
        biometrics.initBiometricPromptManager(
            requireContext(), requireActivity(), config.sessionTracker, ProfileFeatureFlagsHelperImpl(config.featureFlags),
            EncryptionStatusCallback(this), null
        )
        // Built once per view, so they hold this fragment for as long as that view's collectors
        // run.
        val navigationHandler = AccountFragmentNavigationHandler(this)
        val biometricsHandler = AccountFragmentBiometricsHandler(this)

        // repeatOnLifecycle cancels the child coroutines when the view drops below STARTED and
        // launches them anew each time it returns to STARTED.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each flow gets its own coroutine, because collect suspends until it is cancelled
                // and would otherwise block the collectors after it.
                launch { viewModel.editAccountState.collect { showHeader(it, greeting, subtitle) } }
                launch { viewModel.purchaseHistory.collect { ordersAdapter.submitList(it) } }
                // The two handler objects are passed straight to collect, so they act as flow
                // collectors for the actions and the biometrics status.
                launch { viewModel.actionState.collect(navigationHandler) }
                launch { viewModel.biometricsStatus.collect(biometricsHandler) }
                // Each wallet model is cast to BarclaysCardUiModel and unwrapped to its card
                // before it reaches the adapter.
                launch { viewModel.walletModels.collect { models -> walletAdapter.submitList(models.map { (it as AccountWalletUiModel.BarclaysCardUiModel).card }) } }
                launch { viewModel.loyaltyInfo.collect { showLoyalty(it) } }
            }
        }
        // Wallet data from the activity-scoped view model is relayed into this screen's view
        // model. Null information, or a null card or wallet part, is skipped.
        walletViewModel.getWalletInformation().observe(viewLifecycleOwner) { information ->
            information?.barclaysCardInfo?.let { viewModel.onBarclaysCardsModel(it) }
            information?.wallet?.let { viewModel.onWalletPromo(it, PromoCodeTapCallback(this)) }
        }
        // The password sheet's outcome; anything but a password leaves biometrics off, and the switch shows it.
        childFragmentManager.setFragmentResultListener(PasswordForBiometricsBottomSheetFragment.REQUEST_KEY, viewLifecycleOwner) { _, bundle ->
            val result = PasswordForBiometricsBottomSheetFragment.resultFrom(bundle)
            // The view model receives every outcome, Success included.
            viewModel.onPasswordResult(result)
            if (result !is PasswordForBiometricsBottomSheetFragment.PasswordForBiometricsResult.Success) showOptions(signedIn)
        }
        // Set before loading starts; the account load then produces the header state that decides
        // the options.
        walletViewModel.setCacheMode()
        viewModel.loadPageName()
        viewModel.loadAccount()
    }

    /**
     * Only the header decides signed-in status. Each non-idle state rebuilds the option list, and
     * Idle leaves the screen untouched.
     */
    private fun showHeader(state: HeaderState, greeting: TextView, subtitle: TextView) {
        when (state) {
            is HeaderState.HeaderLoggedModel -> {
                greeting.text = state.greeting
                // A null tier shows an empty subtitle.
                subtitle.text = state.tierStatus.orEmpty()
                showOptions(true)
            }
            is HeaderState.HeaderNotLoggedModel -> {
                greeting.text = state.title
                subtitle.text = state.subtitle
                showOptions(false)
            }
            HeaderState.Idle -> Unit
        }
    }

    /** The tier tracker and bonus cash cards of the loyalty model. */
    private fun showLoyalty(info: OnAccountRedesignLoyaltyInformation) {
        // as? yields null for any other loyalty state, so both parts drop out and an empty list is
        // submitted. Example: a model with a tier tracker and two bonus cash cards yields three
        // cards, with the tracker first.
        val model = info as? OnAccountRedesignLoyaltyInformation.AccountRedesignLoyaltyUiModel
        loyaltyAdapter.submitList(listOfNotNull(model?.tierTrackerInfo) + model?.bonusCashInfo.orEmpty())
    }

    /**
     * The default reads the stored biometrics preference at call time. handleBiometricsStateEvent
     * passes the new state explicitly instead.
     */
    private fun showOptions(
        isSignedIn: Boolean,
        biometricsOn: Boolean = BiometricsPreferences(requireContext().applicationContext).isBiometricEnabled()
    ) {
        signedIn = isSignedIn
        val context = requireContext()
        val flags = ProfileFeatureFlagsHelperImpl(VelmedexConfig.getOrCreate(context).featureFlags)
        val provider = AccountOptionsProvider(context)
        val brand = BrandConfig.getDefault().getBrand()
        val options = if (isSignedIn) {
            provider.buildAccountOptions(false, flags.isBuyItAgainEnabled(), biometrics.isBiometricAvailable(), biometricsOn, brand)
        } else {
            provider.buildReducedOptions(flags.isBuyItAgainEnabled(), brand)
        }
        // A fresh adapter each time, so the switch row is built from the biometricsOn value passed
        // in.
        optionsList.adapter = AccountOptionsAdapter(options, ItemIndexClickCallback(this), SwitchItemClickCallback(this))
    }

    /** An option row was tapped: its id is the one AccountOptions gave it. */
    fun onItemClick(id: Int) {
        // Ids not listed here, including OPTION_BIOMETRICS, do nothing on a plain tap; the
        // biometrics row acts through onSwitchItemClick.
        when (id) {
            OPTION_FAVORITES -> findNavController().navigate(R.id.my_favorites_dest)
            OPTION_STORE_LOCATOR -> findNavController().navigate(R.id.store_locator_dest)
            OPTION_CUSTOMER_SERVICE -> findNavController().navigate(R.id.customerServiceFragment)
            // openUrl ignores an empty URL, so an empty feedback link does nothing.
            OPTION_SEND_FEEDBACK -> openUrl(viewModel.feedbackUrl)
            OPTION_PURCHASE_HISTORY -> onViewAllPurchaseHistoryClicked()
            OPTION_SHIPPING_ADDRESS -> findNavController().navigate(R.id.address_book_dest)
            OPTION_PAYMENT_METHODS -> findNavController().navigate(R.id.payment_methods_dest)
            OPTION_BUY_IT_AGAIN -> findNavController().navigate(R.id.buy_it_again_dest)
            OPTION_SECURITY -> findNavController().navigate(R.id.account_security_dest)
            OPTION_PERSONAL_INFORMATION -> openUrl(EditAccountTextProvider(requireContext()).getEditAccountUrl())
            OPTION_PUSH_NOTIFICATIONS -> requestNotificationPermission()
            OPTION_POINTS_REWARDS -> goToEarnAndRedeem()
            OPTION_SIGN_OUT -> signOut()
        }
    }

    /**
     * Sign out: the identity client ends the session and drops the stored token; the stored shopper becomes a
     * guest again, and the screen shows the guest header and options.
     */
    private fun signOut() {
        // Taken before launching, so the coroutine does not need the fragment's context while it
        // runs.
        val app = requireContext().applicationContext
        viewLifecycleOwner.lifecycleScope.launch {
            // collect with an empty body runs the flow to its end; the steps below wait until it
            // completes.
            SessionDependencies.authenticationClient(app).validateSession().collect { }
            // These steps run in order in one coroutine of the view's scope, so destroying the
            // view cancels whichever steps have not run yet.
            AccountRepository(VelmedexDatabase.getDatabase(app), AccountMapper()).deleteAccount(Account())
            viewModel.resetAccountState()
        }
    }

    fun onSwitchItemClick(id: Int, switchValue: Boolean, updateSwitch: (Boolean) -> Unit) {
        // Only the biometrics switch is handled here; the view model decides the next step, which
        // comes back on actionState.
        if (id == OPTION_BIOMETRICS) viewModel.onBiometricsSwitch(switchValue)
    }

    fun onPurchaseHistoryBannerClicked(orderId: String, orderPurchaseType: String) {
        onViewAllPurchaseHistoryClicked()
    }

    fun onTrackOrderPurchaseHistoryClicked(trackingUrl: String) = openUrl(trackingUrl)

    /**
     * Also reached from the purchase history option and from a banner tap.
     */
    fun onViewAllPurchaseHistoryClicked() {
        findNavController().navigate(R.id.purchase_history_dest)
    }

    fun goToEarnAndRedeem() {
        findNavController().navigate(R.id.wallet_my_rewards_dest)
    }

    /** A bonus cash card: the wallet. */
    fun goToWallet() {
        findNavController().navigate(R.id.wallet_dest)
    }

    /** A bonus cash card's details: its promo code with the bar code to scan in store. */
    fun goShowCodeBar(promoCodeWithTitle: Spannable, code: String) = showCode(promoCodeWithTitle, code)

    /**
     * A tapped promo code uses the code itself as the dialog title.
     */
    fun onPromoCodeTapped(code: String) = showCode(code, code)

    private fun showCode(title: CharSequence, code: String) {
        // Shown in childFragmentManager under a fixed tag, so the dialog belongs to this fragment.
        MyRewardsEarnsAndRedeemBarcodeDialogFragment.newInstance(title, code)
            .show(childFragmentManager, MyRewardsEarnsAndRedeemBarcodeDialogFragment.TAG)
    }

    /** A store card tile: the card partner's flow for that card (its payment for action 14). */
    fun onItemClick(action: Int, item: WalletItem?) {
        // The environment and the brand code are read at tap time and passed to the view model
        // together with the action and the item.
        viewModel.onWalletItemAction(
            action,
            item,
            VelmedexConfig.getOrCreate(requireContext()).environment.toBarclaysEnvironment(),
            BrandConfig.getDefault().getBrandCode()
        )
    }

    /**
     * Handles the view model's actions and then resets them in the view model. When collection
     * restarts, the state is Idle instead of the action just handled.
     */
    fun handleNavigation(action: AccountViewModel.AccountAction) {
        when (action) {
            // The switch was turned on: the password is asked first.
            AccountViewModel.AccountAction.ShowPasswordForBiometricsBottomSheet ->
                PasswordForBiometricsBottomSheetFragment().show(childFragmentManager, PasswordForBiometricsBottomSheetFragment.TAG)
            AccountViewModel.AccountAction.ShowPasswordForBiometricsGenericError ->
                Toast.makeText(requireContext(), R.string.text_sign_in_general_default_error, Toast.LENGTH_SHORT).show()
            // The password was confirmed: the biometric prompt stores it encrypted; the result turns the switch on.
            is AccountViewModel.AccountAction.ShowBiometricsPrompt -> biometrics.startEncryption(action.password)
            is AccountViewModel.AccountAction.NavigateToBarclays ->
                BarclaysFlowLauncher().apply { bind(requireContext(), LauncherHolder.getInstance().launcher) }
                    .launch(action.openBarclaysFlowModel)
            else -> Unit
        }
        // Every non-Idle action is reset, including the ones that fall into else.
        if (action != AccountViewModel.AccountAction.Idle) viewModel.resetActionState()
    }

    /**
     * Hands the crypto controller's encryption result to the view model unchanged.
     */
    fun onEncryptionStatusCallback(status: BiometricCryptoController.EncryptionResult) {
        viewModel.onBiometricEncryptionStatus(status)
    }

    /** The switch shows the new state (posted before the preferences are written when biometrics turn off). */
    fun handleBiometricsStateEvent(status: AccountViewModel.BiometricsStatus) {
        // Idle is skipped, and so is a status that arrives while no view exists, because
        // showOptions needs optionsList and requireContext.
        if (status != AccountViewModel.BiometricsStatus.Idle && view != null) {
            // The switch state comes from the status, not from the preferences: BiometricsEnabled
            // gives on, and any other non-idle status gives off.
            showOptions(signedIn, status == AccountViewModel.BiometricsStatus.BiometricsEnabled)
        }
    }

    private fun openUrl(url: String) {
        // An empty URL does nothing, which covers empty feedback, tracking and edit-account links.
        if (url.isNotEmpty()) startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    /**
     * The ids matched in onItemClick and onSwitchItemClick. They are not contiguous, so a new
     * option needs a distinct value that matches the id its row is given in the option list.
     */
    private companion object {
        const val OPTION_FAVORITES = 0
        const val OPTION_STORE_LOCATOR = 2
        const val OPTION_CUSTOMER_SERVICE = 3
        const val OPTION_SEND_FEEDBACK = 4
        const val OPTION_PURCHASE_HISTORY = 7
        const val OPTION_SHIPPING_ADDRESS = 8
        const val OPTION_PAYMENT_METHODS = 9
        const val OPTION_BUY_IT_AGAIN = 11
        const val OPTION_SECURITY = 13
        const val OPTION_PERSONAL_INFORMATION = 15
        const val OPTION_PUSH_NOTIFICATIONS = 5
        const val OPTION_BIOMETRICS = 14
        const val OPTION_POINTS_REWARDS = 16
        const val OPTION_SIGN_OUT = 10
    }
}
