/*
 * Checks that a review written through the reviews repository is read back through two use cases
 * from the registry. The app context is handed to the service locator first. The test then fetches
 * the write-review template for product 410002 and fills each field from a map keyed by field key.
 * It posts the filled form. The review is then read with the most-recent filter, and the rating
 * snippet is checked.
 */
package pdp.usecases

import android.app.Application
import app.di.RepositoryProvider
import app.di.ServiceLocator
import app.di.UseCaseRegistry
import com.valvirex.velmedex.barclays.domain.utils.result.Success
import com.valvirex.velmedex.config.VelmedexConfig
import com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model.ReviewFilter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.backend.StubServer

/** Read reviews: a review written through the app shows on the product's reviews, and the rating snippet counts it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProductReviewsUseCaseTest {

    /**
     * A fresh server per test, so the seeded review data starts the same each run.
     */
    private val server = StubServer.start(0).also { System.setProperty(VelmedexConfig.API_URL, it.url()) }

    @After
    fun stop() = server.stop()

    @Test
    fun writtenReviewIsRead() {
        // Set before RepositoryProvider and UseCaseRegistry are touched below.
        ServiceLocator.setAppContext(RuntimeEnvironment.getApplication())
        val reviews = RepositoryProvider.productReviewsRepository
        // Answers are keyed by template field key; a field whose key is not in the map gets a null
        // value.
        val answers = mapOf("rating" to "5", "headline" to "Great fit", "comments" to "Soft and true to size.", "nickname" to "Pat")
        val template = (runBlocking { reviews.getWriteReviewTemplate("410002").first() } as Success).value
        // Only the field values change; every other part of the template is posted back as
        // received.
        val filled = template.copy(fields = template.fields.map { it.copy(value = answers[it.key]) })
        assertTrue(runBlocking { reviews.postWriteReviewForm("410002", filled).first() } is Success)

        val page = (runBlocking { UseCaseRegistry.productReviewsUseCase.getProductReviews("410002", ReviewFilter.MOST_RECENT).first() } as Success).value
        // The `!!` and single() calls require exactly one results page holding exactly one review.
        val review = page.results!!.single().reviews!!.single()
        assertEquals("Great fit", review.details!!.headline)
        // The rating was sent as the text "5" and must read back as the number 5.
        assertEquals(5, review.metrics!!.rating)

        val snippet = (runBlocking { UseCaseRegistry.productReviewSnippetUseCase.getReviewSnippet("410002").first() } as Success).value
        assertEquals(4, snippet.results!!.single().rollup!!.ratingCount) // 3 seeded ratings + this one
    }
}
