/*
 * Checks that an estimated total saved through MyBagEstimatedTotalPreferenceUseCase and
 * EstimatedTotalRepository is read back from the same BagPreferences. Saving 62.5 must come back
 * as a set holding the single string "62.5".
 */
package app.bag2

import android.app.Application
import app.cart.estimate.EstimatedTotalRepository
import com.valvirex.velmedex.domain.home.buy.cart.MyBagEstimatedTotalPreferenceUseCase
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The bag's estimated total: what the use case saves is read back from the bag preferences. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BagPreferencesTest {
    @Test
    fun savedEstimatedTotalIsReadBack() {
        val preferences = BagPreferences(RuntimeEnvironment.getApplication())
        MyBagEstimatedTotalPreferenceUseCase(EstimatedTotalRepository(preferences)).saveEstimatedTotal(62.5)
        assertEquals(setOf("62.5"), preferences.getEstimatedTotal())
    }
}
