/*
 * Wires SearchAutoSuggestViewModel to the real Bloomreach use case, repository and data source,
 * with a Retrofit service taken from VelmedexConfig. It also gets an account session coordinator
 * over the app database and a SessionManager set to staging. The typed prefix goes from
 * searchSuggestions through the use case and data source to the StubServer. The mapped result
 * comes back on the main looper into the suggestions LiveData, and the test reads it there.
 */
package search

import account.data.AccountRepositoryImpl
import account.data2.AccountMapper
import android.app.Application
import android.os.Looper
import app.account.session.AccountSessionCoordinator
import app.auth.signin.SessionManager
import com.valvirex.velmedex.config.VelmedexConfig
import com.valvirex.velmedex.framework.home.browse.search.bloomreach.BloomReachAutoSuggestDataSourceImpl
import com.valvirex.velmedex.framework.home.browse.search.bloomreach.BloomReachAutoSuggestRepositoryImpl
import com.valvirex.velmedex.framework.home.browse.search.bloomreach.BloomReachAutoSuggestService
import com.valvirex.velmedex.framework.home.browse.search.bloomreach.BloomReachSearchAutoSuggestionsMapper
import com.valvirex.velmedex.framework.home.browse.search.bloomreach.BloomreachSearchAutoSuggestUseCase
import com.valvirex.velmedex.framework.room.VelmedexDatabase
import com.valvirex.wallet.authentication.domain.utils.AuthenticationEnvironment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import session.AccountSessionHelper
import stubs.backend.StubServer

/** Keyword search with suggestions, its data path: typed text -> the search service's suggestions. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SearchAutoSuggestViewModelTest {

    /**
     * The server starts when each test instance is built, and its URL is set as the API property
     * before the test body builds the Retrofit service from VelmedexConfig.
     */
    private val server = StubServer.start(0).also { System.setProperty(VelmedexConfig.API_URL, it.url()) }

    /**
     * Each test instance starts its own server, so each one is stopped after its test.
     */
    @After
    fun stop() = server.stop()

    @Test
    fun typedTextGetsMatchingSuggestions() {
        val context = RuntimeEnvironment.getApplication()
        val service = VelmedexConfig.getInstance(context).retrofit.create(BloomReachAutoSuggestService::class.java)
        val viewModel = SearchAutoSuggestViewModel(
            BloomreachSearchAutoSuggestUseCase(
                BloomReachAutoSuggestRepositoryImpl(BloomReachAutoSuggestDataSourceImpl(service)),
                mapper = BloomReachSearchAutoSuggestionsMapper(),
                brand = "gap"
            ),
            AccountSessionCoordinator(
                AccountRepositoryImpl(account.data2.AccountRepository(VelmedexDatabase.getDatabase(context), AccountMapper())),
                AccountSessionHelper(SessionManager().apply { initialize(context, AuthenticationEnvironment.Staging) }),
            )
        )
        var queries: List<String?>? = null
        // Keeps only each suggestion's query text. The value stays null until the first emission,
        // which the loop below waits for.
        viewModel.suggestions.observeForever { list -> queries = list.map { it.query } }

        viewModel.searchSuggestions("jea", soldeLioClientId = null, soldeLioSessionId = null)
        val deadline = System.currentTimeMillis() + 10_000
        // Polls for up to 10 s, idling the main looper so the LiveData emission is delivered. On
        // timeout queries stays null, and the assertion then fails.
        while (queries == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        // "Jeans" is a category of Women; "jeans" is also a word of two product names
        assertEquals(listOf("jeans"), queries)
    }
}
