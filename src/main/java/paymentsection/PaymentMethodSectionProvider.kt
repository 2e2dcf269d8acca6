/*
 * Contract for building the review screen's payment section from saved methods and checkout flags.
 * A null result means no section could be built, as when no default card is found.
 */
package paymentsection

import com.valvirex.velmedex.presentation.home.buy.acceleratedcheckout.review.model.AcceleratedReviewItem
import com.valvirex.velmedex.presentation.home.shared.dropship.model.MyBagUIModel
import payment.PaymentMethod2 as PaymentMethod

interface PaymentMethodSectionProvider {
    fun createPaymentMethodSection(
        paymentMethods: List<PaymentMethod>?,
        isPayPalApplied: Boolean,
        isAfterpayApplied: Boolean,
        switchedToBrandedCard: Boolean,
        uiSavingsCalculatorItem: MyBagUIModel.MyBagUISavingsCalculatorItem?,
        buttonText: CharSequence
    ): AcceleratedReviewItem.PaymentMethodSection?
}
