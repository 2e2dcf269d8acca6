package com.valvirex.velmedex.presentation.home.buy.checkout.payment

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.checkout.cards.CheckoutCardMapper
import com.valvirex.mobile.gap.R
import com.valvirex.velmedex.barclays.domain.utils.result.Failure
import com.valvirex.velmedex.barclays.domain.utils.result.Success
import com.valvirex.velmedex.common.forms.validations.card.CardValidatorImpl
import com.valvirex.velmedex.presentation.home.buy.checkout.CheckoutSharedViewModel
import com.valvirex.velmedex.presentation.home.buy.tallavan.TallaVanActivity
import com.valvirex.velmedex.config.VelmedexConfig
import com.valvirex.velmedex.data.home.buy.checkout.payment.VaultEntriesRepositoryImpl
import data.checkout.mapper.VaultEntryMapper
import kotlinx.coroutines.launch
import payment.CreditCardVaultEntriesUseCase
import payment.VaultApi
import payment.VaultRemoteSource

/**
 * The payment step of the checkout stepper: a card (number and MM/YY expiry) that bills to the
 * checkout's shipping address; the number is vaulted (ux/mobile/v1/vault/entries) and the checkout gets its token. A number that fails the card check opens
 * CardNumberErrorDialogFragment; a good card becomes the checkout's payment, then the review step
 * opens.
 */
class PaymentFragment : Fragment(R.layout.fragment_tallavan_payment) {

    private val checkoutSharedViewModel: CheckoutSharedViewModel by activityViewModels()
    private val cardMapper = CheckoutCardMapper(CardValidatorImpl())
    private val vaultEntries by lazy {
        CreditCardVaultEntriesUseCase(
            VaultEntriesRepositoryImpl(
                VaultRemoteSource(VelmedexConfig.getOrCreate(requireContext()).retrofit.create(VaultApi::class.java)),
                VaultEntryMapper()
            )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<Button>(R.id.button_continue).setOnClickListener { submitCard() }
    }

    private fun submitCard() {
        val number = requireView().findViewById<EditText>(R.id.edit_card_number).text.toString().filter { it.isDigit() }
        val expiration = requireView().findViewById<EditText>(R.id.edit_expiration_date).text.toString().trim()
        val address = checkoutSharedViewModel.getCurrentCheckout()?.shippingAddresses?.firstOrNull { it.selected }
        when {
            !cardMapper.toCheckoutCard(number, number, expiration).cardIsValid ->
                CardNumberErrorDialogFragment.newInstance().show(childFragmentManager, CARD_NUMBER_ERROR_TAG)
            address == null -> showError(getString(R.string.part8g_billing_address_missing))
            else -> {
                val activity = requireActivity() as TallaVanActivity
                viewLifecycleOwner.lifecycleScope.launch {
                    // The card number goes to the card vault; the checkout gets the vault's token for it.
                    vaultEntries.getEntries(number).collect { vaulted ->
                        when (vaulted) {
                            is Success -> {
                                val card = cardMapper.toCheckoutCard(vaulted.value.cardToken, number, expiration)
                                activity.billingInfoRepository.sendPaymentInfo(card, address, null).collect { result ->
                                    when (result) {
                                        is Success -> {
                                            checkoutSharedViewModel.setCheckout(result.value)
                                            showError(null)
                                            findNavController().navigate(R.id.action_to_review)
                                        }
                                        is Failure -> showError(result.error.message ?: getString(R.string.part8g_error))
                                    }
                                }
                            }
                            is Failure -> showError(vaulted.error.message ?: getString(R.string.part8g_error))
                        }
                    }
                }
            }
        }
    }

    private fun showError(message: String?) {
        requireView().findViewById<TextView>(R.id.text_error).apply {
            text = message
            isVisible = message != null
        }
    }

    private companion object {
        const val CARD_NUMBER_ERROR_TAG = "card_number_error"
    }
}
