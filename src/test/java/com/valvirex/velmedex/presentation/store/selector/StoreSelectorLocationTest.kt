/*
 * Drives the store picker's location path. The location button opens the location preference
 * screen. There the test grants fine location, enables the GPS provider and feeds it a fix, all
 * through Robolectric shadows, before tapping allow. The picker is then expected back with stores
 * near that fix, the first named Market Street. Permission and location are prepared before the
 * allow click, so whatever reads them on that click finds them ready.
 */
package com.valvirex.velmedex.presentation.store.selector

import android.Manifest
import android.app.Application
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.valvirex.mobile.gap.R
import com.valvirex.velmedex.config.VelmedexConfig
import com.valvirex.velmedex.presentation.home.HomeActivity
import filtermain.FilterBottomFragmentDirections
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.StartApp
import stubs.backend.StubServer

/** The store picker's "use my location": the location preference screen asks first, then stores near the device list. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StoreSelectorLocationTest {

    /**
     * A new server per test instance, with API_URL set before the app launches; stop() closes it
     * after the test.
     */
    private val server = StubServer.start(0).also { System.setProperty(VelmedexConfig.API_URL, it.url()) }

    @After
    fun stop() = server.stop()

    @Test
    fun theLocationPreferenceScreenAsksThenTheStoresNearTheDeviceShow() {
        val home = StartApp.launch("gap://Home") as HomeActivity
        val nav = (home.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        nav.navigate(FilterBottomFragmentDirections.actionToStorePicker(0))
        // Waits until the picker is current and its location button exists.
        StartApp.waitFor { nav.currentDestination?.id == R.id.store_selector_dest && home.findViewById<View>(R.id.location_button) != null }

        home.requireViewById<View>(R.id.location_button).performClick()
        // The location button navigates to the preference screen; the test waits for its allow
        // button as well as the destination.
        StartApp.waitFor { nav.currentDestination?.id == R.id.location_preference_dest && home.findViewById<View>(R.id.button_allow_location) != null }

        val app = RuntimeEnvironment.getApplication()
        // Granting on the application shadow makes permission checks pass without any system
        // dialog.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val locationManager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // The shadow LocationManager reports the GPS provider as enabled.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // The simulated fix becomes the provider's last known location and is sent to listeners;
        // time is set to now so the fix carries a current timestamp.
        shadowOf(locationManager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 37.7898
            longitude = -122.3942
            time = System.currentTimeMillis()
        })
        // Clicked only after permission and location are in place.
        home.requireViewById<View>(R.id.button_allow_location).performClick()

        // Allowing is expected to return to the picker with its store list created.
        StartApp.waitFor { nav.currentDestination?.id == R.id.store_selector_dest && home.findViewById<View>(R.id.store_list) != null }
        val list = home.requireViewById<RecyclerView>(R.id.store_list)
        StartApp.waitFor { (list.adapter?.itemCount ?: 0) > 0 }
        // Measuring and laying out at 720 by 1280 gives the list a first child to read.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 720, 1280)
        assertEquals("Market Street", list.getChildAt(0).findViewById<TextView>(R.id.store_name_text).text.toString())
    }
}
