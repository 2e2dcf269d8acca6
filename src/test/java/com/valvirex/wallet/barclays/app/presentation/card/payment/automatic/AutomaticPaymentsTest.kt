/*
 * Tests the card module's autopay form end to end against one StubServer shared by the class.
 * openAutoPay signs in to the card flow, opens the card summary from the Wallet tab and taps
 * AutoPay on its quick bar, then returns the form view inside the bottom sheet. On that first call
 * it also sets navHost, so later steps reach the same card activity. Server state is seeded and
 * checked over plain HTTP with get and post. Because the server outlives each test, turnOffAutoPay
 * cancels any subscription after every test. waitFor pumps the main looper for up to ten seconds.
 */
package com.valvirex.wallet.barclays.app.presentation.card.payment.automatic

import android.app.Application
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.View.MeasureSpec
import android.widget.Button
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.valvirex.mobile.gap.R
import com.valvirex.velmedex.config.VelmedexConfig
import com.valvirex.velmedex.presentation.home.profile.wallet.barclays.OpenBarclaysFlowModel
import com.valvirex.velmedex.presentation.home.shared.WalletItem
import com.valvirex.velmedex.presentation.home.wallet.WalletItemAdapter
import com.valvirex.wallet.barclays.app.presentation.card.summary.CreditCardSummaryFragment
import com.valvirex.wallet.barclays.app.presentation.main.MainActivity
import com.valvirex.wallet.barclays.app.presentation.session.SignInFragment
import com.valvirex.wallet.barclays.domain.utils.model.BarclaysEnvironment
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import start.StartApp
import stubs.backend.StubServer
import tracking.LauncherHolder
import wallet.barclays.launch.BarclaysFlowLauncher

