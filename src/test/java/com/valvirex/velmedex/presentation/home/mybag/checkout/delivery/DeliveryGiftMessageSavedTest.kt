/*
 * Checks that a gift message saved from the gift message sheet shows on the delivery step. The
 * test adds a bag line, launches the home screen, opens the bag tab and taps checkout, then builds
 * TallaVanActivity from the captured intent. It fills the shipping step, opens the sheet from the
 * delivery step's label and saves a message. It then waits until the step is back with the message
 * text and a visible remove button.
 */
package com.valvirex.velmedex.presentation.home.mybag.checkout.delivery

import android.app.Application
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.cart2.AddToCartClient
import app.cart2.AddToCartService
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.valvirex.mobile.gap.R
import com.valvirex.velmedex.config.VelmedexConfig
import com.valvirex.velmedex.domain.home.mybag.cart.model.AddToCartBody
import com.valvirex.velmedex.presentation.home.buy.tallavan.TallaVanActivity
import com.valvirex.velmedex.presentation.home.shared.dropship.model.MyBagUIModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.StartApp
import stubs.backend.StubServer

/** Add a gift message: on the delivery step the gift message sheet saves a message, and the step shows it (GiftMessageSavedHandler). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w400dp-h5000dp")
class DeliveryGiftMessageSavedTest {
    private val server = StubServer.start(0).also { System.setProperty(VelmedexConfig.API_URL, it.url()) }

    @After
    fun stop() = server.stop()

    @Test
    fun aSavedGiftMessageShowsOnTheDeliveryStep() {
        val retrofit = VelmedexConfig.getInstance(RuntimeEnvironment.getApplication()).retrofit
        AddToCartClient(retrofit.create(AddToCartService::class.java)).addToCart(AddToCartBody(skuId = "4100010020002", quantity = 1), emptyMap())
        // The cast to FragmentActivity fails the test if the launched activity is of another type.
        // shadowOf(home) below relies on it being an activity.
        val home = StartApp.launch("gap://Home") as FragmentActivity
        home.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.my_bag_dest
        // Waits until the bag list's ListAdapter holds a total row. orEmpty keeps the check false
        // while the recycler or its adapter is absent.
        StartApp.waitFor { (home.findViewById<RecyclerView>(R.id.recycler_my_bag)?.adapter as? ListAdapter<*, *>)?.currentList.orEmpty().any { it is MyBagUIModel.MyBagUITotal } }
        home.findViewById<View>(R.id.button_checkout).performClick()
        var started: Intent? = null
        // nextStartedActivity removes the intent it returns, so it is stored once in started.
        StartApp.waitFor { started = shadowOf(home).nextStartedActivity; started != null }
        val checkout = Robolectric.buildActivity(TallaVanActivity::class.java, started).setup().get()
        // The nav host is kept because the sheet is looked up in its child fragment manager.
        val navHost = checkout.supportFragmentManager.findFragmentById(R.id.checkout_nav_host_fragment) as NavHostFragment
        val nav = navHost.navController
        fun type(id: Int, text: String) = checkout.findViewById<EditText>(id).setText(text)
        StartApp.waitFor { nav.currentDestination?.id == R.id.checkout_shipping_dest }
        type(R.id.edit_first_name, "Sam"); type(R.id.edit_last_name, "Ortiz"); type(R.id.edit_address1, "1 Market St")
        type(R.id.edit_city, "San Francisco"); type(R.id.edit_state, "CA"); type(R.id.edit_zip, "94105"); type(R.id.edit_phone, "4155550111")
        checkout.findViewById<Button>(R.id.button_continue).performClick()
        fun giftText() = checkout.findViewById<TextView>(R.id.text_gift_message)?.text?.toString()
        // The empty-state label confirms that no gift message exists yet before the sheet is
        // opened.
        StartApp.waitFor { nav.currentDestination?.id == R.id.checkout_delivery_dest && giftText() == "Add a gift message" }

        checkout.findViewById<TextView>(R.id.text_gift_message).performClick()
        // Also waits for the input view, so the sheet's views are in place before they are used.
        StartApp.waitFor { nav.currentDestination?.id == R.id.accelerated_gift_message_dest && checkout.findViewById<EditText>(R.id.gift_message_input) != null }
        // Takes the most recently added child fragment as the sheet. requireView() throws if it
        // has no view.
        val sheet = navHost.childFragmentManager.fragments.last().requireView()
        sheet.findViewById<EditText>(R.id.gift_message_input).setText("Happy birthday")
        sheet.findViewById<View>(R.id.save_gift_message_button).performClick()

        StartApp.waitFor { nav.currentDestination?.id == R.id.checkout_delivery_dest && giftText() == "Gift message: Happy birthday" }
        assertEquals("Gift message: Happy birthday", giftText())
        // isShown is true only when the button and every ancestor are visible and it is attached
        // to a window.
        assertEquals(true, checkout.findViewById<View>(R.id.button_remove_gift_message).isShown)
    }
}
