/*
 * Collects TapAndPayRepository's wallet status flow on the main thread, with a client built on a
 * Robolectric activity, and checks the statuses it emits.
 */
package wallet.tapandpay.repository

import android.app.Activity
import android.app.Application
import android.os.Looper
import com.valvirex.wallet.barclays.app.presentation.card.summary.details.TapAndPayWrapperClient
import com.valvirex.wallet.barclays.domain.wallet.BarclaysWalletStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The wallet status lookup: the phone wallet stand-in has no wallet, so the one status is NOT_READY. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TapAndPayRepositoryTest {

    @Test
    fun walletStatusFlowEmitsItsStatusAndCompletes() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val repository = TapAndPayRepository(TapAndPayWrapperClient(activity), "1234", Dispatchers.Main)
        var statuses: List<BarclaysWalletStatus>? = null
        // launch on MainScope only queues the collection on the main looper, so nothing has run
        // yet at this point. toList assigns statuses only after the flow completes.
        MainScope().launch { statuses = repository.observeWalletStatus().toList() }
        // Idling the main looper runs the queued collection to its end. A non-null statuses
        // therefore shows that the flow completed.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf(BarclaysWalletStatus.NOT_READY), statuses)
    }
}
