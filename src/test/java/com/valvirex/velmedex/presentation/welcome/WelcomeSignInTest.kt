/*
 * Runs a sign-in from the welcome screen end to end against a StubServer whose flags turn
 * onboarding off. The welcome starts SessionActivity for a result. The test types an email and
 * password, waits for the session to finish and hands its result back to the welcome. It then
 * replays the HomeActivity intent and opens the account screen. It passes once some account option
 * row has a card_button view. Robolectric records starts instead of running them, so each next
 * screen is built by hand from the intent the previous one recorded.
 */
package com.valvirex.velmedex.presentation.welcome

import android.hardware.biometrics.BiometricManager
import android.os.Looper
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout
import com.valvirex.mobile.gap.R
import com.valvirex.velmedex.config.VelmedexConfig
import com.valvirex.velmedex.presentation.home.HomeActivity
import com.valvirex.velmedex.presentation.session.SessionActivity
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import start.StartApp
import stubs.backend.StubServer

/**
 * Sign in on a fresh install, from the welcome's Sign in through the session screens: the app saves the shopper's
 * account (there was no row to update), so the account screen shows the signed-in view with its Sign out row.
 */
@RunWith(RobolectricTestRunner::class)
class WelcomeSignInTest {

    companion object {
        private lateinit var server: StubServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            server = StubServer.start(0).also { System.setProperty(VelmedexConfig.API_URL, it.url()) }
            // The welcome itself: without the onboarding, which would replace it at a fresh start.
            StartApp.setFlags(server, """{"isAppOnboardingEnabled": false}""")
        }

        @JvmStatic
        @AfterClass
        fun stopServer() = server.stop()
    }

    @Test
    fun aShopperSignedInFromTheWelcomeSeesTheSignedInAccount() {
        // A device without biometrics: the screen closes as soon as the shopper is signed in.
        Shadow.extract<ShadowBiometricManager>(RuntimeEnvironment.getApplication().getSystemService(BiometricManager::class.java)).setCanAuthenticate(false)
        val welcome = StartApp.launch(null)
        welcome.requireViewById<View>(R.id.welcome_sign_in_button).performClick()
        // nextStartedActivityForResult keeps the request intent, which receiveResult needs later
        // to route the result back to the welcome.
        val signIn = shadowOf(welcome).nextStartedActivityForResult.intent
        val session = Robolectric.buildActivity(SessionActivity::class.java, signIn).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        session.requireViewById<TextInputLayout>(R.id.email_input).editText!!.setText("pat.lee@example.com")
        session.requireViewById<View>(R.id.continue_button).performClick()
        // The password step's views exist only after the email step resolves, so the wait is on
        // sign_in_email appearing.
        StartApp.waitFor { session.findViewById<View>(R.id.sign_in_email) != null }
        session.requireViewById<TextInputLayout>(R.id.password_sign_in_input).editText!!.setText("Passw0rd!")
        val button = session.requireViewById<View>(R.id.sign_in_button)
        // The test waits for the sign-in button to become enabled before clicking it.
        StartApp.waitFor { button.isEnabled }
        button.performClick()
        // With biometrics unavailable, the session finishing is the signal that sign-in has
        // completed.
        StartApp.waitFor { session.isFinishing }

        // Delivers the session's result code and intent to the welcome as if the session had
        // returned; idling then runs what the welcome does with it.
        shadowOf(welcome).receiveResult(signIn, shadowOf(session).resultCode, shadowOf(session).resultIntent)
        shadowOf(Looper.getMainLooper()).idle()
        // The welcome may record several starts; the sequence pops them in order and keeps the
        // first for HomeActivity, throwing NoSuchElementException if the queue empties first.
        val next = generateSequence { shadowOf(welcome).nextStartedActivity }.first { it.component?.className == HomeActivity::class.java.name }
        val home = Robolectric.buildActivity(HomeActivity::class.java, next).setup().get()
        (home.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController.navigate(R.id.myAccountFragment)
        var signOut: View? = null
        // Rows are recycled, so each position is scrolled into view and the looper idled before
        // its view holder is looked up; the scan repeats until some row has a card_button.
        StartApp.waitFor {
            // Returns false until the account screen's options list exists.
            val options = home.findViewById<RecyclerView>(R.id.recycler_account_options) ?: return@waitFor false
            (0 until (options.adapter?.itemCount ?: 0)).forEach { position ->
                options.scrollToPosition(position)
                shadowOf(Looper.getMainLooper()).idle()
                // Keeps the last card_button found; rows without one leave signOut as it was.
                options.findViewHolderForAdapterPosition(position)?.itemView?.findViewById<View>(R.id.card_button)?.let { signOut = it }
            }
            signOut != null
        }
        assertTrue(signOut != null)
    }
}
