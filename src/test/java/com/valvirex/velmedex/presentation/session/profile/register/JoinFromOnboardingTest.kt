/*
 * Runs the onboarding's join path by hand. The join tap's intent is taken from Robolectric and
 * used to build SessionActivity, where the account is filled in and created. The session's result
 * is then fed back to the onboarding, which must then show its notification step. One stub server
 * serves the whole class.
 */
package com.valvirex.velmedex.presentation.session.profile.register

import android.hardware.biometrics.BiometricManager
import android.os.Looper
import android.view.View
import com.google.android.material.textfield.TextInputLayout
import com.valvirex.mobile.gap.R
import com.valvirex.velmedex.config.VelmedexConfig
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
 * Join from the first-run onboarding: the new account is created on the session screen's Create account tab, and
 * the onboarding goes on to its notification step as after a sign-in.
 */
@RunWith(RobolectricTestRunner::class)
class JoinFromOnboardingTest {

    companion object {
        /**
         * Set in startServer before any test runs and stopped after the last one.
         */
        private lateinit var server: StubServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            // The URL is set before any activity reads the app configuration.
            server = StubServer.start(0).also { System.setProperty(VelmedexConfig.API_URL, it.url()) }
        }

        @JvmStatic
        @AfterClass
        fun stopServer() = server.stop()
    }

    @Test
    fun aNewAccountMovesTheOnboardingOn() {
        // A device without biometrics: no biometric offer after the account is made.
        Shadow.extract<ShadowBiometricManager>(RuntimeEnvironment.getApplication().getSystemService(BiometricManager::class.java)).setCanAuthenticate(false)
        // Launched with no deep link; the test then uses the result as the onboarding screen with
        // its join button.
        val onboarding = StartApp.launch(null)
        onboarding.requireViewById<View>(R.id.button_join).performClick()
        // Robolectric records the activity the join tap asked for but doesn't start it. The test
        // takes that intent here and builds the session screen from it, so the session screen gets
        // everything the intent carries.
        val join = shadowOf(onboarding).nextStartedActivityForResult.intent
        val session = Robolectric.buildActivity(SessionActivity::class.java, join).setup().get()
        // Lets the session screen finish its pending setup before the fields are filled.
        shadowOf(Looper.getMainLooper()).idle()
        fun type(id: Int, text: String) = session.requireViewById<TextInputLayout>(id).editText!!.setText(text)
        type(R.id.first_name_input, "Sam")
        type(R.id.last_name_input, "Rivera")
        type(R.id.email_input, "sam.rivera@example.com")
        type(R.id.password_input, "Newpass1!")
        val create = session.requireViewById<View>(R.id.create_account_button)
        StartApp.waitFor { create.isEnabled }
        create.performClick()
        StartApp.waitFor { session.isFinishing }

        // Delivers the session's result code and intent to the onboarding as the result for the
        // join intent. Without this step, the onboarding would not move on.
        shadowOf(onboarding).receiveResult(join, shadowOf(session).resultCode, shadowOf(session).resultIntent)
        shadowOf(Looper.getMainLooper()).idle()
        // isShown needs the step and all of its ancestors to be visible.
        assertTrue(onboarding.requireViewById<View>(R.id.onboarding_notifications_step).isShown)
    }
}
