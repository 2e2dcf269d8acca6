/*
 * Runs CreditCardPaymentHistoryFragment against a StubServer that the companion starts once for
 * the class and points the API_URL system property at. Each test hosts the fragment for account
 * A5001 in a bare FragmentActivity, after registering a ServiceLocatorImpl with AppLocator. It
 * then idles the main looper in a bounded poll until the view model's paymentHistory LiveData
 * holds a value. The first test checks that list and the first bound row, and the second recreates
 * the activity once loading is done and checks the progress bar.
 */
package com.valvirex.wallet.barclays.app.presentation.card.payment.history

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import app.barclays.card.ServiceLocatorImpl
import app.barclays.locator.AppLocator
import com.valvirex.velmedex.config.VelmedexConfig
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.backend.StubServer

/** The card account's payment history against the stand-in: one made payment from the linked bank. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CreditCardPaymentHistoryFragmentTest {

    companion object {
        /**
         * Port 0 lets the OS choose a free port. The property is set when the companion first
         * loads, which is before either test asks the config for its retrofit.
         */
        private val server = StubServer.start(0).also { System.setProperty(VelmedexConfig.API_URL, it.url()) }

        @AfterClass
        @JvmStatic
        fun stop() = server.stop()
    }

    @Test
    fun thePaymentsAreListed() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // As the card module's MainActivity registers its locator when it starts.
        AppLocator.instance.register(ServiceLocatorImpl(activity.applicationContext).apply {
            setNetworkClient(VelmedexConfig.getInstance(activity.applicationContext).retrofit)
        })
        // The account id goes in the fragment's arguments under its own ARG_ACCOUNT_ID key, so the
        // fragment's view model has it when it starts loading.
        val fragment = CreditCardPaymentHistoryFragment().apply { arguments = bundleOf(CreditCardPaymentHistoryFragment.ARG_ACCOUNT_ID to "A5001") }
        // commitNow attaches the fragment synchronously, so its view and viewModel exist once this
        // returns.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        // Robolectric runs queued main-thread work only when the looper is idled, so each pass
        // idles it and then sleeps 20 ms. If nothing arrives within 10 s, the `!!` below throws.
        val until = System.currentTimeMillis() + 10_000
        while (fragment.viewModel.paymentHistory.value == null && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // A last idle runs any UI work posted after the value arrived, such as the list binding
        // its row, before the view is read.
        shadowOf(Looper.getMainLooper()).idle()
        val items = fragment.viewModel.paymentHistory.value!!
        // The list's toString is the failure message, so a wrong count prints the entries.
        assertEquals(items.toString(), 1, items.size)
        assertEquals("Payment Made", items[0].concept)
        assertEquals("$200.00", items[0].price)
        // findViewById returns the first view with this id, which is the first row.
        val row = fragment.requireView().findViewById<TextView>(com.valvirex.wallet.barclays.R.id.concept)
        assertEquals("Payment Made", row.text.toString())
    }

    @Test
    fun theSpinnerStaysOffWhenTheScreenIsRecreated() {
        // The controller is kept here and not just its activity, because recreate() is called on
        // it later.
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        AppLocator.instance.register(ServiceLocatorImpl(controller.get().applicationContext).apply {
            setNetworkClient(VelmedexConfig.getInstance(controller.get().applicationContext).retrofit)
        })
        val fragment = CreditCardPaymentHistoryFragment().apply { arguments = bundleOf(CreditCardPaymentHistoryFragment.ARG_ACCOUNT_ID to "A5001") }
        controller.get().supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val until = System.currentTimeMillis() + 10_000
        while (fragment.viewModel.paymentHistory.value == null && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        // A rotation rebuilds the view on the kept view model, which does not load again.
        controller.recreate()
        // Idling lets the restored fragment finish its view before it is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        // After recreation the fragment manager holds a restored instance, not the one created
        // above; single() fails if none or several are attached.
        val shown = controller.get().supportFragmentManager.fragments.filterIsInstance<CreditCardPaymentHistoryFragment>().single()
        assertEquals(View.GONE, shown.requireView().findViewById<View>(com.valvirex.wallet.barclays.R.id.paymentHistoryProgressBar).visibility)
    }
}
