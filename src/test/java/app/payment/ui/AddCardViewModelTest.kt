/*
 * Drives the add-card form end to end against a StubServer: the test signs a shopper in, builds
 * the form's view model through AddCardViewModel's factory, fills the address and card parts,
 * reloads, then reads the saved payment methods back through the use case registry. The server URL
 * is published as a system property when the test instance is created, and the app context is set
 * ahead of sign-in and the registry lookup.
 */
package app.payment.ui

import android.app.Application
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import app.di.ServiceLocator
import app.di.UseCaseRegistry
import app.profile.payment.PaymentFormViewModel
import com.valvirex.velmedex.barclays.domain.utils.result.Success
import com.valvirex.velmedex.config.VelmedexConfig
import com.valvirex.velmedex.presentation.home.profile.account.address.form.model.FormAddress
import com.valvirex.velmedex.presentation.home.profile.account.address.form.model.FormPaymentCard
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import start.StartApp
import stubs.backend.StubServer

/** Add a card: the account's add-card form vaults the number and saves the card for the signed-in shopper. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AddCardViewModelTest {

    /**
     * Port 0 lets the server take any free port; its URL goes into the VelmedexConfig.API_URL
     * system property as the field is initialised, so configuration that reads that property
     * points at this server.
     */
    private val server = StubServer.start(0).also { System.setProperty(VelmedexConfig.API_URL, it.url()) }

    /**
     * Shuts the server down after the test so its port and state do not carry into the next test
     * instance.
     */
    @After
    fun stop() = server.stop()

    @Test
    fun theFormSavesTheCardToThePaymentMethods() {
        ServiceLocator.setAppContext(RuntimeEnvironment.getApplication())
        StartApp.signIn(server, "pat.lee@example.com")
        // A fresh ViewModelStore keeps the view model's lifetime to this test, and the factory
        // taken from AddCardViewModel is what builds the PaymentFormViewModel.
        val form = ViewModelProvider(ViewModelStore(), AddCardViewModel().viewModelFactory)[PaymentFormViewModel::class.java]

        form.setFormAddress(FormAddress("Pat", "Lee", "1 Main St", null, "Springfield", "IL", "62701", "5550100"))
        form.setFormPaymentCard(FormPaymentCard(cardNumber = "4111111111111111", expirationDate = "12/30"))
        // reloadAndReset runs only after both form parts are set; its result arrives
        // asynchronously, so the test polls until cardNumber is non-null.
        form.reloadAndReset()
        StartApp.waitFor { form.cardNumber.value != null }

        assertEquals("4111111111111111", form.cardNumber.value)
        // single() fails the test unless exactly one payment method is saved.
        val saved = runBlocking { UseCaseRegistry.paymentMethodUseCase.getPaymentMethods(false, "").first() }
        assertTrue(saved is Success)
        val card = (saved as Success).value.single().paymentObject
        // Only the last four digits of the number come back on the saved card.
        assertEquals("1111", card.lastFour)
    }
}
