/*
 * Robolectric test of the card application view model on its own, with no app screen launched.
 * With nobody signed in, launchCheckLoginAndApply must emit GoToEmailTriage carrying the same
 * origin object and must start no activity. The stub server lives in the companion object, so one
 * server serves the whole class and is stopped once after all of its tests.
 */
package com.valvirex.velmedex.presentation.home.shared.viewmodel

import android.app.Application
import androidx.fragment.app.FragmentActivity
import com.valvirex.velmedex.config.VelmedexConfig
import com.valvirex.velmedex.presentation.home.shared.CardApplyDataHelperImpl
import com.valvirex.wallet.barclays.domain.utils.model.BarclaysEnvironment
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.StartApp
import stubs.backend.StubServer

/** The card application's rule: a shopper who is not signed in goes to email triage first and no form opens. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CardApplySignInFirstTest {

    companion object {
        private val server = StubServer.start(0).also { System.setProperty(VelmedexConfig.API_URL, it.url()) }

        @AfterClass
        @JvmStatic
        fun stop() = server.stop()
    }

    @Test
    fun aShopperWhoIsNotSignedInGoesToEmailTriage() {
        // A bare FragmentActivity, built and set up by Robolectric, is the only host the factory
        // is given.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val viewModel = CardApplySharedViewModelFactory(activity).create(CardApplySharedViewModel::class.java)
        val from = CardApplyDataHelperImpl.ComingFromType.ComingFromEarnAndRedeemType("gap")

        viewModel.launchCheckLoginAndApply(BarclaysEnvironment.STAGE, from)
        // This waits until the events LiveData holds any value at all; the exact event is compared
        // on the next line.
        StartApp.waitFor { viewModel.getApplyCardEvents().value != null }

        assertEquals(CardApplySharedViewModel.ApplyCardEvent.GoToEmailTriage(from), viewModel.getApplyCardEvents().value)
        // nextStartedActivity is null when nothing was started, which shows that no application
        // form opened.
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
