/*
 * Drives BeltatoApiImpl end to end through its callbacks. Error types, the assigned group, display
 * statuses and app navigation all land in one blocking queue, and the test reads them back in the
 * order they should occur. next() reads reports from any thread, and nextOnMain() reads reports
 * that need the main looper to run. The SDK is refused before activation, then activated by
 * turning on the beltato_enabled setting, and campaigns are shown on a Robolectric activity. Each
 * campaign step relies on the page view tracked earlier.
 */
package app.beltato

import android.app.Application
import android.content.Context
import android.os.Looper
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.garnora.granifysdk.campaigns.inlineView.BeltatoInlineView
import com.garnora.granifysdk.campaigns.inlineView.BeltatoInlineViewLabel
import com.garnora.granifysdk.campaigns.slider.SliderViewController
import com.garnora.granifysdk.campaigns.webview.BaseWebViewDelegate
import com.garnora.granifysdk.models.DisplayStatus
import com.garnora.granifysdk.models.ErrorType
import com.garnora.granifysdk.models.MatchingGroup
import com.garnora.granifysdk.models.SliderMargins
import com.valvirex.velmedex.config.VelmedexConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.backend.StubServer
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/**
 * The shopper-engagement SDK as the app uses it: VelmedexConfig.beltatoManager (BeltatoApiImpl)
 * activates it when Beltato is on, against the stand-in backend; campaigns come through the
 * slider and inline loaders.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BeltatoApiImplTest {

    private lateinit var server: StubServer
    private val app: Application get() = RuntimeEnvironment.getApplication()
    /**
     * Every callback feeds this one queue, so the order of the assertions below relies on each
     * step producing its reports before the next call.
     */
    private val reports = LinkedBlockingQueue<Any?>()

    @Before
    fun start() {
        server = StubServer.start(0)
        System.setProperty(VelmedexConfig.API_URL, server.url())
    }

    @After
    fun stop() {
        System.clearProperty(VelmedexConfig.API_URL)
        server.stop()
    }

    /**
     * Waits up to 10 seconds for a report from any thread and returns null on timeout, which then
     * fails the assertion that compares it.
     */
    private fun next(): Any? = reports.poll(10, TimeUnit.SECONDS)

    /**
     * Alternates idling the main looper with 100 ms polls, up to 100 rounds (about 10 seconds), so
     * that callbacks posted to the main thread get run. Returns the first report found, or null.
     */
    private fun nextOnMain(): Any? {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            reports.poll(100, TimeUnit.MILLISECONDS)?.let { return it }
        }
        return null
    }

    @Test
    fun theAppActivatesBeltatoWhichShowsSliderAndInlineCampaigns() {
        val callbacks = BeltatoApiImpl()
        // Only the error type is recorded, and the second argument is ignored.
        callbacks.subscribeErrorReporting { type, _ -> reports.add(type) }
        callbacks.subscribeGroupAssigned { reports.add(it) }
        callbacks.subscribeMessageShown { reports.add(it) }
        // The provider's group g1 is what the queue expects to see once the SDK activates.
        callbacks.registerGroupAssignmentProvider { MatchingGroup("g1") }

        // Before activation every call is refused through the error callback.
        callbacks.setShopperId("early")
        // The first report must be this refusal, so any report produced during subscription would
        // break this step.
        assertEquals(ErrorType.SDK_NOT_ACTIVATED, next())

        // Beltato off: no manager. On: the first use activates the SDK, which opens a session.
        val config = VelmedexConfig.getInstance(app)
        // With the setting not yet written, VelmedexConfig offers no manager.
        assertNull(config.beltatoManager)
        // commit() writes synchronously, so the very next read of beltatoManager sees the setting
        // on.
        app.getSharedPreferences(VelmedexConfig.SETTINGS, Context.MODE_PRIVATE).edit().putBoolean("beltato_enabled", true).commit()
        val api = config.beltatoManager!!
        // Activation reports the group g1 that the provider registered above returns.
        assertEquals(MatchingGroup("g1"), next())

        api.setShopperId("shopper-7")
        // A FragmentActivity is needed because the slider is looked up through its
        // supportFragmentManager.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val inlineView = BeltatoInlineView(activity, Robolectric.buildAttributeSet().build())
        inlineView.setLabel(BeltatoInlineViewLabel("bag-banner"))
        // The expand handler reports the height the inline view asks for, as a string such as
        // "expand 120".
        inlineView.setExpandHandler { height -> reports.add("expand $height") }
        activity.setContentView(FrameLayout(activity).apply { addView(inlineView) })
        // Only product selection and the cart are overridden, and each one reports to the queue.
        val navigation = object : NavigationHandler() {
            override fun onProductSelected(productId: String, sku: String?) {
                reports.add("product $productId")
            }

            override fun onCartSelected() {
                reports.add("cart")
            }
        }
        // Tracks the Home page with this activity, an adapter over the navigation handler, zero
        // slider margins and an unrestricted shopper. Later showCampaign calls run on this page,
        // and getCurrentScreen reads its name.
        api.trackPageView(
            "Home", PageCategory.HOME, "/home", activity, NavigatorAdapter(navigation),
            { SliderMargins(0, 0, 0, 0) }, null, ShopperRestriction.UNRESTRICTED
        )
        // The stand-in has no campaign of that id, so nothing is shown.
        api.showCampaign("none")
        // NOT_SHOWN reaches the queue only after the main looper runs, which is why nextOnMain is
        // used.
        assertEquals(DisplayStatus.NOT_SHOWN, nextOnMain())

        // "welcome-offer" is a slider over the page.
        api.showCampaign("welcome-offer")
        assertEquals(DisplayStatus.SHOWN, nextOnMain())
        // One more idle lets the fragment transaction that adds the slider finish before the
        // fragment is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        // The cast fails the test if no fragment holds SliderViewController.TAG.
        val slider = activity.supportFragmentManager.findFragmentByTag(SliderViewController.TAG) as SliderViewController
        assertTrue(slider.isAdded)
        // The campaign page's "show product" reaches the app's navigation and closes the slider.
        BaseWebViewDelegate(slider, "offer-welcome20").campaignWebViewShowProduct("P100", null)
        assertEquals("product P100", nextOnMain())
        shadowOf(Looper.getMainLooper()).idle()
        // After the navigation report and one more idle, the slider fragment is gone.
        assertNull(activity.supportFragmentManager.findFragmentByTag(SliderViewController.TAG))

        // "free-shipping" is inline: it fills the page's "bag-banner" view, which expands.
        api.showCampaign("free-shipping")
        // The 120 is scaled by the display density, so at a density of 2.0 the expected report
        // would be "expand 240".
        val expanded = "expand ${(120 * activity.resources.displayMetrics.density).toInt()}"
        // The SHOWN status and the expand report can arrive in either order, so both are read and
        // compared as a set.
        assertEquals(setOf(DisplayStatus.SHOWN, expanded), setOf(nextOnMain(), nextOnMain()))
        // The inline view's first child is the WebView holding the campaign.
        assertTrue(inlineView.getChildAt(0) is WebView)

        // On a restricted page a slider is not shown.
        api.setRestrictionState(ShopperRestriction.RESTRICTED)
        // The slider that was shown earlier is now refused, because only the restriction state has
        // changed.
        api.showCampaign("welcome-offer")
        assertEquals(DisplayStatus.NOT_SHOWN, nextOnMain())

        // getCurrentScreen returns the name passed to trackPageView.
        assertEquals("Home", api.getCurrentScreen())
        // The stored shopper id is the one set after activation, not the "early" id refused before
        // it.
        assertEquals(
            "shopper-7",
            app.getSharedPreferences("Beltato", Context.MODE_PRIVATE).getString("shopperId", null)
        )
    }
}
