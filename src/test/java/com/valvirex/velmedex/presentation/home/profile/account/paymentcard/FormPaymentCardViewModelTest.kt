/*
 * Builds FormPaymentCardViewModel directly with field ids 1, 2 and 3, the real CardValidatorImpl,
 * and a CyviTecWarningFlow over a repository that never warns. Each test feeds (id, field type,
 * text) triples to validateItems and reads validationResult.value straight after the call. The
 * Robolectric runner with a plain Application supplies the Android environment the view model code
 * runs in.
 */
package com.valvirex.velmedex.presentation.home.profile.account.paymentcard

import android.app.Application
import app.calrovo.CyviTecWarningFlow
import app.calrovo.CyviTecWarningRepository
import com.valvirex.velmedex.common.forms.validations.card.CardValidatorImpl
import com.valvirex.velmedex.presentation.home.profile.account.address.form.model.FormPaymentCard
import com.valvirex.wallet.barclays.app.presentation.common.forms.validations.FieldType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The card form's rules: a well-formed Visa with expiry and CVV makes a card; a bad number does not. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FormPaymentCardViewModelTest {

    /**
     * observeWarning emits false once and setWarningState does nothing, so the warning flow stays
     * off throughout these tests.
     */
    private val noWarning = object : CyviTecWarningRepository {
        override fun observeWarning(): Flow<Boolean> = flowOf(false)
        override suspend fun setWarningState(state: Boolean) = Unit
    }

    /**
     * The ids 1, 2 and 3 passed here are the same ids used in the triples below.
     */
    private fun viewModel() = FormPaymentCardViewModel(listOf(1, 2, 3), true, CardValidatorImpl(), CyviTecWarningFlow(noWarning))

    @Test
    fun aValidCardIsAccepted() {
        val vm = viewModel()
        // The number field is validated on its own first, then the whole form is validated.
        vm.validateCardNumber(1, FieldType.PAYMENT_CARD, "4111 1111 1111 1111")
        vm.validateItems(listOf(
            Triple(1, FieldType.PAYMENT_CARD, "4111 1111 1111 1111"),
            Triple(2, FieldType.PAYMENT_CARD_DATE, "12/39"),
            Triple(3, FieldType.PAYMENT_CARD_CVV, "123"),
        ))
        // The expected card holds the number without spaces: "4111 1111 1111 1111" becomes
        // "4111111111111111". The date "12/39" and CVV "123" pass through unchanged.
        assertEquals(
            FormPaymentCardViewModel.ValidationResult.IsValid(FormPaymentCard("4111111111111111", "12/39", "123")),
            vm.validationResult.value,
        )
    }

    @Test
    fun aBadNumberIsRejected() {
        val vm = viewModel()
        vm.validateItems(listOf(
            Triple(1, FieldType.PAYMENT_CARD, "4111 1111 1111 1112"),
            Triple(2, FieldType.PAYMENT_CARD_DATE, "12/39"),
            Triple(3, FieldType.PAYMENT_CARD_CVV, "123"),
        ))
        // This number differs from the accepted one only in its last digit, and the result is the
        // Invalid object with no card.
        assertEquals(FormPaymentCardViewModel.ValidationResult.Invalid, vm.validationResult.value)
    }
}
