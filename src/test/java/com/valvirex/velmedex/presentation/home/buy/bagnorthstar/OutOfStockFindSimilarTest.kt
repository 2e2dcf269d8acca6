/*
 * Checks that a bag line bought out by someone else lands in the out-of-stock tray, and that the
 * tray's Shop similar button opens the product page. A signed-in customer adds two lines. A
 * separate guest client on the same stub server then adds the same SKU for store pickup, pays with
 * a gift card and places the order. After that, the Bag tab must show only that SKU in the tray,
 * and Shop similar must navigate to product detail with the expected productId.
 */
package com.valvirex.velmedex.presentation.home.buy.bagnorthstar

import android.app.Application
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.bag.adapter.MyBagAdapter
import app.cart2.AddToCartClient
import app.cart2.AddToCartService
import cart.CartStore
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.valvirex.mobile.gap.R
import com.valvirex.velmedex.config.VelmedexConfig
import com.valvirex.velmedex.data.home.buy.checkout.payment.gift.GiftCardRepositoryImpl
import com.valvirex.velmedex.data.home.buy.checkout.review.CheckoutPlaceOrderRepositoryImpl
import com.valvirex.velmedex.data.home.buy.checkout.review.mapper.CheckoutProductAnalyticsMapper
import com.valvirex.velmedex.data.home.mybag.checkout.review.mapper.CheckoutPlaceOrderMapper
import com.valvirex.velmedex.domain.home.mybag.cart.model.AddToCartBody
import com.valvirex.velmedex.framework.home.buy.payment.GiftCardDataSourceImpl
import com.valvirex.velmedex.framework.home.buy.payment.GiftCardService
import com.valvirex.velmedex.presentation.home.shared.dropship.model.MyBagUIModel
import data.checkout.mapper.CartMapper
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import placeorder.CheckoutPlaceOrderApi
import placeorder.CheckoutPlaceOrderRemoteSource
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import start.StartApp
import stubs.backend.StubServer

/** Out of stock: shop similar (experiment oos_find_similar_bag): a line sold out since it was added shows in the out-of-stock tray, whose Shop similar opens its product. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OutOfStockFindSimilarTest {

    private val server = StubServer.start(0).also { System.setProperty(VelmedexConfig.API_URL, it.url()) }

    @After
    fun stop() = server.stop()

    @Test
    fun aSoldOutLineOffersShopSimilar() {
        // The navy tee in L, the last one in stock, goes to the customer's bag beside a white tee; then a guest buys it for pickup.
        StartApp.signIn(server, "pat.lee@example.com")
        // The same body is reused for the guest's pickup order below, so both carts name one SKU.
        val line = AddToCartBody(skuId = "4100010140004", quantity = 1)
        // These calls go through the app's own configured retrofit, which the signed-in customer
        // uses.
        AddToCartClient(VelmedexConfig.getInstance(RuntimeEnvironment.getApplication()).retrofit.create(AddToCartService::class.java)).apply {
            addToCart(AddToCartBody(skuId = "4100010020002", quantity = 1), emptyMap())
            addToCart(line, emptyMap())
        }
        // Built directly on the server's URL with only a Gson converter, so this client is
        // separate from the app's configured retrofit.
        val guest = Retrofit.Builder().baseUrl(server.url()).addConverterFactory(GsonConverterFactory.create()).build()
        // runBlocking lets the flow calls finish in order: add, then pay, then place the order.
        // The order must exist before the bag loads for the line to show as sold out.
        runBlocking {
            // copy keeps the SKU and quantity and only adds the pickup store ID.
            AddToCartClient(guest.create(AddToCartService::class.java)).addToCart(line.copy(dralatixStoreId = "1101"), emptyMap())
            GiftCardRepositoryImpl(GiftCardDataSourceImpl(guest.create(GiftCardService::class.java)), CartStore(CartMapper()))
                .addGiftCard("gc-token-2222", "pin-token-2222", "2222", null).first()
            CheckoutPlaceOrderRepositoryImpl(
                CheckoutPlaceOrderRemoteSource(guest.create(CheckoutPlaceOrderApi::class.java)),
                CheckoutPlaceOrderMapper(CheckoutProductAnalyticsMapper())
            ).placeOrder(null, "device-1", null).first()
        }

        val home = StartApp.launch("gap://Home") as AppCompatActivity
        home.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.my_bag_dest
        val list = { home.findViewById<RecyclerView>(R.id.recycler_my_bag) }
        val rows = { (list()?.adapter as? MyBagAdapter)?.currentList.orEmpty() }
        // Waits until the bag has reloaded with an out-of-stock row. single() below then fails if
        // there is more than one.
        StartApp.waitFor { rows().any { it is MyBagUIModel.MyBagNorthStarOutOfStockItem } }
        val tray = rows().filterIsInstance<MyBagUIModel.MyBagNorthStarOutOfStockItem>().single()
        // The other line must stay out of the tray, since only the bought-out SKU is sold out.
        assertEquals(listOf("4100010140004"), tray.items.map { it.skuId })
        // Scrolling brings the tray into view so its row is bound and has a button to find.
        list().scrollToPosition(rows().indexOf(tray))
        StartApp.waitFor { list().findViewById<View>(R.id.btn_shop_similar)?.isShown == true }

        list().findViewById<View>(R.id.btn_shop_similar).performClick()
        val host = home.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // The tap only asks for navigation, so the test waits for the controller to reach the
        // destination.
        StartApp.waitFor { host.navController.currentDestination?.id == R.id.product_detail_dest }
        assertEquals(R.id.product_detail_dest, host.navController.currentDestination?.id)
        assertEquals("410001", host.navController.currentBackStackEntry?.arguments?.getString("productId"))
    }
}
