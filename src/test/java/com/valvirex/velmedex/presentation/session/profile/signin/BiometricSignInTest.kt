package com.valvirex.velmedex.presentation.session.profile.signin

import android.app.Application
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import com.google.android.material.textfield.TextInputLayout
import com.valvirex.mobile.gap.R
import com.valvirex.velmedex.config.VelmedexConfig
import com.valvirex.velmedex.framework.preferences.impl.BiometricsPreferences
import com.valvirex.velmedex.presentation.session.SessionActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import start.StartApp
import stubs.backend.StubServer

/**
 * Biometric sign-in, as far as Robolectric goes (it has no AndroidKeyStore, and its prompt's success carries no
 * cipher): with biometrics turned on, the password step shows the biometric button, usable only once the identity flow
 * for the email is ready, as the password's button; a tap with no password kept for biometrics turns them off.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BiometricSignInTest {

    private val server = StubServer.start(0).also { System.setProperty(VelmedexConfig.API_URL, it.url()) }

    @After
    fun stop() = server.stop()

    private fun signInStep(fm: FragmentManager): SignInNativeFragment? =
        fm.fragments.firstNotNullOfOrNull { it as? SignInNativeFragment ?: signInStep(it.childFragmentManager) }

    @Test
    fun theBiometricButtonWaitsForTheFlowAndANeverKeptPasswordTurnsBiometricsOff() {
        val prefs = BiometricsPreferences(RuntimeEnvironment.getApplication())
        prefs.setBiometricEnabled(true)
        val activity = Robolectric.buildActivity(SessionActivity::class.java).setup().get()
        activity.requireViewById<TextInputLayout>(R.id.email_input).editText!!.setText("pat.lee@example.com")
        activity.requireViewById<View>(R.id.continue_button).performClick()
        StartApp.waitFor { activity.findViewById<TextView>(R.id.sign_in_email) != null }

        val biometric = activity.requireViewById<View>(R.id.sign_in_biometric_button)
        val viewModel = SignInNativeFragment.viewModelOf(signInStep(activity.supportFragmentManager)!!)
        assertTrue(biometric.isVisible)
        assertEquals(viewModel.reauthCompleted.value == true, biometric.isEnabled)
        StartApp.waitFor { biometric.isEnabled }
        assertTrue(biometric.isEnabled)

        biometric.performClick()
        StartApp.waitFor { !biometric.isVisible }
        assertFalse(biometric.isVisible)
        assertFalse(prefs.isBiometricEnabled())
    }
}
