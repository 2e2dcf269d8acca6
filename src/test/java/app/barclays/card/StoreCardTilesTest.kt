/*
 * Checks that the card partner's card appears as a tile on the account page and as a row in the
 * Wallet tab, using a local StubServer shared by the class. The test registers the card module's
 * locator, signs the shopper in and stores a card access token and customer id. It then launches
 * HomeActivity and navigates between destinations, each time waiting until the adapter's list
 * holds a card item. It also checks that the card module's database caches the summary and that
 * clicking the wallet row starts MainActivity. After each test the card database, card
 * preferences, profile and tokens are cleared.
 */
package app.barclays.card

import android.app.Application
import android.view.View.MeasureSpec
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.barclays.locator.AppLocator
import app.barclays.storage.PreferencesStore
import com.valvirex.mobile.gap.R
import com.valvirex.velmedex.barclays.framework.room.BarclaysDatabase
import com.valvirex.velmedex.config.VelmedexConfig
import com.valvirex.velmedex.framework.room.VelmedexDatabase
import com.valvirex.velmedex.presentation.home.HomeActivity
import com.valvirex.velmedex.presentation.home.shared.WalletItem
import com.valvirex.velmedex.presentation.home.wallet.WalletItemAdapter
import com.valvirex.wallet.barclays.app.presentation.main.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import session.store.SecurePreferences
import start.StartApp
import stubs.backend.StubServer

/**
 * The account's store-card tiles: with the card partner's sign-in stored, the wallet's card peek
 * (BarclaysCardRepository) fetches the accounts summary and caches it in the card module's database;
 * the account page shows the card as a tile, and the Wallet tab's store-card row opens the card module.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StoreCardTilesTest {

    companion object {
        private val server = StubServer.start(0).also { System.setProperty(VelmedexConfig.API_URL, it.url()) }

        @JvmStatic
        @AfterClass
        fun stop() = server.stop()
    }

    /**
     * A getter, so each use reads the current Robolectric application rather than one captured
     * when the instance was built.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * The clearing runs on Dispatchers.IO inside runBlocking. Wiping all four stores keeps one
     * test's signed-in state and cached card from reaching the next.
     */
    @After
    fun signOut() = runBlocking(Dispatchers.IO) {
        (BarclaysDatabase.Companion).getDatabase(app).cardDao.deleteAll()
        PreferencesStore(app).clear()
        VelmedexDatabase.getDatabase(app).getProfileDao().clearAccount()
        SecurePreferences(app).clearTokens()
    }

    @Test
    fun theAccountAndTheWalletShowTheCardPartnersCardFromTheCachedSummary() {
        // As VelmedexApp does at start.
        AppLocator.instance.register(ServiceLocatorImpl(app).apply { setNetworkClient(VelmedexConfig.getInstance(app).retrofit) })
        // The shopper sign-in and the card credentials are both in place before HomeActivity is
        // launched.
        StartApp.signIn(server, "pat.lee@example.com")
        PreferencesStore(app).apply { setAccessToken("card-token"); setCustomerId("C1001") }
        val home = StartApp.launch("gap://Home") as HomeActivity
        val nav = (home.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        nav.navigate(R.id.myAccountFragment)

        // The list stays empty until the view and its WalletItemAdapter exist; the safe casts and
        // orEmpty turn a missing view or adapter into an empty list.
        fun tiles() = (home.findViewById<RecyclerView>(R.id.recycler_account_wallet)?.adapter as? WalletItemAdapter)
            ?.currentList.orEmpty().filterIsInstance<WalletItem.BarclaysCardItem>()
        StartApp.waitFor { tiles().isNotEmpty() }

        val card = tiles().single()
        assertEquals("A5001", card.accountId)
        assertTrue(card.number, card.number.contains("4321"))
        // The cache is read on Dispatchers.IO and must hold exactly one card, A5001.
        val cached = runBlocking(Dispatchers.IO) { (BarclaysDatabase.Companion).getDatabase(app).cardDao.getCards() }
        assertEquals(listOf("A5001"), cached.map { it.accountId })

        // The Wallet tab shows the same card as a store-card row, which opens the card module.
        nav.navigate(R.id.wallet_dest)
        // A lambda rather than a value, so each call looks up the RecyclerView in the current view
        // tree after navigation.
        val rows = { home.findViewById<RecyclerView>(R.id.recycler_wallet) }
        fun cardRow() = (rows()?.adapter as? WalletItemAdapter)?.currentList.orEmpty().indexOfFirst { it is WalletItem.BarclaysCardItem }
        StartApp.waitFor { cardRow() >= 0 }
        assertEquals("A5001", ((rows().adapter as WalletItemAdapter).currentList[cardRow()] as WalletItem.BarclaysCardItem).accountId)
        // Laid out tall enough for every row (the test window is short).
        rows().apply { measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(8000, MeasureSpec.EXACTLY)); layout(0, 0, 1080, 8000) }
        // The view holder is found only because the rows were measured and laid out just above;
        // the !! fails the test if the card row is not bound.
        rows().findViewHolderForAdapterPosition(cardRow())!!.itemView.performClick()
        // peekNextStartedActivity looks without consuming the intent, which nextStartedActivity
        // then takes for the class check.
        StartApp.waitFor { shadowOf(home).peekNextStartedActivity() != null }
        assertEquals(MainActivity::class.java.name, shadowOf(home).nextStartedActivity.component?.className)
    }
}
