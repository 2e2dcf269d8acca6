/*
 * Runs TransactionsListFragment and SearchTransactionsFragment for account A5001 in a bare
 * FragmentActivity, against a StubServer started once for the class, after registering the locator
 * as the card module does. The list test reads the current month through await, then sets the
 * month index, asks the view model to filter by that month, and awaits a new list. The search test
 * types a keyword, fires the keyboard's search action, and polls transactionsLiveData. await
 * treats only a new list instance as a result, so a list already present from the previous load is
 * not mistaken for the new one.
 */
package com.valvirex.wallet.barclays.app.presentation.card.transactions

import android.app.Application
import android.os.Looper
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import app.barclays.card.ServiceLocatorImpl
import app.barclays.locator.AppLocator
import com.valvirex.velmedex.config.VelmedexConfig
import org.junit.AfterClass
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import stubs.backend.StubServer

/**
 * An account's transactions by month and their search against the stand-in: the current month lists the
 * pending authorization first, then the month's posted transactions; an older month is fetched by
 * its date range.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TransactionsListFragmentTest {

    companion object {
        private val server = StubServer.start(0).also { System.setProperty(VelmedexConfig.API_URL, it.url()) }

        @AfterClass
        @JvmStatic
        fun stop() = server.stop()
    }

    @Test
    fun theMonthsTransactionsAreListed() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // As the card module's MainActivity registers its locator when it starts.
        AppLocator.instance.register(ServiceLocatorImpl(activity.applicationContext).apply {
            setNetworkClient(VelmedexConfig.getInstance(activity.applicationContext).retrofit)
        })
        // The fragment reads the account id from its arguments under ARG_ACCOUNT_ID.
        val fragment = TransactionsListFragment().apply { arguments = bundleOf(TransactionsListFragment.ARG_ACCOUNT_ID to "A5001") }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        val current = await(fragment)
        // The pending authorization comes first, then the month's posted rows, newest first.
        assertEquals(current.toString(), "Corner Cafe" to "PENDING", current[0].concept to current[0].location)
        // The posted rows follow the pending one, so the first posted row sits at index 1.
        assertEquals(current.toString(), "Fuel Stop", current[1].concept)
        // The price is expected as a formatted dollar string with two decimals.
        assertEquals("$41.75", current[1].price)
        val firstRow = fragment.requireView().findViewById<TextView>(com.valvirex.wallet.barclays.R.id.transactionConcept)
        assertEquals("Corner Cafe", firstRow.text.toString())

        // The month before: only its own posted rows.
        fragment.viewModel.selectedMonthIndex = 1
        fragment.viewModel.filterTransactionsByDate("A5001", fragment.viewModel.selectedMonth)
        // await waits for a list object other than the current month's.
        val previous = await(fragment).map { it.concept }
        assertTrue(previous.toString(), previous.isNotEmpty() && "Fuel Stop" !in previous)
    }

    @Test
    fun aKeywordFindsTheMatchingTransactions() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        AppLocator.instance.register(ServiceLocatorImpl(activity.applicationContext).apply {
            setNetworkClient(VelmedexConfig.getInstance(activity.applicationContext).retrofit)
        })
        // The search fragment is given the account under the list fragment's key.
        val fragment = SearchTransactionsFragment().apply { arguments = bundleOf(TransactionsListFragment.ARG_ACCOUNT_ID to "A5001") }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        val input = fragment.requireView().findViewById<android.widget.EditText>(com.valvirex.wallet.barclays.R.id.searchInput)
        input.setText("books")
        // Calling onEditorAction with IME_ACTION_SEARCH acts like pressing the keyboard's search
        // key, which is expected to start the query.
        input.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH)
        val until = System.currentTimeMillis() + 10_000
        // Unlike await, this loop takes any non-null value and has no final idle; on timeout the
        // `!!` below throws.
        while (fragment.viewModel.transactionsLiveData.value == null && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(listOf("City Books"), fragment.viewModel.transactionsLiveData.value!!.map { it.concept })
    }

    /**
     * Records the value present on entry and idles until the LiveData holds a non-null list that
     * is a different instance (!==). If nothing new arrives within 10 s it returns whatever is
     * there, and `!!` throws only if that is null.
     */
    private fun await(fragment: TransactionsListFragment) = run {
        val start = fragment.viewModel.transactionsLiveData.value
        val until = System.currentTimeMillis() + 10_000
        var value = start
        while (System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            value = fragment.viewModel.transactionsLiveData.value
            // Comparing by reference, not equality, is what lets a reload that returns an equal
            // list still count as new.
            if (value != null && value !== start) break
            Thread.sleep(20)
        }
        value!!
    }
}
