/*
 * Hosts the automatic-payment form inside a bottom sheet and reacts to the status the form reports
 * through the onSetNavigation callback. The account id is read from the sheet's navigation
 * arguments and passed to the form. An OnCreate status replaces the sheet's content with a
 * confirmation screen built from its model. OnUpdate and OnCancel are published as a result under
 * a single key. The sheet's container height is set in onViewCreated.
 */
package com.valvirex.wallet.barclays.app.presentation.card.payment.automatic

import android.os.Bundle
import android.os.Parcelable
import android.view.View

import androidx.annotation.Keep
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs

import com.valvirex.wallet.barclays.app.presentation.card.payment.automatic.model.NavigationConfirmationModel
import com.valvirex.wallet.barclays.app.presentation.utils.BarclaysBottomSheet

import extensions.setResult

import kotlinx.parcelize.Parcelize

import paymentargs.AutomaticPaymentsViewModel

import res.DimenResources

class AutomaticPaymentsBottomSheetFragment :
    BarclaysBottomSheet() {

    /**
     * Read lazily through navArgs, so it is first resolved when createContentFragment asks for
     * accountId.
     */
    private val viewModel: AutomaticPaymentsViewModel by navArgs()

    /**
     * Creates the contents, in this case the [AutomaticPaymentsFragment], which reports its
     * status changes to [onSetNavigation]
     */
    override fun createContentFragment(): Fragment {
        return AutomaticPaymentsFragment(::onSetNavigation).apply {
            // The sheet's arguments: inside apply, viewModel would be the form's own.
            arguments = bundleOf(
                "accountId" to this@AutomaticPaymentsBottomSheetFragment.viewModel.accountId()
            )
        }
    }

    private fun adjustSheetHeight() {
        // The sheet fills the screen below a fixed top offset; for example, a 2000 px screen with
        // a 120 px offset gives 1880, and toInt drops any fraction.
        val height = resources.displayMetrics.heightPixels - resources.getDimension(
            DimenResources.bottomSheetTopOffset
        )

        binding().container.layoutParams.height = height.toInt()
    }

    /**
     * onViewCreated will adjust the height of the BottomSheet
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every view creation, so a recreated view is sized again.
        adjustSheetHeight()
    }

    /**
     * Handles internal status transitions for the Automatic Payment Flow
     */
    private fun onSetNavigation(subscriptionStatus: SubscriptionStatus) {
        // Only OnCreate keeps the sheet's flow going; the other two statuses end in setResult.
        when (subscriptionStatus) {
            is SubscriptionStatus.OnCreate -> showConfirmation(subscriptionStatus.navigation)
            is SubscriptionStatus.OnUpdate -> setResult(subscriptionStatus)
            is SubscriptionStatus.OnCancel -> setResult(subscriptionStatus)
        }
    }

    private fun showConfirmation(data: NavigationConfirmationModel) {
        showContentFragment(
            AutomaticPaymentsConfirmationFragment().apply {
                // The bankAccountNick, amount and paymentDue keys are the ones the confirmation
                // screen reads back for its description.
                arguments = bundleOf(
                    "bankAccountNick" to data.bankAccountNick,
                    "amount" to data.amount,
                    "paymentDue" to data.paymentDue,
                    "accountId" to data.accountId
                )
            }
        )
    }

    private fun setResult(status: SubscriptionStatus) {
        // Both statuses share one key, so a listener has to tell OnUpdate and OnCancel apart by
        // the type of the value.
        setResult("KEY_STATUS_AUTOMATIC_PAYMENT", status)
    }

    /**
     * The statuses are Parcelable so they can travel in a Bundle as the published result.
     */
    @Keep
    sealed class SubscriptionStatus : Parcelable {

        @Keep
        @Parcelize
        data class OnCreate(val navigation: NavigationConfirmationModel) : SubscriptionStatus()

        @Parcelize
        object OnUpdate : SubscriptionStatus()

        @Parcelize
        object OnCancel : SubscriptionStatus()
    }
}
