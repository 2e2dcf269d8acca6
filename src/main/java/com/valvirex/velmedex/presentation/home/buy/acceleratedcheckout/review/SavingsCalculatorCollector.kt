/*
 * Builds the savings calculator item from a successful card promo result and writes it into a
 * shared reference. It takes two messages from the view model's card acquisition use case, adds
 * the wallet user's first name and the given legal details, and passes them all to the view
 * model's mapper.
 */
package com.valvirex.velmedex.presentation.home.buy.acceleratedcheckout.review

import com.valvirex.velmedex.domain.home.buy.model.MyBagModel
import com.valvirex.velmedex.domain.home.shared.wallet.model.Wallet
import com.valvirex.velmedex.presentation.home.shared.dropship.model.MyBagUIModel
import kotlinx.coroutines.flow.FlowCollector
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2
import com.valvirex.velmedex.barclays.domain.utils.result.Success
import kotlin.jvm.internal.Ref

class SavingsCalculatorCollector(private val viewModel: CheckoutReviewViewModel, private val savingsCalculatorItem: Ref.ObjectRef<MyBagUIModel.MyBagUISavingsCalculatorItem>, private val wallet: Wallet?, private val legalDetails: String) : FlowCollector<Result2<MyBagModel.MyBagCardPromo, ApiError>> {

    override suspend fun emit(result: Result2<MyBagModel.MyBagCardPromo, ApiError>) {
        // Failures are ignored, so the reference keeps whatever value it already had.
        if (result !is Success) {
            return
        }
        val bagCardPreApprovedMessage = viewModel.cardAcquisitionAmsUseCase.getBagCardPreApprovedMessage()
        val bagCardAcquisitionOfferMessage = viewModel.cardAcquisitionAmsUseCase.getBagCardAcquisitionOfferMessage()
        // A null wallet or a null user passes a null first name to the mapper.
        val firstName = wallet?.user?.firstName
        savingsCalculatorItem.element = viewModel.cardPromoUiMapper.createSavingsCalculatorItem(result.data, firstName, bagCardPreApprovedMessage, bagCardAcquisitionOfferMessage, legalDetails)
    }
}
