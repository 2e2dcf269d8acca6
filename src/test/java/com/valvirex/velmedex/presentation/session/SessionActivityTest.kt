/*
 * Covers the session screen's email step and what follows it, against one stub server shared by
 * the whole class. lookUp builds a fresh SessionActivity, types an email and waits until either
 * the password step or the account-creation section appears. The tests then check which one
 * appeared, finish creating an account, or go through the email-link password reset with its error
 * toast.
 */
package com.valvirex.velmedex.presentation.session

import android.app.Activity
import android.app.Application
import android.hardware.biometrics.BiometricManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputLayout
import com.valvirex.mobile.gap.R
import com.valvirex.velmedex.config.VelmedexConfig
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.AfterClass
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowToast
import start.StartApp
import stubs.backend.StubServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SessionActivityTest {

    companion object {
        // VelmedexConfig keeps the first base URL it reads, so the tests share one server.
        // Forgot password here is the email link: the SMS-code reset (flag otpForPasswordReset) is OtpResetPasswordTest's.
        private val server by lazy {
            // Runs once, on the first access to server, so the flags are set on the server before
            // any activity reads them.
            StubServer.start(0).also {
                System.setProperty(VelmedexConfig.API_URL, it.url())
                StartApp.setFlags(it, """{"otpForPasswordReset": false}""")
            }
        }

        @JvmStatic
        @AfterClass
        fun stopServer() = server.stop()
    }

    @Before
    fun startServer() {
        // Reading server forces the lazy start before the first test builds an activity. Later
        // tests get the same instance.
        server
    }

    /**
     * requireViewById throws if the id is absent, so a missing view fails the test at that call.
     */
    private fun <T : View> SessionActivity.view(id: Int): T = requireViewById(id)

    /**
     * Runs the email step on a new activity and returns once the lookup settles. For a known
     * email, the password step's email label exists; for an unknown one, the create-account
     * section is shown. The isShown == true check treats a section that isn't there yet as not
     * shown.
     */
    private fun lookUp(email: String): SessionActivity {
        val activity = Robolectric.buildActivity(SessionActivity::class.java).setup().get()
        activity.view<TextInputLayout>(R.id.email_input).editText!!.setText(email)
        activity.view<View>(R.id.continue_button).performClick()
        StartApp.waitFor {
            activity.findViewById<View>(R.id.sign_in_email) != null || activity.findViewById<View>(R.id.create_account_section)?.isShown == true
        }
        return activity
    }

    @Test
    fun theEmailLookupPicksSignInOrAccountCreation() {
        val known = lookUp("pat.lee@example.com")
        assertEquals(0, known.view<TabLayout>(R.id.tab_layout).selectedTabPosition)
        // A known email opens the password step (SignInNativeFragment) for that email.
        assertEquals("pat.lee@example.com", known.view<TextView>(R.id.sign_in_email).text.toString())
        assertEquals(View.VISIBLE, known.view<View>(R.id.password_sign_in_input).visibility)

        val unknown = lookUp("new.shopper@example.com")
        // Both views stay in the hierarchy, and the lookup result decides which one is visible;
        // here the password field is gone.
        assertEquals(View.VISIBLE, unknown.view<View>(R.id.create_account_section).visibility)
        assertEquals(View.GONE, unknown.view<View>(R.id.password_sign_in_input).visibility)
    }

    @Test
    fun anUnknownEmailMakesTheAccountOnContinue() {
        // A device without biometrics: no biometric offer, the screen closes once the account is made.
        Shadow.extract<ShadowBiometricManager>(RuntimeEnvironment.getApplication().getSystemService(BiometricManager::class.java)).setCanAuthenticate(false)
        // The stub server doesn't know this email at the start, so lookUp stops at the
        // create-account section.
        val activity = lookUp("casey.new@example.com")
        fun type(id: Int, text: String) = activity.view<TextInputLayout>(id).editText!!.setText(text)
        type(R.id.first_name_input, "Casey")
        type(R.id.last_name_input, "Nguyen")
        type(R.id.password_input, "Newpass1!")
        val next = activity.view<View>(R.id.continue_button)
        // Continue may become enabled only some time after the fields are filled, so the tap waits
        // for it.
        StartApp.waitFor { next.isEnabled }
        next.performClick()
        StartApp.waitFor { activity.isFinishing }
        // Made and signed in; the stand-in now knows the email.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // Sends a request directly, outside the app. The path is appended without a slash, so this
        // relies on server.url() ending in one.
        val lookup = Request.Builder().url("${server.url()}ux/mobile/v1/user/email-lookup")
            .post("""{"email": "casey.new@example.com"}""".toRequestBody("application/json".toMediaType())).build()
        // use closes the response. A 200 is taken as the lookup now finding the new account.
        assertEquals(200, OkHttpClient().newCall(lookup).execute().use { it.code })
    }

    @Test
    fun forgotPasswordSendsTheResetLink() {
        val activity = lookUp("pat.lee@example.com")
        activity.view<View>(R.id.forgot_password_button).performClick()
        // Runs pending main-thread work so the forgot-password screen is in place before its title
        // is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Forgot password", activity.view<TextView>(R.id.recover_password_title).text.toString())

        activity.view<TextInputLayout>(R.id.email_input).editText!!.setText("nobody@example.com")
        activity.view<View>(R.id.reset_password_button).performClick()
        // An email with no account makes the reset show an error toast.
        StartApp.waitFor { ShadowToast.getLatestToast() != null }
        assertEquals("Something went wrong. Please try again.", ShadowToast.getTextOfLatestToast())

        activity.view<TextInputLayout>(R.id.email_input).editText!!.setText("pat.lee@example.com")
        activity.view<View>(R.id.reset_password_button).performClick()
        // The error toast is still the latest one, so the wait is for its text to change rather
        // than for any toast to appear.
        StartApp.waitFor { ShadowToast.getTextOfLatestToast() != "Something went wrong. Please try again." }
        assertEquals("Check your email for a link to reset your password", ShadowToast.getTextOfLatestToast())
        // Back on the sign-in page (the password step).
        assertEquals(View.VISIBLE, activity.view<View>(R.id.sign_in_button).visibility)
    }
}
