/*
 * Drives the SMS-code password reset through the session screen against a stub server whose flags
 * turn it on. The steps are email lookup, forgot password, find account, the text option, a wrong
 * code, then the right code, and finally the new password. The right code is read from the stub's
 * SMS outbox over HTTP, and each step waits for a view that the next screen brings.
 */
package com.valvirex.velmedex.presentation.session.profile.signin.password.otp

import android.app.Application
import android.hardware.biometrics.BiometricManager
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.JsonParser
import com.valvirex.mobile.gap.R
import com.valvirex.velmedex.config.VelmedexConfig
import com.valvirex.velmedex.presentation.session.SessionActivity
import com.valvirex.velmedex.presentation.session.profile.signin.SignInNativeFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowToast
import stubs.backend.StubServer
import start.StartApp
import java.net.URL

/**
 * Reset password with an SMS code: from the sign-in step the OTP flow finds the account,
 * sends a code to its phone, checks the code and sets the new password under the OTP session.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OtpResetPasswordTest {

    private val server = StubServer.start(0).also { System.setProperty(VelmedexConfig.API_URL, it.url()) }

    @After
    fun stop() = server.stop()

    /**
     * Searches the activity's fragments, and each fragment's child fragments, depth first. It
     * returns the first SignInNativeFragment it finds, or null when there is none.
     */
    private fun FragmentActivity.signInFragment(): SignInNativeFragment? {
        fun find(fs: List<Fragment>): SignInNativeFragment? =
            fs.firstNotNullOfOrNull { it as? SignInNativeFragment ?: find(it.childFragmentManager.fragments) }
        return find(supportFragmentManager.fragments)
    }

    @Test
    fun theShopperResetsThePasswordWithTheCodeSentByText() {
        Shadow.extract<ShadowBiometricManager>(RuntimeEnvironment.getApplication().getSystemService(BiometricManager::class.java)).setCanAuthenticate(false)
        val activity = Robolectric.buildActivity(SessionActivity::class.java).setup().get()
        activity.requireViewById<TextInputLayout>(R.id.email_input).editText!!.setText("pat.lee@example.com")
        activity.requireViewById<View>(R.id.continue_button).performClick()
        // Waits for the fragment's view, not only the fragment, since the forgot-password button
        // lives in that view.
        StartApp.waitFor { activity.signInFragment()?.view != null }
        // Under the stand-in's flag otpForPasswordReset, forgot password opens the SMS-code reset.
        activity.requireViewById<View>(R.id.forgot_password_button).performClick()
        // The find-account button shows that the options step is on screen.
        StartApp.waitFor { activity.findViewById<View>(R.id.find_account_button) != null }

        // The options step finds the account (prefilled or typed) and offers the text message.
        activity.requireViewById<TextInputLayout>(R.id.email_input).editText!!.setText("pat.lee@example.com")
        val find = activity.requireViewById<View>(R.id.find_account_button)
        StartApp.waitFor { find.isEnabled }
        // The view model reads the stored account first (no one is signed in here).
        val loaded = System.currentTimeMillis() + 1_000
        StartApp.waitFor { System.currentTimeMillis() > loaded }
        find.performClick()
        val sms = activity.requireViewById<View>(R.id.sms_option_button)
        // The text option is shown only once finding the account succeeds.
        StartApp.waitFor { sms.visibility == View.VISIBLE }
        sms.performClick()
        StartApp.waitFor { activity.findViewById<View>(R.id.verify_code_button) != null }
        // The message names the number the code went to, and the same number keys the outbox read
        // below.
        assertEquals("We sent a code to 4155550100", activity.requireViewById<TextView>(R.id.code_sent_message).text.toString())

        // A wrong code is refused; the one that reached the phone opens the new-password step.
        val code = activity.requireViewById<TextInputLayout>(R.id.otp_code_input)
        // This is not the code that was sent.
        code.editText!!.setText("000000x")
        activity.requireViewById<View>(R.id.verify_code_button).performClick()
        StartApp.waitFor { code.error != null }
        assertEquals("The code is not correct", code.error.toString())
        // Fetches the stub's outbox entry for that number and takes the text field of its JSON
        // body.
        val text = JsonParser.parseString(URL(server.url() + "stub/sms-outbox/4155550100").readText()).asJsonObject["text"].asString
        // Relies on the message ending with the six-character code.
        code.editText!!.setText(text.takeLast(6))
        activity.requireViewById<View>(R.id.verify_code_button).performClick()
        // The reset button appears once the code is accepted.
        StartApp.waitFor { activity.findViewById<View>(R.id.reset_password_button) != null }

        activity.requireViewById<TextInputLayout>(R.id.new_password_input).editText!!.setText("N3wPassw0rd!")
        activity.requireViewById<TextInputLayout>(R.id.confirm_password_input).editText!!.setText("N3wPassw0rd!")
        val reset = activity.requireViewById<View>(R.id.reset_password_button)
        // The tap waits until the button is enabled after both password fields are filled.
        StartApp.waitFor { reset.isEnabled }
        reset.performClick()
        // The first toast after the tap is taken as the result of the reset.
        StartApp.waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Your password has been reset", ShadowToast.getTextOfLatestToast())
    }
}
