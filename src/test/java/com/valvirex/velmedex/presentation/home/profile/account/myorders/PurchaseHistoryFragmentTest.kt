/*
 * Checks the orders screen against the stub backend, plus MyOrdersMapper directly. The first test
 * signs in through SignInController, opens purchase_history_dest and scrolls each position so it
 * gets bound. It collects the order id texts until three distinct ids appear or 10 seconds pass.
 * The second test skips UI and network and feeds the mapper two orders and one recommendation. It
 * then checks that both orders still get header items, in order.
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
import app.myorders.mapper.MyOrdersMapper
import app.network.di.NetworkServiceLocator
import app.network.di.RetrofitServiceHub
import app.text.html.SpannableFactoryImpl
import app.ui.BrandConfig
import com.valvirex.mobile.gap.R
import com.valvirex.velmedex.barclays.domain.utils.result.Success
import com.valvirex.velmedex.config.VelmedexConfig
import com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model.Item
import com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model.ProductRecommendations
import com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model.Resonance
import com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model.Scheme
import com.valvirex.velmedex.domain.home.profile.account.myorders.model.PurchaseHistory
import com.valvirex.velmedex.presentation.home.HomeActivity
import com.valvirex.wallet.authentication.domain.utils.AuthConfig
import com.valvirex.wallet.authentication.domain.utils.AuthenticationEnvironment
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import myorders.mapper.OrderStatusMapper
import myorders.mapper.PurchaseFooterMapper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.StartApp
import stubs.backend.StubServer

/** The orders screen (purchase_history_dest) lists a signed-in shopper's orders from ux/mobile/v1/orders. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PurchaseHistoryFragmentTest {

    private val server = StubServer.start(0).also { System.setProperty(VelmedexConfig.API_URL, it.url()) }

    @After
    fun stop() = server.stop()

    @Test
    fun aSignedInShopperSeesTheirOrders() {
        val app = RuntimeEnvironment.getApplication()
        // Points the shared NetworkServiceLocator at the stub server before the sign-in calls
        // below use the network.
        NetworkServiceLocator.getInstance().register(RetrofitServiceHub(server.url()))
        // The anonymous MergeBagPolicy always answers false, so sign-in never asks to merge a bag.
        val client = SignInController().apply {
            initialize(
                app, AuthConfig("velmedex-android", "", "openid", "s1", "gap://signin", "14.1.0", "GAP"),
                AuthenticationEnvironment.Staging, "key",
                object : MergeBagPolicy { override fun shouldMergeBag(authenticationType: AuthState) = false },
            )
        }
        // runBlocking takes the first emission of each flow. Asserting Success at each step stops
        // a failed sign-in here, instead of showing up later as an empty orders list.
        runBlocking {
            assertTrue(client.isReadyToSignIn(emptyMap(), "pat.lee@example.com").first() is Success)
            assertTrue(client.getAccessToken("pat.lee@example.com", "Passw0rd!", emptyMap()).first() is Success)
        }

        val home = StartApp.launch("gap://Home") as HomeActivity
        val nav = (home.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        nav.navigate(R.id.purchase_history_dest)
        val orderIds = mutableListOf<String>()
        val end = System.currentTimeMillis() + 10_000
        // Stops once three distinct ids are collected or the deadline passes. Timing out does not
        // throw, so the final assertion reports what was found.
        while (orderIds.size < 3 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
            // continue skips the scan while the list is absent, and the loop condition is still
            // checked.
            val list = home.findViewById<RecyclerView>(R.id.purchase_history_list) ?: continue
            for (position in 0 until (list.adapter?.itemCount ?: 0)) {
                // Scrolling to a position and idling lets the RecyclerView bind it. Without that,
                // off-screen positions have no view holder.
                list.scrollToPosition(position)
                shadowOf(Looper.getMainLooper()).idle()
                // Every pass rescans all positions, so empty texts and ids already collected are
                // dropped.
                list.findViewHolderForAdapterPosition(position)?.itemView?.findViewById<TextView>(R.id.tv_order_id)
                    ?.text?.toString()?.takeIf { it.isNotEmpty() && it !in orderIds }?.let { orderIds += it }
            }
        }
        // contains allows the shown text to carry extra characters around the id, such as the "#"
        // prefix the mapper puts on header ids.
        assertTrue(orderIds.toString(), listOf("ORD-7001", "ORD-6900", "ORD-6800").all { id -> orderIds.any { it.contains(id) } })
    }

    @Test
    fun anInProcessOrderAfterAnotherKeepsEveryOrderAroundTheRecommendations() {
        val context = RuntimeEnvironment.getApplication()
        // Built with real collaborators and the default brand, with no server or activity
        // involved.
        val mapper = MyOrdersMapper(context, PurchaseFooterMapper(context, SpannableFactoryImpl()), OrderStatusMapper(), BrandConfig.getDefault())
        // Only id and status vary; the other order fields are empty or null.
        fun order(id: String, status: String) =
            PurchaseHistory(id, "2026-12-01", status, null, emptyList(), emptyList(), null, null, "ONLINE")
        // A single recommended item, so buildHistory has recommendations to place among the
        // orders.
        val recommended = Item("410001", "Women's Cotton Crew Tee", "", "", "", 0, true, "24.95", "24.95", "", "", "", "")

        val items = mapper.buildHistory(
            listOf(order("ORD-6900", "Shipped"), order("ORD-6800", "In Process")),
            ProductRecommendations(Resonance(listOf(Scheme("", "", listOf(recommended))), "")),
        )

        // Shipped ORD-6900 followed by In Process ORD-6800 must give headers "#ORD-6900" then
        // "#ORD-6800". filterIsInstance ignores the recommendation and other items, so a dropped
        // or reordered order fails the check.
        assertEquals(
            listOf("#ORD-6900", "#ORD-6800"),
            items.filterIsInstance<MyOrdersItem.PurchaseHistoryVisualTrackerHeaderItem>().map { it.id },
        )
    }
}
