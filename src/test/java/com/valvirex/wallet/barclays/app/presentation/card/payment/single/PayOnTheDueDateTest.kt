/*
 * Drives a payment from the home screen's wallet list through to a scheduled result. Unlike the
 * other tests here, the StubServer is a field, so JUnit's new instance per test gets its own
 * server, and @After stops it. The test registers the locator, signs in through StartApp, and
 * stores a card access token and customer id. It then opens home on the wallet tab by deep link
 * and waits for the card row. Clicking that row's view starts MainActivity, whose date spinner is
 * checked against a due date 15 days after today in UTC; the last date is submitted and must
 * appear in the result text.
 */
package com.valvirex.wallet.barclays.app.presentation.card.payment.single

import android.app.Application
import android.view.View
import android.view.View.MeasureSpec
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.barclays.card.ServiceLocatorImpl
import app.barclays.locator.AppLocator
import app.barclays.storage.PreferencesStore
import com.valvirex.mobile.gap.R
import com.valvirex.velmedex.config.VelmedexConfig
import com.valvirex.velmedex.presentation.home.shared.WalletItem
import com.valvirex.velmedex.presentation.home.wallet.WalletItemAdapter
import com.valvirex.wallet.barclays.app.presentation.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.StartApp
import stubs.backend.StubServer
import java.time.LocalDate
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * The Wallet tab's card tile "Make a payment": the form shows the partner's due date and offers
 * every day up to it; a payment picked for the due date is scheduled on that day.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PayOnTheDueDateTest {

    private val server = StubServer.start(0).also { System.setProperty(VelmedexConfig.API_URL, it.url()) }

    @After
    fun stop() = server.stop()

    @Test
    fun aPaymentOnTheDueDateIsScheduledForIt() {
        val app = RuntimeEnvironment.getApplication()
        // As VelmedexApp does at start.
        AppLocator.instance.register(ServiceLocatorImpl(app).apply { setNetworkClient(VelmedexConfig.getInstance(app).retrofit) })
        StartApp.signIn(server, "pat.lee@example.com")
        // The token and customer id are written before home launches, so the wallet's card
        // requests find them.
        PreferencesStore(app).apply { setAccessToken("card-token"); setCustomerId("C1001") }
        val home = StartApp.launch("gap://wallet")
        val rows = home.findViewById<RecyclerView>(R.id.recycler_wallet)
        // Returns -1 while the adapter is missing, is not a WalletItemAdapter, or has no card item
        // yet, so the wait below keeps polling.
        fun cardRow() = (rows.adapter as? WalletItemAdapter)?.currentList.orEmpty().indexOfFirst { it is WalletItem.BarclaysCardItem }
        StartApp.waitFor { cardRow() >= 0 }
        // Laid out tall enough for every row (the test window is short).
        rows.apply { measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(8000, MeasureSpec.EXACTLY)); layout(0, 0, 1080, 8000) }
        // findViewHolderForAdapterPosition returns null for a position that has not been laid out,
        // which is why the forced layout comes first; `!!` fails otherwise.
        rows.findViewHolderForAdapterPosition(cardRow())!!.itemView.findViewById<View>(R.id.b).performClick()
        StartApp.waitFor { shadowOf(home).peekNextStartedActivity() != null }
        // Builds the card module's activity from the intent the home activity started.
        val form = Robolectric.buildActivity(MainActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        // A lambda, so each call looks the spinner up again; it is null until the form is
        // inflated.
        val dates = { form.findViewById<Spinner>(com.valvirex.wallet.barclays.R.id.paymentDateSpinner) }
        // More than one entry means the date options have loaded, not just a placeholder.
        StartApp.waitFor { (dates()?.adapter?.count ?: 0) > 1 }

        // The stand-in's card is due 15 days after it starts.
        val due = LocalDate.now(ZoneOffset.UTC).plusDays(15)
        // The pattern gives the abbreviated month and the day without padding, in US English, so
        // the label does not vary with the device locale.
        assertEquals("Payment due " + due.format(DateTimeFormatter.ofPattern("MMM d", Locale.US)),
            form.findViewById<TextView>(com.valvirex.wallet.barclays.R.id.paymentDueText).text.toString())
        // The last spinner entry is expected to be the due-date choice.
        val last = dates().adapter.count - 1
        assertTrue(dates().adapter.getItem(last).toString().startsWith("Payment Due"))
        dates().setSelection(last)
        form.findViewById<View>(com.valvirex.wallet.barclays.R.id.submitPaymentButton).performClick()
        val result = { form.findViewById<TextView>(com.valvirex.wallet.barclays.R.id.paymentResultText).text.toString() }
        StartApp.waitFor { result().isNotEmpty() }
        // LocalDate's toString is ISO year-month-day, so the result must contain the due date in
        // that form.
        assertTrue(result(), result().contains("scheduled for $due"))
    }
}
