/*
 * Cancels one item of a processing order as a shopper signed in through the sign-in client
 * directly. Once both sign-in flows report Success, it opens purchase history and taps the first
 * visible negative action. It then ticks the first cancel row, picks the second reason, saves and
 * confirms. The outcome is read straight from the stub server's order endpoint, which must report
 * a cancelled status.
 */
package com.valvirex.velmedex.presentation.home.profile.account.myorders.cancel

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ListView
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
import okhttp3.OkHttpClient
import okhttp3.Request
import stubs.backend.StubServer

/**
 * Orders list -> Cancel on the processing order -> tick an item, pick a reason in the sheet, Save -> Cancel order
 * (POST ux/mobile/v1/orders/{id}/cancellations) -> back on the orders list; the order's item is cancelled.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w400dp-h5000dp")
class CancelItemsTest {

    /**
     * Each test instance gets a fresh stub server, and its address is set as the API URL before
     * anything launches.
     */
    private val server = StubServer.start(0).also { System.setProperty(VelmedexConfig.API_URL, it.url()) }

    @After
    fun stop() = server.stop()

    @Test
    fun anItemOfAProcessingOrderIsCancelled() {
        val app = RuntimeEnvironment.getApplication()
        // The service locator gets a hub built on the stub server's address before the sign-in
        // client is set up and used.
        NetworkServiceLocator.getInstance().register(RetrofitServiceHub(server.url()))
        // The merge policy given to the client answers false for every auth state.
        val client = SignInController().apply {
            initialize(
                app, AuthConfig("velmedex-android", "", "openid", "s1", "gap://signin", "14.1.0", "GAP"),
                AuthenticationEnvironment.Staging, "key",
                object : MergeBagPolicy { override fun shouldMergeBag(authenticationType: AuthState) = false },
            )
        }
        // first() takes one emission from each flow. Readiness is checked before the token is
        // requested, and both results must be Success.
        runBlocking {
            assertTrue(client.isReadyToSignIn(emptyMap(), "pat.lee@example.com").first() is Success)
            assertTrue(client.getAccessToken("pat.lee@example.com", "Passw0rd!", emptyMap()).first() is Success)
        }
        val home = StartApp.launch("gap://Home") as HomeActivity
        val nav = (home.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        nav.navigate(R.id.purchase_history_dest)

        // Only a row whose negative action is VISIBLE qualifies; rows where it is hidden or absent
        // are passed over.
        val row = waitFor { rowViews(home, R.id.purchase_history_list).firstOrNull { it.findViewById<View>(R.id.button_negative_action)?.visibility == View.VISIBLE } }
        row.findViewById<View>(R.id.button_negative_action).performClick()
        waitFor { nav.currentDestination?.id?.takeIf { it == R.id.my_orders_cancel_items_dest } }

        val item = waitFor { rowViews(home, R.id.cancel_items_list).firstOrNull() }
        item.findViewById<View>(R.id.checkbox_cancel_product).performClick()
        val sheet = waitFor { home.supportFragmentManager.findFragmentByTag("ModalBottomSheet")?.view }
        val reasons = findList(sheet)!!
        // Position 1 with id 1 selects the second reason row in the sheet's list.
        reasons.performItemClick(reasons.getChildAt(1), 1, 1L)
        shadowOf(Looper.getMainLooper()).idle()
        sheet.findViewById<View>(R.id.button_save_cancel_reason).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Saving the reason must leave the item ticked.
        assertTrue(item.findViewById<CheckBox>(R.id.checkbox_cancel_product).isChecked)

        home.findViewById<View>(R.id.button_cancel_selected_items).performClick()
        waitFor { nav.currentDestination?.id?.takeIf { it == R.id.purchase_history_dest } }
        // Reads the order straight from the stub without an auth header. The match needs the exact
        // compact JSON form, so a space after the colon would make it fail.
        val details = OkHttpClient().newCall(Request.Builder().url("${server.url()}ux/mobile/v1/orders/ORD-7001?customer_id=C1001").build())
            .execute().use { it.body!!.string() }
        assertTrue(details, details.contains("\"status\":\"CANCELLED\""))
    }

    /**
     * Searches depth-first in child order and returns the first ListView found, the view itself
     * included, or null.
     */
    private fun findList(view: View): ListView? = when (view) {
        is ListView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findList(view.getChildAt(it)) }
        else -> null
    }

    /**
     * Returns only the rows bound right now, without scrolling; positions with no view holder are
     * left out. A missing list or adapter gives an empty list.
     */
    private fun rowViews(home: HomeActivity, listId: Int): List<View> {
        val list = home.findViewById<RecyclerView>(listId) ?: return emptyList()
        return (0 until (list.adapter?.itemCount ?: 0)).mapNotNull { position ->
            shadowOf(Looper.getMainLooper()).idle()
            list.findViewHolderForAdapterPosition(position)?.itemView
        }
    }

    private fun texts(home: HomeActivity, listId: Int): List<String> = rowViews(home, listId).flatMap { allTexts(it) }

    private fun allTexts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { allTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Polls for up to 10 seconds, idling the main looper before each try and sleeping 20 ms
     * between tries. It returns the first non-null result, or fails with an AssertionError on
     * timeout.
     */
    private fun <T> waitFor(find: () -> T?): T {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            find()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("not found in time")
    }
}