/**
 * Autopay: with the autopay flag on (automaticPaymentEnabled), the card summary's quick bar offers AutoPay, which
 * opens the autopay sheet on the account's form; it sets an autopay up (then confirms it in the sheet), changes
 * it or turns it off.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AutomaticPaymentsTest {

    companion object {
        /**
         * The API_URL property is set as soon as the companion initializes, before any test
         * launches the app.
         */
        private val server = StubServer.start(0).also { System.setProperty(VelmedexConfig.API_URL, it.url()) }

        @AfterClass
        @JvmStatic
        fun stop() = server.stop()
    }

    /**
     * A lambda, so each call looks the NavHostFragment up anew. It is assigned only in
     * openAutoPay's signed-out branch, so openAutoPay(signedIn = true) needs an earlier call in
     * the same test instance.
     */
    private lateinit var navHost: () -> NavHostFragment

    /** The stand-in lives for the class: the account's autopay, if a test left one, is turned off. */
    @After
    fun turnOffAutoPay() {
        // Takes the digits after the first "subscriptionId": in the listing, so a listing holding
        // "subscriptionId":17 gives 17; with no match the function returns without sending
        // anything.
        val id = Regex("\"subscriptionId\":(\\d+)").find(get("v1/barclays/accounts/A5001/payments/subscriptions"))?.groupValues?.get(1) ?: return
        // PUT with action CANCEL on that subscription; close() releases the connection, since the
        // response is not read.
        OkHttpClient().newCall(
            Request.Builder().url(server.url() + "v1/barclays/accounts/A5001/payments/subscriptions/$id")
                .put("""{"data":{"action":"CANCEL"}}""".toRequestBody("application/json".toMediaType())).build()
        ).execute().close()
    }

    @Test
    fun aFixedAmountAutoPayIsSetUpFromTheSummary() {
        val form = openAutoPay()
        val button = form.findViewById<Button>(R.id.actionButton)
        // A fresh form has AutoPay off and hides the action button.
        assertFalse(form.findViewById<SwitchCompat>(R.id.optionSwitch).isChecked)
        assertEquals(View.GONE, button.visibility)

        // Turning the switch on and choosing a custom amount reveals the amount field and the
        // button, now labelled Turn on AutoPay.
        form.findViewById<SwitchCompat>(R.id.optionSwitch).performClick()
        form.findViewById<RadioButton>(R.id.optionCustomAmount).performClick()
        val amount = form.findViewById<EditText>(R.id.inputCustomAmount)
        val error = form.findViewById<TextView>(R.id.textCustomAmountError)
        assertEquals("Turn on AutoPay", button.text.toString())
        // The account's options allow $1 to its credit limit ($5,000).
        amount.setText("0")
        // 0 falls below the $1 minimum, so the error shows and the button is disabled; 50 lies in
        // range and clears both.
        assertTrue(error.isShown && !button.isEnabled)
        assertEquals("Enter an amount from $1 to $5000", error.text.toString())
        amount.setText("50")
        assertTrue(!error.isShown && button.isEnabled)

        form.findViewById<View>(R.id.monthlyPaymentDate).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 3, 3)
        // The click picked list position 3; idling delivers it, after which the form shows 3 days
        // before the due date.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("3 days before the due date", form.findViewById<TextView>(R.id.textPaymentDate).text.toString())

        button.performClick()
        // Submitting swaps the sheet's content for the confirmation fragment.
        waitFor { sheetContent() is AutomaticPaymentsConfirmationFragment }
        val confirmation = sheetContent()!!.requireView()
        val description = confirmation.findViewById<TextView>(R.id.confirmationDescription).text.toString()
        // The description is the assertion message, so a failure prints the actual text.
        assertTrue(description, description.startsWith("AutoPay will pay $50.00 from Checking each month."))
        val autopay = get("v1/barclays/accounts/A5001/payments/subscriptions")
        // The server's stored subscription is matched by substrings of its JSON: custom type,
        // amount 50.0 and 3 days before the due date.
        assertTrue(autopay, "\"repeatPayOptionType\":\"CUSTOM\"" in autopay && "\"amount\":50.0" in autopay && "\"daysBeforeDueDateToProcess\":3" in autopay)

        confirmation.findViewById<Button>(R.id.confirmationButton).performClick()
        // Confirming closes the sheet and lands back on the card summary.
        waitFor { navHost().navController.currentDestination?.id == R.id.creditCardSummaryFragment }
    }

    @Test
    fun theAccountsAutoPayIsChangedThenTurnedOff() {
        // An autopay the card holder set up before: the minimum due, two days before the due date.
        post(
            "v1/barclays/accounts/A5001/payments/subscriptions",
            """{"data":{"amount":0.0,"daysBeforeDueDateToProcess":2,"bankAccountId":"B1","repeatPayOptionType":"MINIMUM_DUE",
               "sessionLoginTime":"t","authorizationText":"I authorize","actionSubmittedTime":"t"}}"""
        )
        // The seeded minimum-due subscription loads into the form: switch on, minimum due chosen,
        // 2 days, and the button reads Save changes for an existing autopay.
        var form = openAutoPay()
        assertTrue(form.findViewById<SwitchCompat>(R.id.optionSwitch).isChecked)
        assertTrue(form.findViewById<RadioButton>(R.id.optionMinimumDue).isChecked)
        assertEquals("2 days before the due date", form.findViewById<TextView>(R.id.textPaymentDate).text.toString())
        assertEquals("Save changes", form.findViewById<Button>(R.id.actionButton).text.toString())

        form.findViewById<RadioButton>(R.id.optionStatementBalance).performClick()
        // Saving with statement balance chosen returns to the summary and updates the stored
        // option type.
        form.findViewById<Button>(R.id.actionButton).performClick()
        waitFor { navHost().navController.currentDestination?.id == R.id.creditCardSummaryFragment }
        assertTrue("\"repeatPayOptionType\":\"STATEMENT_BALANCE\"" in get("v1/barclays/accounts/A5001/payments/subscriptions"))

        // signedIn = true reuses the card activity from the first call, skipping sign-in and the
        // wallet.
        form = openAutoPay(signedIn = true)
        // Turning the switch off relabels the button Turn off AutoPay.
        form.findViewById<SwitchCompat>(R.id.optionSwitch).performClick()
        assertEquals("Turn off AutoPay", form.findViewById<Button>(R.id.actionButton).text.toString())
        form.findViewById<Button>(R.id.actionButton).performClick()
        waitFor { navHost().navController.currentDestination?.id == R.id.creditCardSummaryFragment }
        // After turning it off, the subscriptions path answers 404, read here as no autopay left.
        OkHttpClient().newCall(Request.Builder().url(server.url() + "v1/barclays/accounts/A5001/payments/subscriptions").build()).execute()
            .use { assertEquals(404, it.code) }
    }

    /**
     * The card partner's sign-in (as CreditCardSummaryFragmentTest), then, signed in, the Wallet tab's store-card
     * row: the wallet opens the card module with the stand-in's autopay flag on, on the card's summary, whose
     * quick bar opens AutoPay.
     */
    private fun openAutoPay(signedIn: Boolean = false): View {
        // In the signed-out branch the card flow is launched and signed in first, then reopened
        // from the Wallet tab.
        val app = RuntimeEnvironment.getApplication()
        if (!signedIn) {
            // The launcher is bound to the app and the shared launcher, then launched; the start
            // it records is replayed into MainActivity.
            val launcher = BarclaysFlowLauncher().apply { bind(app, LauncherHolder.getInstance().launcher) }
            launcher.launch(OpenBarclaysFlowModel("", false, BarclaysEnvironment.STAGE, "session-1", "shop-token", null, "GAP", "GAP"))
            val signIn = Robolectric.buildActivity(MainActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
            shadowOf(Looper.getMainLooper()).idle()
            // single() fails unless the nav host holds exactly one fragment, here the sign-in
            // screen.
            val signInFragment = (signIn.supportFragmentManager.findFragmentById(R.id.barclaysNavHost) as NavHostFragment)
                .childFragmentManager.fragments.single() as SignInFragment
            // Redirects are turned off so the sign-in URL's first answer is kept and its Location
            // header read; onUrl must accept that URI, after which the sign-in activity finishes.
            val location = OkHttpClient.Builder().followRedirects(false).build()
                .newCall(Request.Builder().url(signInFragment.viewModel.getSignInUrl.value!!).build()).execute().use { it.header("Location")!! }
            assertTrue(signInFragment.onUrl(Uri.parse(location)))
            waitFor { signIn.isFinishing }

            // After the card flow, the app's own session is signed in so the Wallet tab shows the
            // card row.
            StartApp.signIn(server, "pat.lee@example.com")
            val home = StartApp.launch("gap://wallet")
            val rows = { home.findViewById<RecyclerView>(R.id.recycler_wallet) }
            // The index of the first card row in the adapter's list, or -1 while the list is
            // missing or holds none.
            fun cardRow() = (rows()?.adapter as? WalletItemAdapter)?.currentList.orEmpty().indexOfFirst { it is WalletItem.BarclaysCardItem }
            waitFor { cardRow() >= 0 }
            // A tall 1080 by 8000 layout binds enough rows for the card row's view holder to
            // exist.
            rows().apply { measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(8000, MeasureSpec.EXACTLY)); layout(0, 0, 1080, 8000) }
            rows().findViewHolderForAdapterPosition(cardRow())!!.itemView.performClick()
            // peekNextStartedActivity leaves the intent queued, so the next line can still pop it.
            waitFor { shadowOf(home).peekNextStartedActivity() != null }
            val activity = Robolectric.buildActivity(MainActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
            navHost = { activity.supportFragmentManager.findFragmentById(R.id.barclaysNavHost) as NavHostFragment }
        }
        // Waits until the summary is the top fragment in the card nav host.
        waitFor { navHost().childFragmentManager.fragments.lastOrNull() is CreditCardSummaryFragment }
        val bar = navHost().childFragmentManager.fragments.last().requireView().findViewById<RecyclerView>(R.id.quickBar)
        // A 4000-pixel-wide layout, at most 400 high, gives the quick bar a bound first child,
        // which must be the AutoPay button.
        bar.measure(MeasureSpec.makeMeasureSpec(4000, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(400, MeasureSpec.AT_MOST))
        bar.layout(0, 0, 4000, bar.measuredHeight)
        val autoPay = bar.getChildAt(0) as Button
        assertEquals("AutoPay", autoPay.text.toString())
        autoPay.performClick()
        // The form counts as loaded once the bank account text is filled in from the account's
        // data.
        waitFor { (sheetContent() as? AutomaticPaymentsFragment)?.view?.findViewById<TextView>(R.id.textBankAccount)?.text?.isNotEmpty() == true }
        val form = sheetContent()!!.requireView()
        assertEquals("Checking ••••6789", form.findViewById<TextView>(R.id.textBankAccount).text.toString())
        return form
    }

    /**
     * The sheet's content is its own child fragment; null when there is no sheet, more than one,
     * or the sheet does not hold exactly one fragment.
     */
    private fun sheetContent(): Fragment? = navHost().childFragmentManager.fragments
        .filterIsInstance<AutomaticPaymentsBottomSheetFragment>().singleOrNull()?.childFragmentManager?.fragments?.singleOrNull()

    /**
     * body!! fails on a response without a body; use closes the response after reading.
     */
    private fun get(path: String) =
        OkHttpClient().newCall(Request.Builder().url(server.url() + path).build()).execute().use { it.body!!.string() }

    /**
     * Fails the test on a non-success status, with the response body as the message.
     */
    private fun post(path: String, json: String) = OkHttpClient().newCall(
        Request.Builder().url(server.url() + path).post(json.toRequestBody("application/json".toMediaType())).build()
    ).execute().use { assertTrue(it.body!!.string(), it.isSuccessful) }

    /**
     * Polls the condition, idling the main looper and sleeping 20 ms between tries, for up to
     * 10,000 ms.
     */
    private fun waitFor(condition: () -> Boolean) {
        val until = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // A last idle, then an assertion, so a timeout fails the test instead of passing silently.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(condition())
    }
}
