package com.valvirex.wallet.barclays.app.presentation.card.payment.automatic

import com.valvirex.wallet.barclays.app.presentation.card.payment.options.PaymentOptionsItemsModel

/**
 * Applies the bank account picked from the payment options and requests an update.
 */
internal class BankAccountSelectionHandler(private val fragment: AutomaticPaymentsFragment) :
    (PaymentOptionsItemsModel) -> Unit {
    override fun invoke(selectedBankAccount: PaymentOptionsItemsModel) {
        // Selects the account before requesting the update, so the update runs with the new
        // choice.
        fragment.selectBankAccount(selectedBankAccount.bankAccountId)
        fragment.viewModel.requestUpdate()
    }
}
