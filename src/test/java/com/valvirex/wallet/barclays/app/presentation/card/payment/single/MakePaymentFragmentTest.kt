/*
 * Covers the one-time payment form, with a StubServer started per class. openForAccount starts the
 * card module through BarclaysFlowLauncher with an account id, builds MainActivity from the intent
 * it fired, and returns the single fragment in the nav host. Each test first waits, through
 * waitFor, on the view model's LiveData. It then works the form's views: it submits the
 * preselected statement balance, submits a custom amount of zero, or only checks that the spinner
 * hides. The success test also queries the server's history endpoint directly with OkHttp to
 * confirm the scheduled payment was recorded.
 */
package com.valvirex.wallet.barclays.app.presentation.card.payment.single

import android.app.Application
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import com.valvirex.mobile.gap.R
import com.valvirex.velmedex.config.VelmedexConfig
import com.valvirex.velmedex.presentation.home.profile.wallet.barclays.OpenBarclaysFlowModel
import com.valvirex.wallet.barclays.app.presentation.main.MainActivity
import com.valvirex.wallet.barclays.domain.utils.model.BarclaysEnvironment
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.backend.StubServer
import tracking.LauncherHolder
import wallet.barclays.launch.BarclaysFlowLauncher

/**
 * A one-time card payment: the card module opened for an account (MAKE_PAYMENT_ARGUMENT)
 * starts on the payment form, which loads the account's options from the stand-in; the statement
 * balance paid today from the linked bank account is scheduled and then shows in the history.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MakePaymentFragmentTest {

    companion object {
        private val server = StubServer.start(0).also { System.setProperty(VelmedexConfig.API_URL, it.url()) }

        @AfterClass
        @JvmStatic
        fun stop() = server.stop()
    }

    @Test
    fun theStatementBalanceIsPaid() {
        val fragment = openForAccount("A5001")

        // The form needs both the payment options and the form model before its radio buttons and
        // dates are bound.
        waitFor { fragment.viewModel.paymentOptionsLive.value != null && fragment.viewModel.makePaymentLive.value != null }
        val form = fragment.requireView()
        val statement = form.findViewById<android.widget.RadioButton>(com.valvirex.wallet.barclays.R.id.statementBalanceOption)
        assertTrue(statement.isChecked)
        // The first entry in the date list is expected to be today.
        assertTrue(fragment.viewModel.datesLive.value!!.first().dateFormat.startsWith("Today"))

        form.findViewById<android.view.View>(com.valvirex.wallet.barclays.R.id.submitPaymentButton).performClick()
        waitFor { fragment.viewModel.paymentStateEventsLive.value != null }
        val state = fragment.viewModel.paymentStateEventsLive.value
        // The state's toString is the failure message, so an unexpected ErrorState shows what it
        // carried.
        assertTrue(state.toString(), state is SinglePaymentViewModel.PaymentState.SuccessState)
        val result = form.findViewById<android.widget.TextView>(com.valvirex.wallet.barclays.R.id.paymentResultText).text.toString()
        // The text is expected to state the amount with a dollar sign and carry a reference that
        // starts with the account id and a dash.
        assertTrue(result, result.startsWith("Payment of $") && "Reference A5001-" in result)

        // The partner now lists it with the account's payments.
        val history = okhttp3.OkHttpClient().newCall(okhttp3.Request.Builder().url(server.url() + "v1/barclays/accounts/A5001/payments/history").build())
            .execute().use { it.body!!.string() }
        // The server is shared by every test in this class, so the exact count of two depends on
        // what A5001's history holds when this test runs.
        assertEquals(history, 2, Regex("\"status\":\"PAID\"").findAll(history).count())
    }

    @Test
    fun aRefusedPaymentShowsTheError() {
        val fragment = openForAccount("A5001")
        waitFor { fragment.viewModel.paymentOptionsLive.value != null && fragment.viewModel.makePaymentLive.value != null }
        val form = fragment.requireView()
        // Checking the group selects the custom option, which is expected to make the input below
        // count as the amount.
        form.findViewById<android.widget.RadioGroup>(com.valvirex.wallet.barclays.R.id.amountOptions).check(com.valvirex.wallet.barclays.R.id.customAmountOption)
        form.findViewById<android.widget.EditText>(com.valvirex.wallet.barclays.R.id.customAmountInput).setText("0")
        form.findViewById<android.view.View>(com.valvirex.wallet.barclays.R.id.submitPaymentButton).performClick()

        // The partner refuses an amount of zero: the answer has no payment, so the form shows the error.
        waitFor { fragment.viewModel.paymentStateEventsLive.value != null }
        assertTrue(fragment.viewModel.paymentStateEventsLive.value is SinglePaymentViewModel.PaymentState.ErrorState)
        // The shown text must match the module's error string exactly, not just be non-empty.
        assertEquals(
            fragment.getString(com.valvirex.wallet.barclays.R.string.barclays_payment_error),
            form.findViewById<android.widget.TextView>(com.valvirex.wallet.barclays.R.id.paymentResultText).text.toString()
        )
    }

    @Test
    fun theSpinnerStopsOnceTheFormLoads() {
        val fragment = openForAccount("A5001")
        // Only the form model is awaited, because the spinner is checked against that load alone.
        waitFor { fragment.viewModel.makePaymentLive.value != null }
        assertEquals(android.view.View.GONE, fragment.requireView().findViewById<android.view.View>(com.valvirex.wallet.barclays.R.id.makePaymentProgressBar).visibility)
    }

    /**
     * The account id goes in the model's sixth argument. The summary test instead passes an
     * account first and null here, and its module opens on the summary rather than on this form.
     */
    private fun openForAccount(accountId: String): MakePaymentFragment {
        val app = RuntimeEnvironment.getApplication()
        BarclaysFlowLauncher().apply { bind(app, LauncherHolder.getInstance().launcher) }.launch(
            OpenBarclaysFlowModel("", false, BarclaysEnvironment.STAGE, "session-1", "shop-token", accountId, "GAP", "GAP")
        )
        // ShadowApplication records the intent that launch() started; nextStartedActivity takes it
        // from that record and builds MainActivity with it.
        val activity = Robolectric.buildActivity(MainActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        // Idling lets the nav host attach its start destination.
        shadowOf(Looper.getMainLooper()).idle()
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.barclaysNavHost) as NavHostFragment
        // The cast fails if the start destination is not the payment form, and single() fails if
        // the nav host holds anything other than one fragment.
        return navHost.childFragmentManager.fragments.single() as MakePaymentFragment
    }

    /**
     * Polls for up to 10 s, idling the main looper and sleeping 20 ms between checks. A final idle
     * and assert make a timeout fail here with an AssertionError instead of as a null error later.
     */
    private fun waitFor(condition: () -> Boolean) {
        val until = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(condition())
    }
}
