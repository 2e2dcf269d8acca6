/*
 * Connects DynamicContentViewModel to DynamicContentUseCase and DynamicContentRepository over the
 * config's Retrofit and asks it to load. It then polls for up to five seconds, running the main
 * looper, until either the after-pay content or the error events hold a value. The assertions then
 * need enabled content with exactly one hyperlink label.
 */
package app.home

import android.app.Application
import android.os.Looper
import com.valvirex.velmedex.config.VelmedexConfig
import dynamiccontent.DynamicContentRepository
import dynamiccontent.DynamicContentService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.backend.StubServer
import usecase.DynamicContentUseCase

/** Payment options copy: the Afterpay copy the server sends reaches DynamicContentViewModel. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DynamicContentViewModelTest {

    private val server = StubServer.start(0).also { System.setProperty(VelmedexConfig.API_URL, it.url()) }

    @After
    fun stop() = server.stop()

    @Test
    fun loadsTheAfterpayCopyFromTheServer() {
        val retrofit = VelmedexConfig.getInstance(RuntimeEnvironment.getApplication()).retrofit
        val viewModel = DynamicContentViewModel(
            DynamicContentUseCase(DynamicContentRepository(retrofit.create(DynamicContentService::class.java)))
        )

        viewModel.getDynamicContentInfo()
        // The LiveData's value is read directly in the loop; no observer is attached.
        val afterPay = viewModel.observeAfterPayContent()
        val deadline = System.currentTimeMillis() + 5_000
        // The loop also ends as soon as an error event appears, so a failed load does not wait the
        // full five seconds; content is then null and the assertTrue below fails.
        while (afterPay.value == null && viewModel.errorEvents.value == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        val content = afterPay.value
        assertTrue(content != null && content.enabled)
        // single() fails unless the copy has exactly one hyperlink.
        assertEquals("Afterpay", content!!.dynamic_text.hyperlinks.single().label)
    }
}
