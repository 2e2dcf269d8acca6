/*
 * Checks that DepartmentsViewModel loads the department tree from a local StubServer and builds a
 * chosen department's category groups. The view model gets a real chain of use case, repository
 * and mapper over the Retrofit DepartmentsService. The preview-inventory toggle is forced off and
 * the use case runs on Dispatchers.Unconfined. No load call is made, so the test idles the main
 * looper right after construction and then reads the view model's LiveData.
 */
package app.bag.shipping

import android.app.Application
import android.os.Looper
import app.analytics4.NewRelicTracker
import app.departments3.DepartmentRepository
import app.departments4.DepartmentMapper
import browse.departments.GetDepartmentsUseCase
import com.valvirex.velmedex.config.VelmedexConfig
import com.valvirex.velmedex.framework.home.browse.shop.departments.DepartmentsRepository
import com.valvirex.velmedex.framework.home.browse.shop.departments.DepartmentsService
import com.valvirex.velmedex.framework.preferences.impl.DatePreferences
import com.valvirex.velmedex.framework.preferences.impl.DivisionsPreferences
import datefilter.AmsDateFilterUseCase
import departments.DepartmentCategoryMapper
import division.AmsDivisionUseCase
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import settings.PreviewInventoryAwareToggle
import stubs.backend.StubServer

/** Departments and categories: the view model loads the department tree and builds a department's category groups. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DepartmentsViewModelTest {

    private val server = StubServer.start(0).also { System.setProperty(VelmedexConfig.API_URL, it.url()) }

    @After
    fun stop() = server.stop()

    @Test
    fun selectingADepartmentGivesItsCategories() {
        val context = RuntimeEnvironment.getApplication()
        val service = VelmedexConfig.getInstance(context).retrofit.create(DepartmentsService::class.java)
        // A toggle whose isEnabled always returns false, handed to DepartmentsRepository.
        val previewOff = object : PreviewInventoryAwareToggle {
            override fun isEnabled() = false
        }
        val viewModel = DepartmentsViewModel(
            GetDepartmentsUseCase(DepartmentRepository(DepartmentsRepository(service, previewOff), DepartmentMapper()), Dispatchers.Unconfined),
            DepartmentCategoryMapper(context),
            AmsDateFilterUseCase(DatePreferences(context), null),
            newRelicClient = NewRelicTracker(),
            aldaLinUseCase = AmsDivisionUseCase(DivisionsPreferences(context)),
        )
        // Runs the tasks posted to the main looper, so the values set during construction are in
        // place before the asserts read them.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("jeans", "tee", "shirt"), viewModel.getTopSearchTerms().value)
        assertTrue(viewModel.hasSubCategories("5001"))

        // The categories are read straight after selectDepartment with no looper idle, so they
        // must already be set for id 5001; the !! fails the test if they are null.
        viewModel.selectDepartment("5001")
        val categories = viewModel.getCategoriesUiData().value!!
        assertEquals("Women", categories.departmentName)
        assertEquals(listOf("Tops", "Jeans"), categories.parentCategories.map { it.name })
        // The first argument is the assertion message, and the second element of the pair from
        // getBreadcrumb must be the department's name.
        assertEquals("Linked department", "Women", viewModel.getBreadcrumb("5001").second)
    }
}
