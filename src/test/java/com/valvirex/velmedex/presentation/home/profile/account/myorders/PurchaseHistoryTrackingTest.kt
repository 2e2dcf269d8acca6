/*
 * Signs in through SignInController against the stub backend and opens the orders screen. It scans
 * the bound rows until one shows a visible button_positive_action, then clicks it. The test checks
 * that the started intent's data points at the tracking host. Scanning repeats with main-looper
 * idles for up to 10 seconds, because rows bind only after the orders arrive and after scrolling.
 */
package com.valvirex.velmedex.presentation.home.profile.account.myorders

import android.app.Application
import android.os.Looper
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.auth.signin.SignInController
import app.auth2.AuthState
import app.authentication.postlogin.MergeBagPolicy
import app.network.di.NetworkServiceLocator
import app.network.di.RetrofitServiceHub
import com.valvirex.mobile.gap.R
import com.valvirex.velmedex.barclays.domain.utils.result.Success
import com.valvirex.velmedex.config.VelmedexConfig
import com.valvirex.velmedex.presentation.home.HomeActivity
import com.valvirex.wallet.authentication.domain.utils.AuthConfig
import com.valvirex.wallet.authentication.domain.utils.AuthenticationEnvironment
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.StartApp
import stubs.backend.StubServer

/** An order's Track button on the orders screen opens the shipment's tracking page from ux/mobile/v1/orders. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PurchaseHistoryTrackingTest {

    private val server = StubServer.start(0).also { System.setProperty(VelmedexConfig.API_URL, it.url()) }

    @After
    fun stop() = server.stop()

    @Test
    fun aSignedInShopperSeesTheirOrders() {
        val app = RuntimeEnvironment.getApplication()
        // The locator is registered before sign-in, so the controller's calls go to the stub
        // server.
        NetworkServiceLocator.getInstance().register(RetrofitServiceHub(server.url()))
        // The MergeBagPolicy answers false for every auth state, so sign-in takes no bag-merge
        // path.
        val client = SignInController().apply {
            initialize(
                app, AuthConfig("velmedex-android", "", "openid", "s1", "gap://signin", "14.1.0", "GAP"),
                AuthenticationEnvironment.Staging, "key",
                object : MergeBagPolicy { override fun shouldMergeBag(authenticationType: AuthState) = false },
            )
        }
        runBlocking {
            assertTrue(client.isReadyToSignIn(emptyMap(), "pat.lee@example.com").first() is Success)
            assertTrue(client.getAccessToken("pat.lee@example.com", "Passw0rd!", emptyMap()).first() is Success)
        }

        val home = StartApp.launch("gap://Home") as HomeActivity
        val nav = (home.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        nav.navigate(R.id.purchase_history_dest)
        // Holds the first visible action button found, and stays null until one is bound.
        var track: android.view.View? = null
        val end = System.currentTimeMillis() + 10_000
        // The loop ends once a button is found or the deadline passes.
        while (track == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
            val list = home.findViewById<RecyclerView>(R.id.purchase_history_list) ?: continue
            for (position in 0 until (list.adapter?.itemCount ?: 0)) {
                list.scrollToPosition(position)
                shadowOf(Looper.getMainLooper()).idle()
                // Only a VISIBLE button counts, because rows without a trackable shipment may keep
                // the view but hide it.
                list.findViewHolderForAdapterPosition(position)?.itemView?.findViewById<android.view.View>(R.id.button_positive_action)
                    ?.takeIf { it.visibility == android.view.View.VISIBLE }?.let { track = it }
            }
        }
        // If no button appeared before the deadline, track is null and !! throws here.
        track!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The started intent is read from the application's shadow.
        val opened = shadowOf(app).nextStartedActivity
        // orEmpty turns a missing intent or data into "" so the check fails with a message instead
        // of throwing. The message shows the actual data.
        assertTrue(opened?.dataString.toString(), opened?.dataString.orEmpty().startsWith("https://tracking.example/"))
    }
}
