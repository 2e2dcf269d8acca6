/*
 * Checks pick up in store on the product page for the current brand. A store from a zip lookup is
 * saved through the app's own StoreInteractor, then the page is opened, a size is picked, and the
 * pickup row is read until it shows availability and that store. Selecting the row and adding to
 * bag must show the added message and leave a cart on the StubServer whose JSON names the expected
 * ship-to node. saveStoreNear runs before launch, so the store is already in the Room database
 * when the page opens.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.departments.category.pdp

import android.app.Application
import android.view.View
import android.widget.Button
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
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

/** Pick up in store on the product page: the saved store's stock shows in the pickup option, and add to bag sends that store. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProductDetailPickupInStoreTest {

    private val server = StubServer.start(0).also { System.setProperty(VelmedexConfig.API_URL, it.url()) }

    @After
    fun stop() = server.stop()

    /** Saves the store nearest to the zip code as the brand's store, as the store picker does. */
    private fun saveStoreNear(zipCode: String) {
        // Builds the interactor from the pieces the app uses: a remote source on the app's
        // Retrofit, pointed at this server by the property set above, and a local source on the
        // app's Room database.
        val app = RuntimeEnvironment.getApplication()
        val stores = StoreInteractor(StoreRepositoryImpl(
            StoreRemoteDataSourceImpl(VelmedexConfig.getOrCreate(app).retrofit.create(StoreService::class.java)),
            StoreLocalDataSourceImpl(VelmedexDatabase.getDatabase(app), StoreEntityMapper()),
            StoreMapper()
        ))
        // Uses the brand code of whatever brand BrandConfig currently holds, so the store is saved
        // under the code the page's brand uses.
        val brandCode = BrandConfig.getDefault().getBrand().brandCode
        runBlocking {
            // first() waits for the flow's first emission. A result other than Success fails the
            // cast, and an empty list makes first() on it throw.
            val found = stores.observeStoresByZipCode(brandCode, zipCode, emptyMap()).first() as Success
            stores.saveSelectedStore(brandCode, found.value.first())
        }
    }

    /**
     * Row 1 is the pickup option; this returns null until the RecyclerView has laid out at least
     * two rows.
     */
    private fun pickupOption(options: RecyclerView): View? = options.getChildAt(1)

    @Test
    fun thePickupOptionShowsTheSavedStoresStockAndAddToBagSendsIt() {
        saveStoreNear("94105")
        val activity = StartApp.launch("gap://products/410001")
        val sizes = activity.requireViewById<RadioGroup>(R.id.group_product_detail_sizes)
        StartApp.waitFor { sizes.childCount == 4 }
        (sizes.children.toList()[1] as RadioButton).performClick()
        val options = activity.requireViewById<RecyclerView>(R.id.recycler_pickup_options)
        // RecyclerView adds child views only when measured and laid out. An exact width of 720 px
        // and up to 1280 px of height give it room for its rows.
        options.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST))
        options.layout(0, 0, 720, 1280)
        StartApp.waitFor { pickupOption(options)?.findViewById<TextView>(R.id.text_view_subtitle)?.text?.toString() == activity.getString(R.string.available) }

        val pickup = pickupOption(options)!!
        assertEquals(activity.getString(R.string.curbside_and_in_store_pickup), pickup.findViewById<TextView>(R.id.text_view_title).text.toString())
        assertEquals(activity.getString(R.string.available), pickup.findViewById<TextView>(R.id.text_view_subtitle).text.toString())
        // Uses startsWith because the store name text may carry more after the name.
        assert(pickup.findViewById<TextView>(R.id.text_view_store_name).text.startsWith("Market Street"))
        pickup.performClick()
        StartApp.waitFor { pickupOption(options)?.findViewById<RadioButton>(R.id.radio_button_pickup)?.isChecked == true }
        activity.requireViewById<Button>(R.id.button_product_detail_add_to_bag).performClick()
        val message = activity.requireViewById<TextView>(R.id.text_product_detail_message)
        StartApp.waitFor { message.text.isNotEmpty() }
        assertEquals(activity.getString(R.string.pdp_added_to_bag), message.text.toString())

        // Reads the cart from the server directly, so the check is on what the app sent rather
        // than what the screen shows.
        val bag = OkHttpClient().newCall(Request.Builder().url("${server.url()}ux/mobile/v1/cart").build()).execute().use { it.body!!.string() }
        // Gson's compact re-serialisation removes whitespace so the exact substring can match. The
        // raw body is the failure message.
        assert(JsonParser.parseString(bag).toString().contains("\"shipToNode\":\"1101\"")) { bag }
    }
}
