/*
 * Opens product 410001 from its deep link and checks the afterpay copy under the price. The test
 * waits until the copy is visible and expects the four-payment text. It then taps the copy and
 * expects a toast with the text_my_bag_afterpay_info string. ShadowToast records toasts, so the
 * latest text can be read without anything being shown.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.departments.category.pdp

import android.app.Application
import android.widget.TextView
import androidx.core.view.isVisible
import com.valvirex.mobile.gap.R
import com.valvirex.velmedex.config.VelmedexConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import start.StartApp
import stubs.backend.StubServer

/** Afterpay on the product page: under the flag afterpayConfiguration the price offers 4 payments, and a tap on it explains Afterpay. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProductDetailAfterpayTest {

    private val server = StubServer.start(0).also { System.setProperty(VelmedexConfig.API_URL, it.url()) }

    @After
    fun stop() = server.stop()

    @Test
    fun thePriceOffersFourPaymentsAndATapExplainsAfterpay() {
        val activity = StartApp.launch("gap://products/410001")
        // $19.95, within data.json's afterpayConfiguration limits ($1 to $1000): 4 x $4.99.
        StartApp.waitFor { activity.findViewById<TextView>(R.id.text_afterpay_copy)?.isVisible == true }
        val copy = activity.requireViewById<TextView>(R.id.text_afterpay_copy)
        // 19.95 / 4 is 4.9875, which shows as 4.99; the copy's full text is the failure message,
        // so a mismatch shows what was displayed.
        assertTrue(copy.text.toString(), copy.text.contains("4 payments of $4.99"))

        copy.performClick()
        // getTextOfLatestToast stays null until a toast has been shown, which is what the wait
        // polls for.
        StartApp.waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(activity.getString(R.string.text_my_bag_afterpay_info), ShadowToast.getTextOfLatestToast())
    }
}
