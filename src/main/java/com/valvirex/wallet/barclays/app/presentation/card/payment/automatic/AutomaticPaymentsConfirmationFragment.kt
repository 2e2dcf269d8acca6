/*
 * Shows the confirmation text after an automatic payment is set up, with a toolbar and a button
 * that pops the navigation back stack. The text is built from bankAccountNick, amount and
 * paymentDue read from the navigation arguments. It uses one of two HTML string templates,
 * depending on whether an amount is present.
 */
package com.valvirex.wallet.barclays.app.presentation.card.payment.automatic

import android.os.Bundle
import android.text.Html
import android.view.View

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import com.valvirex.velmedex.barclays.databinding.FragmentAutomaticPaymentsConfirmationBinding

import confirmationargs.AutomaticPaymentsConfirmationViewModel

import app.ui.util.setupToolbar

import app.resourceids.LayoutIds
import res.StringIds

import viewbinding.viewBinding

class AutomaticPaymentsConfirmationFragment :
    Fragment(LayoutIds.fragmentAutomaticPaymentsConfirmation) {

    private val binding by viewBinding(FragmentAutomaticPaymentsConfirmationBinding::bind)

    private val viewModel: AutomaticPaymentsConfirmationViewModel by navArgs()

    private var navController: NavController? = null

    private fun bindDescription() {
        // Only a null amount or exactly "0.0" selects the template without amount; "0" or "0.00"
        // still use the amount template. The orEmpty calls apply only in the first branch, so in
        // the second a null nick or due date is formatted by getString as the text "null".
        binding.textDescription.text =
            if (viewModel.amount() == null || viewModel.amount() == "0.0") {
                Html.fromHtml(
                    context?.resources?.getString(
                        StringIds.confirmationWithoutAmount,
                        viewModel.bankAccountNick().orEmpty(),
                        viewModel.paymentDue().orEmpty()
                    )
                )
            } else Html.fromHtml(
                context?.resources?.getString(
                    StringIds.confirmationWithAmount,
                    viewModel.amount(),
                    viewModel.bankAccountNick(),
                    viewModel.paymentDue()
                )
            )
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(binding.toolbarLayout.toolbarBarclays, getString(StringIds.confirmationTitle),
            withBackButton = true
        )
        bindDescription()
        // Captured once the view exists; the click listener reads it with a safe call.
        navController = findNavController()
        // Done closes the autopay sheet.
        binding.button.setOnClickListener { navController?.popBackStack() }
    }
}
