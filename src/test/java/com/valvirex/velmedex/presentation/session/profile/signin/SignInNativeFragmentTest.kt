/*
 * Drives one SessionActivity through two password attempts on the same field and button, waiting
 * on each change through StartApp.waitFor. The stored token and a wallet call through
 * VelmedexConfig's Retrofit then confirm the sign-in.
 */
package com.valvirex.velmedex.presentation.session.profile.signin

import android.app.Application
import android.hardware.biometrics.BiometricManager
import android.view.View
import android.widget.TextView
import app.wallet4.WalletService
import com.google.android.material.textfield.TextInputLayout
import com.valvirex.mobile.gap.R
import com.valvirex.velmedex.config.VelmedexConfig
import com.valvirex.velmedex.presentation.session.SessionActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import session.store.SecurePreferences
import stubs.backend.StubServer
import start.StartApp

/**
 * Sign in with email and password: the session screen's email step finds the account and
 * opens SignInNativeFragment; a wrong password is refused on the field, the right one signs in
 * (tokens stored, screen closed) and the app's API client then makes signed-in calls.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SignInNativeFragmentTest {

    /**
     * Each test instance starts its own server and sets it as the API URL before the activity is
     * built.
     */
    private val server = StubServer.start(0).also { System.setProperty(VelmedexConfig.API_URL, it.url()) }

    @After
    fun stop() = server.stop()

    @Test
    fun theShopperSignsInWithEmailAndPassword() {
        // A device without biometrics: a successful sign-in closes the screen at once.
        Shadow.extract<ShadowBiometricManager>(RuntimeEnvironment.getApplication().getSystemService(BiometricManager::class.java)).setCanAuthenticate(false)
        val activity = Robolectric.buildActivity(SessionActivity::class.java).setup().get()
        activity.requireViewById<TextInputLayout>(R.id.email_input).editText!!.setText("pat.lee@example.com")
        activity.requireViewById<View>(R.id.continue_button).performClick()
        // The password step's email label exists only after the lookup finds the account.
        StartApp.waitFor { activity.findViewById<TextView>(R.id.sign_in_email) != null }
        assertEquals("pat.lee@example.com", activity.requireViewById<TextView>(R.id.sign_in_email).text.toString())

        val password = activity.requireViewById<TextInputLayout>(R.id.password_sign_in_input)
        val signIn = activity.requireViewById<View>(R.id.sign_in_button)
        password.editText!!.setText("Wrong123!")
        // The first tap waits for the sign-in button to be enabled after the password is typed.
        StartApp.waitFor { signIn.isEnabled }
        signIn.performClick()
        // The refusal arrives later, as an error set on the password field.
        StartApp.waitFor { password.error != null }
        assertEquals("The email or password is not correct", password.error.toString())

        password.editText!!.setText("Passw0rd!")
        // There is no new wait for the button to be enabled, because the first attempt already
        // waited for it.
        signIn.performClick()
        StartApp.waitFor { activity.isFinishing }
        assertTrue(activity.isFinishing)

        val app = RuntimeEnvironment.getApplication()
        assertTrue(!SecurePreferences(app).getAccessToken().isNullOrEmpty())
        // The test passes no token, so a 200 with the account's first name relies on the app's
        // client adding the stored sign-in to the call by itself.
        val wallet = VelmedexConfig.getInstance(app).retrofit.create(WalletService::class.java).getValueCenter().execute()
        assertEquals(200, wallet.code())
        assertEquals("Pat", wallet.body()!!.user.firstName)
    }
}
