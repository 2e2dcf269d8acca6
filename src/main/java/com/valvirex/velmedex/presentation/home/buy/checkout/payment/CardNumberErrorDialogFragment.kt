/*
 * Shows a card number error in an alert dialog that back presses and outside taps cannot dismiss;
 * only its close button closes it.
 */
package com.valvirex.velmedex.presentation.home.buy.checkout.payment

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.valvirex.velmedex.databinding.DialogCreditCardNumberErrorBinding
import com.valvirex.velmedex.common.extensions.setOnSingleClickListener

class CardNumberErrorDialogFragment : DialogFragment() {

    // Built in onCreateDialog: a dialog fragment has no view, so a view-lifecycle auto-cleared value would throw on start.
    private lateinit var binding: DialogCreditCardNumberErrorBinding

    init {
        // Setting this in the constructor makes the restriction apply from the first display.
        isCancelable = false
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The layout is inflated with no parent because AlertDialog's setView attaches it.
        binding = DialogCreditCardNumberErrorBinding.inflate(layoutInflater, null, false)

        // This must follow the inflate, since reading binding before assignment throws
        // UninitializedPropertyAccessException.
        setupCloseButton()

        return AlertDialog.Builder(requireContext()).apply {
            setView(binding.root)
        }.create()
    }

    private fun setupCloseButton() {
        binding.closeButton.setOnSingleClickListener { dismiss() }
    }

    companion object {

        /**
         * No arguments are needed, so there is no Bundle to restore after recreation.
         */
        fun newInstance(): CardNumberErrorDialogFragment = CardNumberErrorDialogFragment()
    }
}
