/*
 * Checks the card application path against a local StubServer shared by the whole class. Both
 * tests register a ServiceLocatorImpl holding the app's Retrofit in AppLocator, then give
 * ApplyCardServiceImpl the application context before calling applyCard. With a site code the call
 * succeeds and starts ApplyCardWebViewActivity with a URL and a posted form. The test then builds
 * that activity, feeds it the return address carrying the form's confirmation code, and waits for
 * the screen to finish. With an empty site code the call fails with error code 400 and starts no
 * activity.
 */
package app.barclays.card

import android.app.Application
import android.net.Uri
import android.os.Looper
import app.barclays.locator.AppLocator
import com.valvirex.velmedex.barclays.domain.utils.error.Error
import com.valvirex.velmedex.barclays.domain.utils.result.Failure
import com.valvirex.velmedex.barclays.domain.utils.result.Success
import com.valvirex.velmedex.config.VelmedexConfig
import com.valvirex.wallet.barclays.app.presentation.card.applyCard.ApplyCardWebViewActivity
import com.valvirex.wallet.barclays.domain.card.loyalty.model.PreApplySourceType
import com.valvirex.wallet.barclays.domain.utils.model.BarclaysEnvironment
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.backend.StubServer

/**
 * Applying for the card: the partner's pre-apply session opens the issuer's form in the
 * card module's web view, posted with the signed session; the form's return with the approved
 * application's refId links the card and closes the screen. Without a site code the partner refuses the
 * session and no form opens.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ApplyCardServiceImplTest {

    /**
     * Kept in the companion so one server and one API_URL value serve both tests; the server is
     * stopped once after the class.
     */
    companion object {
        private val server = StubServer.start(0).also { System.setProperty(VelmedexConfig.API_URL, it.url()) }

        @AfterClass
        @JvmStatic
        fun stop() = server.stop()
    }

    @Test
    fun theIssuersFormOpensAndTheApprovedCardIsLinked() {
        val app = RuntimeEnvironment.getApplication()
        // Each test registers its own locator before it builds the service.
        AppLocator.instance.register(ServiceLocatorImpl(app).apply { setNetworkClient(VelmedexConfig.getInstance(app).retrofit) })
        val service = ApplyCardServiceImpl().apply { setContext(app) }

        val result = runBlocking { service.applyCard(BarclaysEnvironment.STAGE, "gapcard", PreApplySourceType.WALLET).first() }
        assertTrue(result.toString(), result is Success)

        // nextStartedActivity takes the intent Robolectric recorded when the service started the
        // web view screen.
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(ApplyCardWebViewActivity::class.java.name, intent.component?.className)
        assertEquals("https://qa03-cards.barclaycardus.com/credit-card/GAPCARD", intent.getStringExtra("url"))
        val form = String(intent.getByteArrayExtra("POST_DATA_FORM")!!)
        assertTrue(form, form.contains("&SOURCETYPE=CARD_BANNER&SITECODE=gapcard&"))
        // Cuts the code from the form text: for a form holding "...&CONFIRMATIONCODE=X&...",
        // substringAfter and then substringBefore leave X.
        val confirmation = form.substringAfter("CONFIRMATIONCODE=").substringBefore("&")

        val activity = Robolectric.buildActivity(ApplyCardWebViewActivity::class.java, intent).setup().get()
        // onPageRequested must return true for the return address whose refId is the confirmation
        // code taken from the form.
        assertTrue(activity.onPageRequested(Uri.parse(server.url() + "v1/barclays/apply/return?refId=" + confirmation)))
        val until = System.currentTimeMillis() + 10_000
        // Polls for up to ten seconds, idling the main looper, until the activity is finishing;
        // the assert after the loop fails the test on timeout.
        while (!activity.isFinishing && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(activity.isFinishing)
    }

    @Test
    fun anApplicationWithoutSiteCodeIsRefusedAndOpensNothing() {
        val app = RuntimeEnvironment.getApplication()
        AppLocator.instance.register(ServiceLocatorImpl(app).apply { setNetworkClient(VelmedexConfig.getInstance(app).retrofit) })
        val service = ApplyCardServiceImpl().apply { setContext(app) }

        val result = runBlocking { service.applyCard(BarclaysEnvironment.STAGE, "", PreApplySourceType.BAG).first() }

        // The reason is cast to Error only after the Failure check passes, because &&
        // short-circuits.
        assertTrue(result.toString(), result is Failure && (result.reason as Error).errorCode == 400)
        // Null shows that no activity was started after the refused call.
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
