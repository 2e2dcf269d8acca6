/*
 * Saves two vaulted cards, lists them and deletes one through the payment methods use case with
 * the headless flag set. The use case is given two repositories, a plain one and a headless one,
 * each with its own API and mapper, all on the app config's Retrofit. Every call passes true and
 * customer id C1001. PaymentMethodsUseCaseTest passes false with an empty customer id instead. The
 * test checks the saved ids, their order and what remains after a delete.
 */
package paymentmethods

import android.app.Application
import com.valvirex.velmedex.barclays.domain.utils.result.Success
import com.valvirex.velmedex.common.forms.validations.card.CardValidatorImpl
import com.valvirex.velmedex.config.VelmedexConfig
import com.valvirex.velmedex.domain.home.profile.account.payment.model.PaymentCard
import com.valvirex.velmedex.domain.home.profile.account.payment.model.PaymentCardInfo
import headless.PaymentMethodsHeadlessApi
import headless.PaymentMethodsHeadlessRemoteDataSource
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import methods.PaymentMethodsApi
import methods.PaymentMethodsRemoteDataSource
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import payment.methods.PaymentMethodsRepository
import payment2.PaymentMethodsHeadlessRepository
import payment3.PaymentCardBillingAddress
import payment3.PaymentCardMapper
import payment4.PaymentMapper
import start.StartApp
import stubs.backend.StubServer

/** Saved cards with the headless payment methods service on: save a vaulted card, list it, delete it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HeadlessPaymentMethodsTest {

    /**
     * A fresh server per test; its URL goes into API_URL before the config builds Retrofit.
     */
    private val server = StubServer.start(0).also { System.setProperty(VelmedexConfig.API_URL, it.url()) }

    @After
    fun stop() = server.stop()

    @Test
    fun savesListsAndDeletesAVaultedCard() {
        // Signs in before building Retrofit from the config, so these calls run as a signed-in
        // shopper.
        StartApp.signIn(server, "pat.lee@example.com")
        val retrofit = VelmedexConfig.getInstance(RuntimeEnvironment.getApplication()).retrofit
        // Both repositories are supplied; the boolean passed on each call picks the path, and this
        // test always passes true.
        val useCase = PaymentMethodsUseCase(
            PaymentMethodsRepository(PaymentMethodsRemoteDataSource(retrofit.create(PaymentMethodsApi::class.java), PaymentCardMapper())),
            PaymentMethodsHeadlessRepository(
                PaymentMethodsHeadlessRemoteDataSource(retrofit.create(PaymentMethodsHeadlessApi::class.java), PaymentMapper(CardValidatorImpl()))
            ),
        )
        // The id is set by the caller here, because saved cards are later matched and deleted by
        // it.
        val card = PaymentCard(
            id = "VAULT-41",
            paymentObject = PaymentCardInfo(
                billingAddress = PaymentCardBillingAddress("Pat", "Lee", "100 Main St", null, "San Francisco", "CA", "US", "94105", "4155550100"),
                expirationDate = "2030-12",
                cardNumber = "4111111111111111",
                cardType = "1",
                lastFour = "1111",
            ),
        )

        runBlocking {
            // Each call takes the first emission and only requires it to be a Success.
            assertTrue(useCase.savePaymentCard(true, "C1001", card).first() is Success)
            // The same card data saved under a second id must also succeed, so saving does not
            // merge entries by card number.
            assertTrue(useCase.savePaymentCard(true, "C1001", card.copy(id = "VAULT-42")).first() is Success)
            val saved = (useCase.getPaymentMethods(true, "C1001").first() as Success).value
            // The list must come back in save order with both ids.
            assertEquals(listOf("VAULT-41", "VAULT-42"), saved.map { it.id })
            // Delete returns the remaining cards, so the test needs no second read.
            val left = (useCase.deletePaymentMethod(true, "C1001", "VAULT-41").first() as Success).value
            assertEquals(listOf("VAULT-42"), left.map { it.id })
        }
    }
}
