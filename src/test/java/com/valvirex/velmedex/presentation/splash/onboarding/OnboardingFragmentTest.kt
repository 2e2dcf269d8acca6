/*
 * Drives the onboarding fragment inside a bare AppCompat host. Continue reveals the notifications
 * step. Skipping that step reveals the location step. Skipping the location step starts
 * HomeActivity and records the welcome as shown. Every click is followed by settle(), so queued
 * and delayed main-looper work finishes before the next view lookup.
 */
package com.valvirex.velmedex.presentation.splash.onboarding

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import app.di.ServiceLocator
import com.valvirex.mobile.gap.R
import com.valvirex.velmedex.presentation.home.HomeActivity
import datasource.WelcomeLocalDataSource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OnboardingFragmentTest {

    /**
     * Bare host with no layout of its own; the fragment is added straight into
     * android.R.id.content.
     */
    class HostActivity : AppCompatActivity()

    /**
     * Advances the paused main looper's clock by three seconds and runs everything due by then;
     * work posted with a longer delay stays queued.
     */
    private fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))

    @Test
    fun aGuestGoesThroughTheNotificationAndLocationStepsToHome() {
        val host = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        ServiceLocator.setAppContext(host.applicationContext) // VelmedexApp does this at start
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, OnboardingFragment()).commitNow()
        settle()

        host.requireViewById<View>(R.id.view_continue).performClick()
        settle()
        val notifications = host.requireViewById<ViewGroup>(R.id.onboarding_notifications_step)
        assertEquals(View.VISIBLE, notifications.visibility)
        /**
         * The notifications step labels its continue button Next; the test then leaves it by skip
         * instead.
         */
        assertEquals("Next", notifications.requireViewById<android.widget.TextView>(R.id.button_continue).text.toString())

        notifications.requireViewById<View>(R.id.button_skip).performClick()
        settle()
        val location = host.requireViewById<ViewGroup>(R.id.onboarding_location_step)
        assertEquals(View.VISIBLE, location.visibility)

        location.requireViewById<View>(R.id.button_skip).performClick()
        settle()
        /**
         * nextStartedActivity pops the first intent the host recorded; a null component fails at
         * the !! rather than at the assertion.
         */
        assertEquals(HomeActivity::class.java.name, shadowOf(host).nextStartedActivity.component!!.className)
        /**
         * A fresh WelcomeLocalDataSource reads back the flag the fragment wrote, so skipping both
         * steps still counts as having shown the welcome.
         */
        assertTrue(WelcomeLocalDataSource(host, false).isWelcomeShown())
    }
}
