/*
 * Drives RecentSearchViewModel against the real Room database returned by
 * VelmedexDatabase.getDatabase. The test watches recentSearchListLiveData and, after each save,
 * delete and clear, polls the main looper until the observed list reaches the expected size. Every
 * check reads only the live data, so the test covers the view model's writes and also the database
 * sending out the changed list again.
 */
package search

import android.app.Application
import android.os.Looper
import app.keyvalue.AmsKeyValueInteractor
import app.localcontent.datasource.LocalContentDataSource
import app.localcontent.mapper.LocalContentMapper
import app.localcontent.repository.AmsLocalContentRepository
import com.valvirex.velmedex.framework.home.search.RecentSearch
import com.valvirex.velmedex.framework.room.VelmedexDatabase
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Recent searches: searches are kept in the app database (Room), one can be deleted, all can be cleared. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RecentSearchViewModelTest {

    @Test
    fun searchesAreKeptDeletedAndCleared() {
        val database = VelmedexDatabase.getDatabase(RuntimeEnvironment.getApplication())
        val viewModel = RecentSearchViewModel(
            database.getRecentSearchDao(),
            AmsKeyValueInteractor(AmsLocalContentRepository(LocalContentDataSource(database, LocalContentMapper())))
        )
        var searches: List<RecentSearch>? = null
        // observeForever needs no lifecycle owner. Each emission replaces searches, so every
        // waitFor condition below sees the latest list.
        viewModel.recentSearchListLiveData.observeForever { searches = it }
        // Idles the main looper, where LiveData delivers, in 20 ms steps until done holds or 10 s
        // pass. On timeout it simply returns, and the assertion that follows fails instead.
        fun waitFor(done: () -> Boolean) {
            val deadline = System.currentTimeMillis() + 10_000
            while (!done() && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
        }
        // searches stays null until the first emission, so this waits for the initial load before
        // anything is saved.
        waitFor { searches != null }

        viewModel.saveSearch("jeans", "", "Gap")
        waitFor { searches?.size == 1 }
        viewModel.saveSearch("tops", "", "Gap")
        waitFor { searches?.size == 2 }
        // The two searches are compared as a set because the test does not rely on the list's
        // order.
        assertEquals(setOf("jeans", "tops"), searches!!.map { it.searchText }.toSet())

        viewModel.deleteSearch(searches!!.first { it.searchText == "jeans" })
        waitFor { searches?.size == 1 }
        assertEquals(listOf("tops"), searches!!.map { it.searchText })

        viewModel.clearAllSearches()
        waitFor { searches?.isEmpty() == true }
        assertEquals(emptyList<RecentSearch>(), searches)
    }
}
