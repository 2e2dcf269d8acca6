package com.valvirex.velmedex.presentation.home.profile.account.newAccountDesign

import account.data2.AccountMapper
import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.auth.signin.SessionManager
import com.valvirex.mobile.gap.R
import com.valvirex.velmedex.barclays.domain.utils.result.Success
import com.valvirex.velmedex.config.VelmedexConfig
import com.valvirex.velmedex.domain.home.account.model.AccountLoggedStatus
import com.valvirex.velmedex.domain.home.profile.account.model.Account
import com.valvirex.velmedex.framework.room.VelmedexDatabase
import com.valvirex.velmedex.presentation.home.HomeActivity
import com.valvirex.velmedex.presentation.session.profile.signin.SessionDependencies
import com.valvirex.wallet.authentication.domain.utils.AuthenticationEnvironment
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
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

/** The account home's Sign out row ends the session: the token is dropped and the guest header and options show. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AccountSignOutTest {

    private val server = StubServer.start(0).also { System.setProperty(VelmedexConfig.API_URL, it.url()) }

    @After
    fun stop() = server.stop()

    @Test
    fun theSignOutRowMakesTheShopperAGuest() {
        val app = RuntimeEnvironment.getApplication()
        val sessions = SessionManager().apply { initialize(app, AuthenticationEnvironment.Staging) }
        val client = SessionDependencies.authenticationClient(app)
        runBlocking {
            assertTrue(sessions.getNewSession(null).first() is Success)
            assertTrue(client.isReadyToSignIn(emptyMap(), "pat.lee@example.com").first() is Success)
            assertTrue(client.getAccessToken("pat.lee@example.com", "Passw0rd!", emptyMap()).first() is Success)
            // The stored shopper, as the sign-in screen keeps it.
            VelmedexDatabase.getDatabase(app).getProfileDao().saveAccount(AccountMapper().toEntity(Account(
                userEmail = "pat.lee@example.com", externalCustomerId = "C1001", userLoggedStatus = AccountLoggedStatus.AuthenticatedStatus)))
        }

        val home = StartApp.launch("gap://Home") as HomeActivity
        val nav = (home.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        nav.navigate(R.id.myAccountFragment)
        var signOut: View? = null
        StartApp.waitFor {
            val options = home.findViewById<RecyclerView>(R.id.recycler_account_options) ?: return@waitFor false
            (0 until (options.adapter?.itemCount ?: 0)).forEach { position ->
                options.scrollToPosition(position)
                shadowOf(Looper.getMainLooper()).idle()
                options.findViewHolderForAdapterPosition(position)?.itemView?.findViewById<View>(R.id.card_button)?.let { signOut = it }
            }
            signOut != null
        }
        signOut!!.performClick()
        val guestTitle = home.getString(R.string.text_redesign_account_header_title)
        StartApp.waitFor { home.findViewById<TextView>(R.id.text_account_greeting).text.startsWith(guestTitle) }

        assertTrue(home.findViewById<TextView>(R.id.text_account_greeting).text.startsWith(guestTitle))
        assertNull(SecurePreferences(app).getAccessToken())
        val account = runBlocking { VelmedexDatabase.getDatabase(app).getProfileDao().getAccount() }
        assertFalse(account?.toString().orEmpty(), account?.toString().orEmpty().contains("Authenticated"))
    }
}
