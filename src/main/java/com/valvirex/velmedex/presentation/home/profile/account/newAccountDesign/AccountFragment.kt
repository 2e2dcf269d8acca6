package com.valvirex.velmedex.presentation.home.profile.account.newAccountDesign

import account.AccountViewModel
import account.options.AccountOptionsAdapter
import account.options.PurchaseHistoryAdapter
import account.options2.AccountOptionsProvider
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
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
import app.ui.BrandConfig
import com.valvirex.velmedex.domain.home.profile.account.model.Account
import com.valvirex.velmedex.framework.room.VelmedexDatabase
import com.valvirex.mobile.gap.R
import com.valvirex.velmedex.config.VelmedexConfig
import com.valvirex.velmedex.framework.preferences.impl.BiometricsPreferences
import com.valvirex.velmedex.framework.profile.account.ProfileFeatureFlagsHelperImpl
import com.valvirex.velmedex.presentation.home.profile.account.AccountFragmentBiometricsHandler
import com.valvirex.velmedex.presentation.home.profile.account.AccountFragmentNavigationHandler
import kotlinx.coroutines.launch
import profile.account.state.HeaderState

/**
 * The account home (myAccountFragment): the greeting header (signed in: name, tier and rewards from the
 * personalization service; guest: the sign-in invitation), the active orders of the last days, and the option
 * list. Signed-in shoppers get the full list, guests the reduced one. Options open the screens the graph holds.
 */
class AccountFragment : Fragment(R.layout.fragment_account) {

    private val viewModel: AccountViewModel by viewModels { AccountViewModelFactory(requireContext()) }
    private lateinit var optionsList: RecyclerView
    private lateinit var ordersAdapter: PurchaseHistoryAdapter
    private var signedIn = false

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
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            adapter = ordersAdapter
        }
        val greeting = view.findViewById<TextView>(R.id.text_account_greeting)
        val subtitle = view.findViewById<TextView>(R.id.text_account_subtitle)
        val navigationHandler = AccountFragmentNavigationHandler(this)
        val biometricsHandler = AccountFragmentBiometricsHandler(this)

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { viewModel.editAccountState.collect { showHeader(it, greeting, subtitle) } }
                launch { viewModel.purchaseHistory.collect { ordersAdapter.submitList(it) } }
                launch { viewModel.actionState.collect(navigationHandler) }
                launch { viewModel.biometricsStatus.collect(biometricsHandler) }
            }
        }
        viewModel.loadPageName()
        viewModel.loadAccount()
    }

    private fun showHeader(state: HeaderState, greeting: TextView, subtitle: TextView) {
        when (state) {
            is HeaderState.HeaderLoggedModel -> {
                greeting.text = state.greeting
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

    private fun showOptions(isSignedIn: Boolean) {
        signedIn = isSignedIn
        val context = requireContext()
        val flags = ProfileFeatureFlagsHelperImpl(VelmedexConfig.getOrCreate(context).featureFlags)
        val biometrics = BiometricsPreferences(context.applicationContext)
        val provider = AccountOptionsProvider(context)
        val brand = BrandConfig.getDefault().getBrand()
        val options = if (isSignedIn) {
            provider.buildAccountOptions(false, flags.isBuyItAgainEnabled(), biometrics.canUseBiometrics(), biometrics.isBiometricEnabled(), brand)
        } else {
            provider.buildReducedOptions(flags.isBuyItAgainEnabled(), brand)
        }
        optionsList.adapter = AccountOptionsAdapter(options, ItemIndexClickCallback(this), SwitchItemClickCallback(this))
    }

    /** An option row was tapped: its id is the one AccountOptions gave it. */
    fun onItemClick(id: Int) {
        when (id) {
            OPTION_FAVORITES -> findNavController().navigate(R.id.my_favorites_dest)
            OPTION_STORE_LOCATOR -> findNavController().navigate(R.id.store_locator_dest)
            OPTION_CUSTOMER_SERVICE -> findNavController().navigate(R.id.customerServiceFragment)
            OPTION_SEND_FEEDBACK -> openUrl(viewModel.feedbackUrl)
            OPTION_PURCHASE_HISTORY -> onViewAllPurchaseHistoryClicked()
            OPTION_SHIPPING_ADDRESS -> findNavController().navigate(R.id.address_book_dest)
            OPTION_PAYMENT_METHODS -> findNavController().navigate(R.id.payment_methods_dest)
            OPTION_POINTS_REWARDS -> goToEarnAndRedeem()
            OPTION_SIGN_OUT -> signOut()
        }
    }

    /**
     * Sign out: the identity client ends the session and drops the stored token; the stored shopper becomes a
     * guest again, and the screen shows the guest header and options.
     */
    private fun signOut() {
        val app = requireContext().applicationContext
        viewLifecycleOwner.lifecycleScope.launch {
            SessionDependencies.authenticationClient(app).validateSession().collect { }
            AccountRepository(VelmedexDatabase.getDatabase(app), AccountMapper()).deleteAccount(Account())
            viewModel.resetAccountState()
        }
    }

    fun onSwitchItemClick(id: Int, switchValue: Boolean, updateSwitch: (Boolean) -> Unit) {
        if (id == OPTION_BIOMETRICS) viewModel.onBiometricsSwitch(switchValue)
    }

    fun onPurchaseHistoryBannerClicked(orderId: String, orderPurchaseType: String) {
        onViewAllPurchaseHistoryClicked()
    }

    fun onTrackOrderPurchaseHistoryClicked(trackingUrl: String) = openUrl(trackingUrl)

    fun onViewAllPurchaseHistoryClicked() {
        findNavController().navigate(R.id.purchase_history_dest)
    }

    fun goToEarnAndRedeem() {
        findNavController().navigate(R.id.wallet_my_rewards_dest)
    }

    fun handleNavigation(action: AccountViewModel.AccountAction) {
        if (action != AccountViewModel.AccountAction.Idle) viewModel.resetActionState()
    }

    /** The switch shows what the preferences now hold. */
    fun handleBiometricsStateEvent(status: AccountViewModel.BiometricsStatus) {
        if (status != AccountViewModel.BiometricsStatus.Idle && view != null) showOptions(signedIn)
    }

    private fun openUrl(url: String) {
        if (url.isNotEmpty()) startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    private companion object {
        const val OPTION_FAVORITES = 0
        const val OPTION_STORE_LOCATOR = 2
        const val OPTION_CUSTOMER_SERVICE = 3
        const val OPTION_SEND_FEEDBACK = 4
        const val OPTION_PURCHASE_HISTORY = 7
        const val OPTION_SHIPPING_ADDRESS = 8
        const val OPTION_PAYMENT_METHODS = 9
        const val OPTION_BIOMETRICS = 14
        const val OPTION_POINTS_REWARDS = 16
        const val OPTION_SIGN_OUT = 10
    }
}
