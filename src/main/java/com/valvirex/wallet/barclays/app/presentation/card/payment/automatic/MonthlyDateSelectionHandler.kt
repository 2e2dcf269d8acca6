/*
 * Applies a picked monthly due date: it stores the date and its option index on the fragment,
 * shows the date in the date field and then asks the view model to update.
 */
package com.valvirex.wallet.barclays.app.presentation.card.payment.automatic

import com.valvirex.velmedex.barclays.databinding.LayoutMonthlyPaymentDateBinding

internal class MonthlyDateSelectionHandler(
    private val fragment: AutomaticPaymentsFragment,
    private val binding: LayoutMonthlyPaymentDateBinding
) : (String) -> Unit {
    override fun invoke(selectedDate: String) {
        fragment.selectedDate = selectedDate
        fragment.dueDateIndex = fragment.viewModel.indexOfDueDateOption(selectedDate)
        binding.textPaymentDate.setText(selectedDate)
        fragment.viewModel.requestUpdate()
    }
}
