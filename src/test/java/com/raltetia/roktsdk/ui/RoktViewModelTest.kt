/*
 * Drives a RoktViewModel directly with UI events and reads its effects and the callback's unload
 * reasons. Each event is followed by idling the main looper, so work posted there runs before
 * next() reads the effect flow under a 2-second timeout. The order matters: the link's effect is
 * read before Dismiss is sent, and the unload reason is checked only after the close effect.
 */
package com.raltetia.roktsdk.ui

import com.raltetia.core.ui.LinkTarget
import com.raltetia.core.ui.UiEvent
import com.raltetia.roktsdk.PartnerDataInfo
import com.raltetia.roktsdk.Rokt
import com.raltetia.roktsdk.RoktSdkContract
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import android.app.Application
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** An offer placement's view model: links open by their target, closing tells the app. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RoktViewModelTest {

    @Test
    fun linkOpensByTargetAndDismissClosesAndTellsTheApp() = runBlocking {
        // Collects every reason passed to onUnload, so the assertion below can require that
        // exactly one was sent.
        val reasons = mutableListOf<Rokt.UnloadReasons>()
        val callback = object : Rokt.RoktCallback {
            override fun onLoad() = Unit
            override fun onUnload(reason: Rokt.UnloadReasons) { reasons += reason }
            override fun onShouldShowLoadingIndicator() = Unit
            override fun onShouldHideLoadingIndicator() = Unit
        }
        // The view model gets the partner data, the id "p1", and the callback that records unload
        // reasons.
        val viewModel = RoktViewModel(PartnerDataInfo("e1", "Confirmation", emptyMap()), "p1", callback)

        viewModel.setEvent(UiEvent.UrlClicked("https://offers.example/terms", LinkTarget.External))
        ShadowLooper.idleMainLooper()
        // An External link target must produce the external-open effect carrying the same URL.
        assertEquals(RoktSdkContract.Effect.OpenUrlExternal("https://offers.example/terms"), next(viewModel))

        viewModel.setEvent(UiEvent.Dismiss)
        ShadowLooper.idleMainLooper()
        // Dismiss must produce ClosePlacement and also tell the app through onUnload.
        assertEquals(RoktSdkContract.Effect.ClosePlacement, next(viewModel))
        // Exactly one unload, with reason FINISHED.
        assertEquals(listOf(Rokt.UnloadReasons.FINISHED), reasons)
    }

    /**
     * withTimeout throws TimeoutCancellationException after 2000 ms with no effect, which fails
     * the test rather than hanging it. first() takes only the next emitted effect.
     */
    private suspend fun next(viewModel: RoktViewModel) = withTimeout(2_000) {
        ShadowLooper.idleMainLooper()
        viewModel.effect.first()
    }
}
