/*
 * Drives the product page under a different brand through a pickup-in-store purchase in a
 * Robolectric-hosted app. First a store found by zip lookup is saved for brand code "BR" through
 * the same interactor, repository and Room database the app uses. Then the home screen opens and
 * is navigated by deep link to the product. After a size is picked, the test polls the pickup row
 * until it reports availability and checks that its store name carries no ClickableSpan. It then
 * selects the row, adds to bag, and reads the cart back from the StubServer to confirm the store
 * went with the line.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.departments.category.pdp

import android.app.Application
import android.net.Uri
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.Button
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import app.core.Brand
import app.store.StoreInteractor
import app.store2.StoreMapper
import app.ui.BrandConfig
import com.google.gson.JsonParser
import com.valvirex.mobile.gap.R
import com.valvirex.velmedex.barclays.domain.utils.result.Success
import com.valvirex.velmedex.config.VelmedexConfig
import com.valvirex.velmedex.framework.profile.account.store.locator.StoreLocalDataSourceImpl
import com.valvirex.velmedex.framework.profile.account.store.locator.StoreRemoteDataSourceImpl
import com.valvirex.velmedex.framework.profile.account.store.locator.StoreService
import com.valvirex.velmedex.framework.room.VelmedexDatabase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import start.StartApp
import storedata.StoreEntityMapper
import stores.StoreRepositoryImpl
import stubs.backend.StubServer

/** Pick up in store on the dark page: its dark pickup rows pick the saved store, and add to bag sends that store. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProductDetailDarkPickupTest {

    /**
     * Built per test instance, before any test code runs. The server's URL goes into the
     * VelmedexConfig.API_URL system property at once, so the app config created later in the test
     * points at this server.
     */
    private val server = StubServer.start(0).also { System.setProperty(VelmedexConfig.API_URL, it.url()) }

    @After
    fun stop() {
        // The test changed the brand on BrandConfig's default instance, so it is set back here,
        // before the server stops. Later tests therefore do not start under the brand chosen in
        // this test.
        BrandConfig.getDefault().setBrand(Brand.GAP)
        server.stop()
    }

    @Test
    fun theDarkRowsPickTheSavedStore() {
        // A Banana Republic build: its product links open the dark page.
        BrandConfig.getDefault().setBrand(Brand.BananaRepublic)
        val app = RuntimeEnvironment.getApplication()
        val stores = StoreInteractor(StoreRepositoryImpl(
            StoreRemoteDataSourceImpl(VelmedexConfig.getOrCreate(app).retrofit.create(StoreService::class.java)),
            StoreLocalDataSourceImpl(VelmedexDatabase.getDatabase(app), StoreEntityMapper()),
            StoreMapper()
        ))
        // first() takes the lookup flow's first emission. A non-Success result fails the cast, and
        // an empty store list makes first() on the list throw, so a bad lookup stops the test here
        // rather than later.
        runBlocking { stores.saveSelectedStore("BR", (stores.observeStoresByZipCode("BR", "94105", emptyMap()).first() as Success).value.first()) }
        val home = StartApp.launch("gap://Home")
        Navigation.findNavController(home, R.id.nav_host_fragment).navigate(Uri.parse("bananarepublic://products/410001"))

        // Waits for all four size buttons before clicking the one at index 1, since clicking
        // earlier could find fewer children.
        StartApp.waitFor { home.findViewById<RadioGroup>(R.id.group_product_detail_sizes)?.childCount == 4 }
        (home.requireViewById<RadioGroup>(R.id.group_product_detail_sizes).children.toList()[1] as RadioButton).performClick()
        val options = home.requireViewById<RecyclerView>(R.id.recycler_pickup_options)
        fun pickup(): View? {
            // RecyclerView attaches rows only during layout. Each poll therefore measures it at
            // 720 px wide and at most 1280 px tall and lays it out, so getChildAt(1) returns the
            // second row for the current data, or null while fewer rows exist.
            options.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST))
            options.layout(0, 0, 720, 1280)
            return options.getChildAt(1)
        }
        StartApp.waitFor { pickup()?.findViewById<TextView>(R.id.text_view_subtitle)?.text?.toString() == home.getString(R.string.available) }
        // The dark rows: the store name is underlined text, where the light rows make it a link.
        val storeName = pickup()!!.findViewById<TextView>(R.id.text_view_store_name).text as Spanned
        // Zero clickable spans means the name is styled text only, so tapping it cannot open
        // anything.
        assertEquals(0, storeName.getSpans(0, storeName.length, ClickableSpan::class.java).size)

        pickup()!!.performClick()
        StartApp.waitFor { pickup()?.findViewById<RadioButton>(R.id.radio_button_pickup)?.isChecked == true }
        home.requireViewById<Button>(R.id.button_product_detail_add_to_bag).performClick()
        val message = home.requireViewById<TextView>(R.id.text_product_detail_message)
        StartApp.waitFor { message.text.isNotEmpty() }
        assertEquals(home.getString(R.string.pdp_added_to_bag), message.text.toString())
        // Reads the cart straight from the server with a plain OkHttp call, outside the app, so
        // the check covers what the add-to-bag request actually sent.
        val bag = OkHttpClient().newCall(Request.Builder().url("${server.url()}ux/mobile/v1/cart").build()).execute().use { it.body!!.string() }
        // Parsing and re-printing through Gson yields compact JSON without spaces, which the
        // literal substring depends on. On failure the raw body is the message.
        assert(JsonParser.parseString(bag).toString().contains("\"shipToNode\":\"1101\"")) { bag }
    }
}
