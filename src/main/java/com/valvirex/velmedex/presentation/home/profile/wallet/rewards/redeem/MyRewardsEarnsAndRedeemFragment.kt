/*
 * Lists the earn-and-redeem rows in a RecyclerView that it builds in code. Each time the shared
 * wallet emits, the view model rebuilds the rows, and they reach the adapter through rewardsItems.
 * Taps in the adapter come back through the function references to the public methods below, which
 * either call the view model or open a dialog or a link. Answers from the view model flow back the
 * same way: the new wallet goes to the shared view model, errors become toasts, charities open a
 * picker, and an entry point starts the card application. Observers are tied to
 * viewLifecycleOwner, so they stop when the view is destroyed.
 */
package com.valvirex.velmedex.presentation.home.profile.wallet.rewards.redeem

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelLazy
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.rewards3.MyRewardsAdapter
import app.ui.BrandConfig
import com.valvirex.common.ui.dialogs.ButtonListSelectionDialogImageItem
import com.valvirex.velmedex.domain.home.shared.rewards.model.PointsConversionItem
import com.valvirex.velmedex.presentation.home.profile.wallet.rewards.redeem.model.MyRewardsEarnAndRedeemItem
import com.valvirex.velmedex.presentation.home.shared.CardApplyDataHelperImpl
import com.valvirex.velmedex.presentation.home.shared.viewmodel.CardApplySharedViewModel
import com.valvirex.velmedex.presentation.home.shared.viewmodel.CardApplySharedViewModelFactory
import com.valvirex.velmedex.presentation.home.shared.viewmodel.WalletSharedViewModel
import com.valvirex.velmedex.presentation.home.shared.viewmodel.onApplyCardEvent
import com.valvirex.velmedex.presentation.home.shared.viewmodel.startCardApplication
import com.valvirex.velmedex.presentation.home.wallet.rewards.MyRewardsContainerFragment

/**
 * The earn-and-redeem tab of My Rewards: the shopper's rewards with their codes, the wallet cash
 * that can be turned into points (GET ux/mobile/v1/loyalty/wallet/{code}), points donations to a
 * charity, the birthday bonus and the ways to earn more, built by [MyRewardsEarnAndRedeemUiMapper]
 * from the wallet the activity's WalletSharedViewModel holds.
 */
class MyRewardsEarnsAndRedeemFragment : Fragment() {

    /**
     * Taken from the activity's store, so every fragment of the activity sees the same wallet and
     * the same refreshes.
     */
    private val walletViewModel: WalletSharedViewModel by ViewModelLazy(
        WalletSharedViewModel::class,
        ActivityViewModelStoreProvider(this),
        ActivityViewModelFactoryProvider(this),
        ActivityCreationExtrasProvider(null, this)
    )

    /**
     * Scoped to this fragment. The factory builds its whole dependency graph the first time the
     * property is read.
     */
    private val viewModel: MyRewardsEarnsAndRedeemViewModel by ViewModelLazy(
        MyRewardsEarnsAndRedeemViewModel::class,
        { viewModelStore },
        { MyRewardsEarnsAndRedeemViewModelFactory(requireContext()) }
    )

    /**
     * Shared through the activity's store. Its factory is given the activity, not this fragment.
     */
    private val cardApplyViewModel: CardApplySharedViewModel by ViewModelLazy(
        CardApplySharedViewModel::class,
        ActivityViewModelStoreProvider(this),
        { CardApplySharedViewModelFactory(requireActivity()) }
    )

    /**
     * Created on first use and kept for the fragment's lifetime, so a recreated view reuses the
     * same adapter and its list. Each reference passed in wraps this fragment and routes one kind
     * of tap to a method below.
     */
    private val adapter by lazy {
        MyRewardsAdapter(
            SelectOrganizationRef(this),
            CodeActionRewardsRef(this),
            OfferCodeActionRef(this),
            DonateActionRef(this),
            ConvertExpiredCashRef(this),
            ApplyClickedRef(this),
            ExpiredCashAddCodeRef(this),
            AddBirthdayRef(this),
            TrackPointsRef(this),
            ViewDetailsRef(this)
        )
    }

