/*
 * Checks AutomaticPaymentViewModel's rules without any network: the due-date option strings
 * produced from a CustomRange of 2 to 5 days, the mapping between those strings, indexes and day
 * counts, and how amountState classifies typed amounts against a 25 to 500 range. Both
 * repositories are unused() proxies that throw on any call, so a rule that reached them would fail
 * the test.
 */
package automaticpayment.viewmodel

import app.wallet.sso.SsoFlowProvider
import app.wallet.sso.SubscriptionOptionsRepository
import com.valvirex.velmedex.barclays.app.presentation.card.payment.automatic.model.AutomaticPaymentsConfiguration
import com.valvirex.velmedex.barclays.app.presentation.card.payment.automatic.model.CustomRange
import com.valvirex.velmedex.barclays.app.presentation.card.payment.automatic.model.PaymentOptions
import com.valvirex.wallet.barclays.app.presentation.card.payment.automatic.SubscriptionPaymentAmount
import org.junit.Assert.assertEquals
import org.junit.Test
import paymentsmapper.AutomaticPaymentsMapper
import responsemapper.AutomaticPaymentResponseMapper
import subscription.AutomaticPaymentFlow
import subscription.AutomaticPaymentRepository
import usecase.SubscriptionOptionsUseCase
import java.lang.reflect.Proxy

/** The autopay form's rules: which day a listed option runs on, and which amounts a shopper may type. */
class AutomaticPaymentViewModelTest {

    // The rules read only the configuration: no call reaches the partner.
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ -> error("${method.name} is not called") } as T

    /**
     * The first range sets the due-date days, the second the custom amount bounds, and every
     * PaymentOptions value is offered.
     */
    private val viewModel = AutomaticPaymentViewModel(
        AutomaticPaymentFlow(unused<AutomaticPaymentRepository>()),
        AutomaticPaymentsConfiguration(CustomRange(2, 5), CustomRange(25, 500), PaymentOptions.values().toList()),
        AutomaticPaymentsMapper(),
        SubscriptionOptionsUseCase(SsoFlowProvider(unused<SubscriptionOptionsRepository>())),
        AutomaticPaymentResponseMapper()
    )

    @Test
    fun aListedDayRunsThatManyDaysBeforeTheDueDate() {
        assertEquals(
            listOf("2 days before the due date", "3 days before the due date", "4 days before the due date", "5 days before the due date"),
            viewModel.dueDateOptions
        )
        // Worked case: this string is the second of the 2, 3, 4, 5 options, and daysBeforeDueDate
        // turns its index back into 3 days.
        val index = viewModel.indexOfDueDateOption("3 days before the due date")
        assertEquals(3, viewModel.daysBeforeDueDate(index))
        // dueDateOption takes a day count, not an index.
        assertEquals("5 days before the due date", viewModel.dueDateOption(5))
    }

    @Test
    fun anAmountOfTheShoppersMustBeANumberInTheOptionsRange() {
        // With no option chosen the state is NONE, whatever was typed.
        assertEquals(SubscriptionPaymentAmount.NONE, viewModel.amountState(null, "100"))
        // MINIMUM_DUE ignores the typed text, so unparseable input still gives MINIMUM_DUE.
        assertEquals(SubscriptionPaymentAmount.MINIMUM_DUE, viewModel.amountState(PaymentOptions.MINIMUM_DUE, "abc"))
        // A blank custom amount is NONE, not CUSTOM_ERROR.
        assertEquals(SubscriptionPaymentAmount.NONE, viewModel.amountState(PaymentOptions.CUSTOM, " "))
        // Both bounds are inclusive, and 99.99 shows decimal amounts are accepted; the input is
        // the assertion message so a failure names it.
        for (valid in listOf("25", "500", "99.99")) {
            assertEquals(valid, SubscriptionPaymentAmount.CUSTOM, viewModel.amountState(PaymentOptions.CUSTOM, valid))
        }
        // One cent outside either bound, or text that is not a number, gives CUSTOM_ERROR.
        for (invalid in listOf("24.99", "500.01", "abc")) {
            assertEquals(invalid, SubscriptionPaymentAmount.CUSTOM_ERROR, viewModel.amountState(PaymentOptions.CUSTOM, invalid))
        }
    }
}
