package app.barclays.card

import android.app.Application
import android.util.Base64
import app.barclays.locator.AppLocator
import app.barclays.storage.PreferencesStore
import com.google.gson.JsonParser
import com.valvirex.velmedex.barclays.data.card.provisioning.model.CardProvisioningData
import com.valvirex.velmedex.barclays.data.card.provisioning.model.CardProvisioningRequest
import com.valvirex.velmedex.barclays.data.card.provisioning.model.ProvisionType
import com.valvirex.velmedex.barclays.domain.utils.result.Failure
import com.valvirex.velmedex.barclays.domain.utils.result.Success
import com.valvirex.velmedex.config.VelmedexConfig
import com.valvirex.wallet.barclays.framework.locator.GetBarclaysServiceLocator
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.backend.StubServer

/**
 * The card module's locator, registered in AppLocator as the card module's entry does, and the use
 * cases it gives, against the stand-in's card partner paths: adding the card to a phone wallet
 * (v1/partnerbank/...) and the outside bank account pages (POST v1/barclays/sso).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CardServiceLocatorTest {

    // One stand-in for the class: the card module's network component and the app's client live for the process.
    companion object {
        private val server = StubServer.start(0).also { System.setProperty(VelmedexConfig.API_URL, it.url()) }

        @AfterClass
        @JvmStatic
        fun stop() = server.stop()
    }

    private fun locator(): GetBarclaysServiceLocator {
        val app = RuntimeEnvironment.getApplication()
        AppLocator.instance.register(ServiceLocatorImpl(app).apply { setNetworkClient(VelmedexConfig.getInstance(app).retrofit) })
        return AppLocator.instance.getServiceLocator() as GetBarclaysServiceLocator
    }

    @Test
    fun anOpenCardIsEligibleAndProvisionedOnce() = runBlocking {
        val useCase = locator().getCardProvisioningUseCase()

        val eligibility = useCase.getEligibilityStatus(ProvisionType.StandardProvision.STANDARD, "wallet-1", "A5001", "14").first()
        val status = (eligibility as Success).value
        assertEquals("APPROVED", status.advice)

        val request = CardProvisioningRequest(
            CardProvisioningData("A5001", "Pixel", status.eligibilityToken, "ANDROID", "14", "GAP-Mobile", "wallet-1")
        )
        val pass = (useCase.requestProvisionWallet(request).first() as Success).value.single()
        val passData = JsonParser.parseString(String(Base64.decode(pass.encryptedPassData, Base64.DEFAULT))).asJsonObject
        assertEquals("4321", passData["last4"].asString)

        // The eligibility token is spent by the first provisioning.
        assertTrue(useCase.requestProvisionWallet(request).first() is Failure)
    }

    @Test
    fun addingABankAccountOpensTheCardPartnersPage() = runBlocking {
        val useCase = locator().getSsoLinkUseCase()
        // Without the card partner's sign-in no page is asked for.
        assertTrue(useCase.addExternalAccount("A5001").first() is Failure)

        PreferencesStore(RuntimeEnvironment.getApplication()).setAccessToken("card-token")
        val page = (useCase.addExternalAccount("A5001").first() as Success).value
        assertTrue(page.url, page.url.startsWith("https://localhost:8080/sso/resume?ssoRefId="))
        assertEquals("Add a bank account", page.title)
    }
}