    /**
     * Builds the list view in code with a fresh view id. The adapter is attached before any items
     * arrive.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).apply {
            id = View.generateViewId()
            layoutManager = LinearLayoutManager(inflater.context)
            adapter = this@MyRewardsEarnsAndRedeemFragment.adapter
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registers the observers once the view and its lifecycle owner exist.
        InitObserversRef(this).invoke()
    }

    fun initObservers() {
        // A null wallet is ignored. A non-null wallet rebuilds every row, and the three references
        // are the actions the built rows will call.
        walletViewModel.wallet.observe(viewLifecycleOwner, Function1ObserverAdapter { wallet ->
            wallet?.let {
                viewModel.buildEarnAndRedeemItems(it, NavigateToWebViewRef(this), OfferTermsDialogRef(this), PromoCodeTappedRef(this))
            }
        })
        // submitList diffs the new rows against the current ones using MyRewardsAdapter's rules.
        viewModel.rewardsItems.observe(viewLifecycleOwner, Function1ObserverWrapper { adapter.submitList(it) })
        // A conversion or a donation answers the new wallet: the shared wallet keeps it and this list is built again.
        viewModel.walletResponse.observe(viewLifecycleOwner, Function1ObserverAdapter { walletViewModel.refreshWalletResponse(it) })
        // Errors from conversions and donations show as long toasts.
        viewModel.errorMessage.observe(viewLifecycleOwner, Function1ObserverAdapter { showMessage(it) })
        // Loading charities ends in exactly one of two states: a picker of the options, or a toast
        // with the error.
        viewModel.charityOrganizationsState.observe(viewLifecycleOwner, Function1ObserverAdapter { state ->
            when (state) {
                is MyRewardsEarnsAndRedeemViewModel.CharityOrganizationsState.OnCharitiesRetrieved -> showCharities(state.options)
                is MyRewardsEarnsAndRedeemViewModel.CharityOrganizationsState.OnCharitiesError -> showMessage(state.message)
            }
        })
        // The chosen charity's name is pushed straight into the donations row.
        viewModel.selectedCharityName.observe(viewLifecycleOwner, Function1ObserverAdapter { adapter.updateDonationsOrganization(it) })
        // The apply button's entry point starts the card application (sign-in first when needed).
        viewModel.comingFromType.observe(viewLifecycleOwner, Function1ObserverAdapter { startCardApplication(cardApplyViewModel, it) })
        cardApplyViewModel.getApplyCardEvents().observe(viewLifecycleOwner, Function1ObserverAdapter { onApplyCardEvent(it) })
    }

    private fun showCharities(options: List<ButtonListSelectionDialogImageItem>) {
        // Tapping an entry runs that option's own action with its title. The dialog has no
        // buttons, so backing out picks nothing.
        AlertDialog.Builder(requireContext())
            .setItems(options.map { it.title }.toTypedArray()) { _, which -> options[which].action(options[which].title) }
            .show()
    }

    private fun showMessage(message: String) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()
    }

    fun selectOrganizationAction() = viewModel.loadCharityOrganizations()

    fun donateAction(item: PointsConversionItem) = viewModel.donatePoints(item)

    fun convertExpiredCashToPoints(item: MyRewardsEarnAndRedeemItem.ExpiredCashItem) =
        viewModel.onExpiredCashItemClicked(item)

    fun showCodeActionRewards(promoCodeWithTitle: Spannable, code: String) = showCode(promoCodeWithTitle, code)

    fun showOfferCodeAction(promoCodeWithTitle: Spannable, code: String) = showCode(promoCodeWithTitle, code)

    /**
     * A tapped promo code has no separate title, so the code serves as both the title and the
     * barcode.
     */
    fun onPromoCodeTapped(code: String) = showCode(code, code)

    private fun showCode(title: CharSequence, code: String) {
        MyRewardsEarnsAndRedeemBarcodeDialogFragment.newInstance(title, code)
            .show(childFragmentManager, MyRewardsEarnsAndRedeemBarcodeDialogFragment.TAG)
    }

    fun navigateToWebView(url: String) {
        // An empty URL does nothing. Any other URL is opened by whatever app handles ACTION_VIEW.
        if (url.isNotEmpty()) startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    fun showOfferTermsDialog(terms: String) {
        AlertDialog.Builder(requireContext()).setMessage(terms).setPositiveButton(android.R.string.ok, null).show()
    }

    /**
     * Details reuse the terms dialog: a message with one OK button that only closes it.
     */
    fun showViewDetails(terms: String) = showOfferTermsDialog(terms)

    fun addBirthdayAction(item: MyRewardsEarnAndRedeemItem.BirthdayBonusItem) =
        navigateToWebView(item.currentMonthBirthdays.birthdayUrl)

    /**
     * Switches tabs only when the parent is a MyRewardsContainerFragment. Otherwise nothing
     * happens.
     */
    fun navigateToTrackPoints() {
        (parentFragment as? MyRewardsContainerFragment)?.showTab("trackPoints")
    }

    fun navigateToExpiredCashAddCode() = Unit

    /**
     * The entry point carries the default brand's code from BrandConfig.
     */
    fun onApplyClicked() =
        ApplyForCardRef(this).invoke(CardApplyDataHelperImpl.ComingFromType.ComingFromEarnAndRedeemType(BrandConfig.getDefault().getBrand().brandCode))

    /**
     * Setting the type on the view model emits comingFromType, and its observer in initObservers
     * starts the card application.
     */
    fun applyForCard(comingFromType: CardApplyDataHelperImpl.ComingFromType) = viewModel.setComingFromType(comingFromType)
}
