/*
 * Fills the order confirmation layout and decides whether to offer account creation. The order
 * number comes from the fragment arguments and the total from the activity-scoped
 * CheckoutSharedViewModel. The sign-up button's visibility comes from a suspend check run on the
 * view's lifecycle scope. Continue shopping and system back both finish the host activity, and
 * sign up starts SessionActivity on its sign-up tab.
 */
package com.valvirex.velmedex.presentation.home.buy.checkout.order

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.core.view.isVisible
import kotlinx.coroutines.launch
import app.core.util.formatCurrency
import com.valvirex.mobile.gap.R
import com.valvirex.velmedex.presentation.home.buy.checkout.CheckoutSharedViewModel
import com.valvirex.velmedex.presentation.session.SessionActivity

/**
 * The order confirmation after place order: the order number and what was paid. Continue shopping
 * (or back) closes the checkout; a guest's sign up opens the session flow to create an account.
 */
class OrderConfirmationFragment : Fragment(R.layout.fragment_order_confirmation) {

    /**
     * Scoped to the activity, so it is the same instance the earlier checkout screens in that
     * activity used.
     */
    private val checkoutSharedViewModel: CheckoutSharedViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing argument shows an empty order number instead of failing.
        val orderNumber = requireArguments().getString(ARG_ORDER_NUMBER).orEmpty()
        view.findViewById<TextView>(R.id.text_order_number).text = getString(R.string.part8g_order_number, orderNumber)
        view.findViewById<TextView>(R.id.text_order_total).text =
            getString(R.string.part8g_order_total, checkoutSharedViewModel.getOrderTotal().formatCurrency())
        // asClickListener wraps each click adapter, which is a function value, and calls it on
        // every click.
        view.findViewById<Button>(R.id.button_continue_shopping).setOnClickListener(ContinueShoppingClickAdapter(this).asClickListener())
        val signUp = view.findViewById<Button>(R.id.button_sign_up)
        signUp.setOnClickListener(SignUpClickAdapter(this).asClickListener())
        // Create an account is for a guest's order only.
        viewLifecycleOwner.lifecycleScope.launch { signUp.isVisible = !checkoutSharedViewModel.isSignedIn() }
        // The callback is tied to viewLifecycleOwner, so it goes away with the view; while it is
        // active, back runs continue shopping instead of the default back handling.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = onContinueShoppingClick()
        })
    }

    internal fun onContinueShoppingClick() {
        // Finishes the host activity instead of popping this fragment.
        requireActivity().finish()
    }

    internal fun onSignUpClick() {
        // SIGN_UP_TAB goes in the tab extra, which picks the tab SessionActivity opens on.
        startActivity(Intent(requireContext(), SessionActivity::class.java).putExtra("tab", SIGN_UP_TAB))
    }

    /**
     * Turns a no-argument function into a click listener that ignores the clicked view.
     */
    private fun (() -> Unit).asClickListener() = View.OnClickListener { invoke() }

    private companion object {
        const val ARG_ORDER_NUMBER = "orderNumber"
        /** session_dest's tab argument: 1 is the create-account tab. */
        const val SIGN_UP_TAB = 1
    }
}
