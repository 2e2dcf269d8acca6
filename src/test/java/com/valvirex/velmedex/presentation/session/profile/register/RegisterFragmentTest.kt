/*
 * Opens SessionActivity straight on its Create account tab, fills the form and creates the account
 * against a fresh stub server. It then checks that the screen closed and that an access token was
 * stored.
 */
package com.valvirex.velmedex.presentation.session.profile.register

import android.app.Application
import android.content.Intent
import android.hardware.biometrics.BiometricManager
import android.os.Looper
import android.view.View
import com.google.android.material.textfield.TextInputLayout
import com.valvirex.mobile.gap.R
import com.valvirex.velmedex.config.VelmedexConfig
import com.valvirex.velmedex.presentation.session.SessionActivity
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import session.store.SecurePreferences
import stubs.backend.StubServer
import start.StartApp

/**
 * Create account: the session screen's Create account tab (RegisterFragment) registers the
 * shopper (POST ux/mobile/v1/user) and signs the new account in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RegisterFragmentTest {

    /**
     * JUnit makes a new instance for each test, so each test gets its own server, set as the API
     * URL before the activity is built.
     */
    private val server = StubServer.start(0).also { System.setProperty(VelmedexConfig.API_URL, it.url()) }

    @After
    fun stop() = server.stop()

    @Test
    fun aNewShopperCreatesAnAccountAndIsSignedIn() {
        // A device without biometrics: no biometric offer, the screen closes at once.
        Shadow.extract<ShadowBiometricManager>(RuntimeEnvironment.getApplication().getSystemService(BiometricManager::class.java)).setCanAuthenticate(false)
        // The tab extra of 1 opens the Create account tab, so no email lookup comes first.
        val intent = Intent(RuntimeEnvironment.getApplication(), SessionActivity::class.java).putExtra("tab", 1)
        val activity = Robolectric.buildActivity(SessionActivity::class.java, intent).setup().get()
        // Runs pending main-thread work so the tab's form exists before it is filled.
        shadowOf(Looper.getMainLooper()).idle()
        fun type(id: Int, text: String) = activity.requireViewById<TextInputLayout>(id).editText!!.setText(text)
        type(R.id.first_name_input, "Sam")
        type(R.id.last_name_input, "Rivera")
        type(R.id.email_input, "sam.rivera@example.com")
        type(R.id.password_input, "Newpass1!")
        val create = activity.requireViewById<View>(R.id.create_account_button)
        // The create button may become enabled only after the form is filled, so the tap waits for
        // it.
        StartApp.waitFor { create.isEnabled }
        create.performClick()
        StartApp.waitFor { activity.isFinishing }

        // Returning from waitFor is not itself a check, so the finish is asserted here.
        assertTrue(activity.isFinishing)
        // A non-empty stored access token shows the new account was also signed in.
        assertTrue(!SecurePreferences(RuntimeEnvironment.getApplication()).getAccessToken().isNullOrEmpty())
    }
}
