/*
 * Renders the Wallet tab from WalletSharedViewModel and turns its navigation events into
 * destinations. onCreateView builds the WalletItemBuilder, which needs a context, and inflates the
 * binding. onViewCreated attaches the adapter, observes loading, wallet information, loyalty card
 * info and navigation, and then calls setCacheMode to start loading. The builder turns wallet
 * information into rows, which go to WalletItemAdapter. Row clicks end in viewModel.navigate. That
 * later emits a Navigation, which navigate() maps to a NavController destination, a browser intent
 * or the card module's launcher.
 */
package com.valvirex.velmedex.presentation.home.wallet

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelLazy
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.core.util.makeGone
import app.core.util.makeVisible
import app.ui.BrandConfig
import app.wallet3.BarclaysCardWalletMapper
import app.text.html.SpannableFactoryImpl
import com.valvirex.mobile.gap.R
import com.valvirex.velmedex.databinding.FragmentWalletBinding
import com.valvirex.velmedex.presentation.home.profile.wallet.model.WalletInformation
import com.valvirex.velmedex.presentation.home.shared.WalletItem
import com.valvirex.velmedex.presentation.home.shared.viewmodel.WalletSharedViewModel
import com.valvirex.velmedex.presentation.home.shared.viewmodel.WalletSharedViewModel.Navigation
import tracking.LauncherHolder
import wallet.barclays.launch.BarclaysFlowLauncher
import wallet2.WalletItemBuilder

/**
 * The Wallet tab: the loyalty card (tier and points), then the store card, rewards and cash rows
 * that WalletItemBuilder makes of the wallet. The view model is the activity's, shared with the
 * other wallet screens; it loads the wallet from the app's database, or the server when none is
 * stored.
 */
class WalletFragment : Fragment() {

    /**
     * Lives in the activity's store, so it outlives this fragment's view and is the instance the
     * cash screen reads.
     */
    private val viewModel: WalletSharedViewModel by ViewModelLazy(
        WalletSharedViewModel::class,
        ActivityViewModelStoreProvider(this),
        ViewModelFactoryProvider(this)
    )

    /**
     * Non-null only from onCreateView to onDestroyView. The observers reach the views through ?.
     * and do nothing once the binding is null.
     */
    private var binding: FragmentWalletBinding? = null
    /**
     * lateinit because it needs requireContext. It is assigned in onCreateView, before any
     * observer can call showWallet.
     */
    private lateinit var itemBuilder: WalletItemBuilder
    /**
     * The listener object is cast to the function type the adapter takes. It calls back into the
     * fragment only when a row is clicked.
     */
    @Suppress("UNCHECKED_CAST")
    private val adapter = WalletItemAdapter(WalletItemClickListener(this) as (Int, WalletItem?) -> Unit)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Rebuilt each time the view is created, so it holds the current context.
        itemBuilder = WalletItemBuilder(
            requireContext(),
            WalletItemSelectListener(this) as (Int, WalletItem?) -> Unit,
            BarclaysCardWalletMapper(requireContext(), SpannableFactoryImpl())
        )
        return FragmentWalletBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.recyclerWallet?.let {
            it.layoutManager = LinearLayoutManager(requireContext())
            it.adapter = adapter
        }
        // loading == true treats a null value as not loading and hides the progress bar.
        viewModel.loadingState.observe(viewLifecycleOwner) { loading ->
            binding?.progressWallet?.let { if (loading == true) it.makeVisible() else it.makeGone() }
        }
        viewModel.getWalletInformation().observe(viewLifecycleOwner) { showWallet(it) }
        viewModel.getLoyaltyCardInfo().observe(viewLifecycleOwner) { cardInfo ->
            binding?.loyaltyInfoCard?.let { card ->
                if (cardInfo == null) {
                    card.makeGone()
                } else {
                    // The card's own tap goes through the same navigate path as the rows, with no
                    // item.
                    card.bindCardInfo(cardInfo) { viewModel.navigate(9, null) }
                    card.makeVisible()
                }
            }
        }
        viewModel.getNavigation().observe(viewLifecycleOwner) { navigate(it) }
        // Called last, after every observer is registered, so the first results are not missed.
        viewModel.setCacheMode()
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    /**
     * A signed-out customer (no wallet) gets the shop-and-earn rows; a loyalty member the rewards
     * and cash rows.
     */
    private fun showWallet(walletInformation: WalletInformation?) {
        val wallet = walletInformation?.wallet
        val cards = walletInformation?.barclaysCardInfo
        val brandName = BrandConfig.getDefault().getCurrentDisplayName()
        // True for null information, a null card model or an empty card list. For example, a
        // signed-in customer with no partner cards gets true.
        val isBarclaysTokenEmpty = cards?.cards.isNullOrEmpty()
        adapter.submitList(
            if (wallet != null && wallet.isLoyaltyMember()) {
                itemBuilder.buildLoyaltyItems(wallet, cards, isBarclaysTokenEmpty, brandName)
            } else {
                // A wallet that exists but is not a loyalty member lands here, the same as no
                // wallet at all.
                itemBuilder.buildShopAndEarnItems(cards, isBarclaysTokenEmpty, brandName)
            }
        )
    }

    private fun onItemClick(action: Int, item: WalletItem?) {
        viewModel.navigate(action, item)
    }

    private fun navigate(navigation: Navigation) {
        // Any Navigation not matched by a branch below is ignored.
        when (navigation) {
            is Navigation.OpenMembershipPage -> findNavController().navigate(R.id.wallet_my_rewards_dest)
            // The cash (5) and super cash (6) rows open their cash screen with the row's action.
            is Navigation.OpenSignInPreValidationMyRewardsPage -> if (navigation.action == 5 || navigation.action == 6) {
                findNavController().navigate(R.id.wallet_gap_cash_super_cash_dest, bundleOf("action" to navigation.action))
            } else {
                findNavController().navigate(R.id.wallet_my_rewards_dest)
            }
            // The track points (10) and earn and redeem (11) rows open My Rewards on their tab.
            Navigation.OpenWalletDetails -> findNavController().navigate(R.id.wallet_my_rewards_dest, bundleOf("initialTab" to "trackPoints"))
            Navigation.OpenHomePage -> findNavController().navigate(R.id.wallet_my_rewards_dest, bundleOf("initialTab" to "earnAndRedeem"))
            is Navigation.OpenLearnMorePage -> navigation.url?.let {
                // A null url does nothing. If no app can handle ACTION_VIEW, startActivity throws
                // ActivityNotFoundException.
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it)))
            }
            // The store card rows (12, 13, 14) open the card module's MainActivity.
            is Navigation.OpenBarclaysFlow -> BarclaysFlowLauncher().apply {
                // The launcher is bound to the context and the shared launcher before launching.
                // With an accountId, that account is opened with goToMakePayment true. With
                // accountId null and cardId "c1", the flow gets "c1" and goToMakePayment false.
                bind(requireContext(), LauncherHolder.getInstance().launcher)
            }.launch(
                viewModel.buildOpenBarclaysFlow(
                    accountId = navigation.accountId ?: navigation.cardId,
                    goToMakePayment = navigation.accountId != null,
                    barclaysEnvironment = navigation.environment,
                    brandMarketHeader = BrandConfig.getDefault().getBrandCode()
                )
            )
            else -> Unit
        }
    }

    companion object {
        /**
         * Lets the click listeners (WalletItemClickListener, WalletItemSelectListener) reach the
         * private onItemClick.
         */
        @JvmStatic
        fun accessOnItemClick(fragment: WalletFragment, action: Int, item: WalletItem?) {
            fragment.onItemClick(action, item)
        }
    }
}
