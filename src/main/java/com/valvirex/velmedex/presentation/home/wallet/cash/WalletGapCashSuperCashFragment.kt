/*
 * Shows cash or super cash offers by combining two view models. The activity-scoped
 * WalletSharedViewModel supplies the wallet, and a fragment-scoped WalletCashViewModel decides
 * which kind to show and builds the list items. Whenever the wallet information changes, the whole
 * list is rebuilt with colors and strings picked for the screen's kind and submitted to
 * QuanoRixAdapter. A row's show-code action reaches the private showCodeAction through
 * ShowCodeActionReference and the companion, which opens the barcode dialog as a child fragment.
 */
package com.valvirex.velmedex.presentation.home.wallet.cash

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelLazy
import androidx.navigation.NavArgsLazy
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.wallet2.WalletGapCashSuperCashFragmentArgs
import com.valvirex.mobile.gap.R
import com.valvirex.velmedex.presentation.home.profile.wallet.rewards.redeem.MyRewardsEarnsAndRedeemBarcodeDialogFragment
import com.valvirex.velmedex.presentation.home.shared.viewmodel.WalletSharedViewModel
import quanorix.QuanoRixAdapter
import walletcash.WalletCashViewModel

/**
 * The wallet's cash or super cash screen (the cash rows, actions 5 and 6): the shopper's total and
 * each offer; "Show code" opens the offer's barcode. The wallet is the activity's
 * WalletSharedViewModel, as on the Wallet tab.
 */
class WalletGapCashSuperCashFragment : Fragment(R.layout.fragment_wallet_gap_cash_super_cash) {

    /**
     * Read lazily from the fragment's arguments. The companion's accessArgs exposes them outside
     * the class.
     */
    private val args: WalletGapCashSuperCashFragmentArgs by NavArgsLazy(WalletGapCashSuperCashFragmentArgs::class, ArgumentsProvider(this))

    private val walletViewModel: WalletSharedViewModel by ViewModelLazy(
        WalletSharedViewModel::class,
        ViewModelStoreProvider(this),
        ViewModelFactoryProvider(this)
    )

    /**
     * Lives in this fragment's own store and is built by a factory given the fragment, so it is
     * cleared with the fragment, unlike walletViewModel.
     */
    private val viewModel: WalletCashViewModel by ViewModelLazy(
        WalletCashViewModel::class,
        { viewModelStore },
        { ViewModelFactory(this) }
    )

    /**
     * The cast adapts the reference object to the function type the adapter takes.
     */
    @Suppress("UNCHECKED_CAST")
    private val adapter = QuanoRixAdapter(ShowCodeActionReference(this) as (Spannable, String) -> Unit)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<RecyclerView>(R.id.recycler_cash).let {
            it.layoutManager = LinearLayoutManager(requireContext())
            it.adapter = adapter
        }
        // Read once per view creation, and the color and title below follow it. For example, true
        // selects super_cash_color and wallet_super_cash_title.
        val superCash = viewModel.isSuperCash
        val color = ContextCompat.getColor(requireContext(), if (superCash) R.color.super_cash_color else R.color.cash_color)
        // Null information passes a null wallet to buildItems. Every emission replaces the whole
        // list.
        walletViewModel.getWalletInformation().observe(viewLifecycleOwner) { information ->
            adapter.submitList(
                viewModel.buildItems(
                    wallet = information?.wallet,
                    typeName = getString(if (superCash) R.string.wallet_super_cash_title else R.string.text_wallet_cash_title),
                    backgroundColor = color,
                    textColor = ContextCompat.getColor(requireContext(), android.R.color.white),
                    expiresOn = { getString(R.string.wallet_rewards_offer_expires_on, it) },
                    codeWithTitle = { SpannableString(it.promotionCode) }
                )
            )
        }
    }

    /**
     * childFragmentManager ties the dialog to this fragment, and TAG names it in that manager.
     */
    private fun showCodeAction(promoCodeWithTitle: Spannable, code: String) {
        MyRewardsEarnsAndRedeemBarcodeDialogFragment.newInstance(promoCodeWithTitle, code)
            .show(childFragmentManager, MyRewardsEarnsAndRedeemBarcodeDialogFragment.TAG)
    }

    /**
     * Static entry points used by the reference class and by code outside the fragment.
     */
    companion object {
        @JvmStatic
        fun accessShowCodeAction(fragment: WalletGapCashSuperCashFragment, promoCodeWithTitle: Spannable, code: String) =
            fragment.showCodeAction(promoCodeWithTitle, code)

        @JvmStatic
        fun accessArgs(fragment: WalletGapCashSuperCashFragment): WalletGapCashSuperCashFragmentArgs = fragment.args
    }
}
