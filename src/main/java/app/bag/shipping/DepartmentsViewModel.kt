/*
 * Loads departments through the use case when created, exposes them and top search terms as
 * LiveData, and builds an in-memory tree of divisions with child departments in linkedDepartments.
 * Divisions arrive separately through loadDivisions or setDivisions and are filtered against that
 * tree, while selectDepartment maps a top-level entry to category UI data. Load failures go to the
 * ErrorTriggerViewModel delegate with a retry action that fetches again, and loadingLiveData is
 * toggled around fetches and division updates.
 */
package app.bag.shipping

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics4.NewRelicTracker
import app.core.util.combineLatest
import app.session.SingleLiveData
import browse.departments.DepartmentsMapper
import browse.departments.GetDepartmentsUseCase
import com.valvirex.velmedex.domain.home.browse.shop.departments.model.DepartmentModel
import com.valvirex.velmedex.domain.home.browse.shop.featured.model.Division
import com.valvirex.velmedex.presentation.home.browse.shop.departments.category.model.CategoriesUiData
import datefilter.AmsDateFilterUseCase
import departments.DepartmentCategoryMapper
import division.AmsDivisionUseCase
import kotlinx.coroutines.launch
import resiliency.ErrorTriggerSource
import resiliency.ErrorTriggerViewModel
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Failure
import com.valvirex.velmedex.barclays.domain.utils.result.Success
import monitoringevents.AnalyticsEvent

class DepartmentsViewModel(
    private val departmentsUseCase: GetDepartmentsUseCase,
    private val departmentCategoryUiMapper: DepartmentCategoryMapper,
    private val xApiDateFilterUseCase: AmsDateFilterUseCase,
    private val parentCategoryFinder: DepartmentsMapper = DepartmentsMapper(),
    private val newRelicClient: NewRelicTracker,
    private val aldaLinUseCase: AmsDivisionUseCase
) : ViewModel(),
    ErrorTriggerSource {

    /**
     * Null until the first fetch emits; on success it holds only the top-level division entries
     * with children linked in, and after a failure it is an empty list.
     */
    private var linkedDepartments: List<DepartmentModel>? = null

    /**
     * Stored index handed back through getPosition; nothing else in this class reads it.
     */
    private var position = 0

    /**
     * Owns the error event stream exposed as errorEvents; showError posts to it.
     */
    private val analyticsDelegate = ErrorTriggerViewModel()

    private fun hasLinkedDepartments(): Boolean = linkedDepartments != null

    private fun getDateFilter(): String = xApiDateFilterUseCase.getDateFilter()

    // Attaches departments to their parents and returns the top-level divisions.
    private fun buildDepartmentTree(departments: List<DepartmentModel>): List<DepartmentModel> {
        // Example: division A (id d1), B with parents [d1], C with parents [B's id] gives base
        // [A], first level [B], others [C]; A gets child B, B gets child C, and only [A] is
        // returned. Departments deeper than the second level stay unattached, since the remaining
        // ones are matched only against first-level parents.
        val (baseDepartments, subDepartments) = departments.partition { it.type == "division" }

        // A sub-department counts as first level if any of its parent ids names a division.
        val (firstLevelDepartments, otherDepartments) = subDepartments.partition { subDepartment ->
            baseDepartments.any { subDepartment.parentCategoryIds.contains(it.id) }
        }

        linkChildDepartments(baseDepartments, firstLevelDepartments)
        linkChildDepartments(firstLevelDepartments, otherDepartments)

        return baseDepartments
    }

    /**
     * Mutates parents in place, creating their children list on first use; each child is attached
     * only by its first parent id, so a child with no parents or an unmatched first parent is left
     * out.
     */
    private fun linkChildDepartments(
        parentDepartments: List<DepartmentModel>,
        childDepartments: List<DepartmentModel>
    ) {
        childDepartments.forEach { childDepartment ->
            val parentId = childDepartment.parentCategoryIds.firstOrNull() ?: return@forEach

            val parentDepartment = parentDepartments.find { it.id == parentId }
            parentDepartment?.apply {
                if (children == null) {
                    children = mutableListOf()
                }
                children?.add(childDepartment)
            }
        }
    }

    /**
     * showLoading is true only for the retry from showEmptyLinkedDepartments; init and failure
     * retries fetch without the loading state.
     */
    private fun fetchDepartments(showLoading: Boolean = false) {
        if (showLoading) {
            loadingLiveData.value = true
        }
        viewModelScope.launch {
            departmentsUseCase.fetchDepartments(getDateFilter())
                .collect { result ->
                    when (result) {
                        is Success -> {
                            // Departments are posted asynchronously while top search terms are set
                            // at once, so observers may see the terms first.
                            departmentsLiveData.postValue(result.value.departments)
                            topSearchTermsLiveData.value = result.value.topSearchTerms
                            linkedDepartments = buildDepartmentTree(result.value.departments)
                        }
                        is Failure -> {
                            showError(result.error) { fetchDepartments() }
                            topSearchTermsLiveData.value = emptyList()
                            // Empty rather than null marks the load as finished, so
                            // hasLinkedDepartments becomes true and isLinkedDepartmentsEmpty
                            // reports true.
                            linkedDepartments = emptyList()
                        }
                    }
                    // Loading is cleared after every emission, success or failure.
                    if (showLoading) {
                        loadingLiveData.value = false
                    }
                }
        }
    }

    /**
     * Searches only the top-level entries in linkedDepartments, so the id of a nested department
     * gives false, as does any call before the first fetch.
     */
    fun hasSubCategories(id: String): Boolean =
        if (hasLinkedDepartments()) {
            linkedDepartments?.find { it.id == id }?.subCategoryIds?.isNotEmpty()
                ?: false
        } else {
            false
        }

    fun isDivisionsEmpty(): Boolean {
        // No value yet counts as empty.
        return divisionsLiveData.value?.isEmpty() ?: true
    }

    fun isLinkedDepartmentsEmpty(): Boolean {
        return linkedDepartments?.isEmpty() ?: true
    }

    fun loadDivisions() {
        setDivisions(aldaLinUseCase.getDivisions())
    }

    private val departmentsLiveData = MutableLiveData<List<DepartmentModel>>()
    private val topSearchTermsLiveData = MutableLiveData<List<String>>()
    private val topSearchTerms: LiveData<List<String>> = topSearchTermsLiveData
    private val divisionsLiveData = MutableLiveData<List<Division>>()
    private val loadingLiveData = MutableLiveData<Boolean>()
    private val categoriesUiData = SingleLiveData<CategoriesUiData>()
    private var departmentFilter = ""

    /**
     * Placed after the LiveData properties because Kotlin runs property initializers and init
     * blocks in declaration order, and fetchDepartments needs those properties set.
     */
    init {
        fetchDepartments()
    }

    fun selectDepartment(departmentId: String) {
        val departmentModel = linkedDepartments?.find { it.id == departmentId }
        departmentModel?.let {
            val categoryData = departmentCategoryUiMapper.toCategoriesUiData(
                it
            )
            categoriesUiData.value = categoryData
        }
    }

    /**
     * Divisions with a null or empty id are always kept; others only if a top-level linked
     * department has the same id. Example: divisions d1, d2 and one with an empty id, linked [d1],
     * give d1 and the empty-id division. Before the first fetch every division is returned
     * unfiltered.
     */
    fun getFilteredDivisions(): List<Division> {
        val divisions = divisionsLiveData.value ?: return emptyList()
        val linked = linkedDepartments ?: return divisions

        return divisions.filter { division ->
            division.id.isNullOrEmpty() || linked.any { it.id == division.id }
        }
    }

    fun getPosition(): Int = position

    /**
     * Matches ids ignoring case, and only among the filtered divisions.
     */
    fun findDivisionById(id: String): Division? {
        val divisions = getFilteredDivisions()
        return divisions.find { id.equals(it.id, ignoreCase = true) }
    }
    fun findDivisionByName(name: String): Division? {
        val divisions = getFilteredDivisions()
        return divisions.find { name.equals(it.name, ignoreCase = true) }
    }

    fun getDepartments(): LiveData<List<DepartmentModel>> {
        return departmentsLiveData
    }

    fun getDivisionsLiveData(): LiveData<List<Division>> {
        return divisionsLiveData
    }

    fun getDepartmentFilter(): String {
        return departmentFilter
    }

    /**
     * Each access builds a new combined LiveData; its values ignore departments and are the
     * divisions or an empty list.
     */
    val mergedDivisions: LiveData<List<Division>>
        get() = divisionsLiveData.combineLatest(departmentsLiveData) { divisions, departments ->
            divisions.orEmpty()
        }

    fun getCategoriesUiData(): LiveData<CategoriesUiData> {
        return categoriesUiData
    }

    fun getLoadingState(): LiveData<Boolean> = loadingLiveData

    fun getTopSearchTerms(): LiveData<List<String>> = topSearchTerms

    val isLoading: Boolean
        get() {
            return loadingLiveData.value ?: false
        }

    fun showError(
        error: ApiError,
        retryAction: () -> Unit
    ) {
        analyticsDelegate.postError(error, retryAction)
    }

    override val errorEvents get() = analyticsDelegate.errorEvents

    /**
     * Returns division name first and department name second, each empty when not found. If the id
     * is missing from the mapper's map, the department name comes from the flat list and the
     * division stays empty.
     */
    fun getBreadcrumb(
        id: String
    ): Pair<String, String> {
        var division = ""
        var department = ""
        val departments = departmentsLiveData.value.orEmpty()
        val departmentIdToModelMap = parentCategoryFinder.toDepartmentMap(departments)
        departmentIdToModelMap[id]?.let {
            department = it.name
            division = parentCategoryFinder.findDepartmentById(it.id, departmentIdToModelMap)?.name.orEmpty()
        } ?: run {
            department = departments.find { it.id == id }?.name.orEmpty()
        }
        return division to department
    }

    fun setPosition(position: Int) {
        this.position = position
    }

    /**
     * Loading goes true and then false within one call, so main-thread observers see it set, then
     * the new divisions, then cleared.
     */
    fun setDivisions(departmentList: List<Division>) {
        if (loadingLiveData.value == null ||
            loadingLiveData.value == false
        ) {
            loadingLiveData.value = true
        }
        divisionsLiveData.value = departmentList
        loadingLiveData.value = false
    }

    fun setDepartmentFilter(value: String) {
        this.departmentFilter = value
    }

    /**
     * Turns loading on when divisions are missing; only setDivisions or a fetch with showLoading
     * turns it off again.
     */
    fun checkEmptyDivisions() {
        if (divisionsLiveData.value.isNullOrEmpty()) {
            loadingLiveData.value = true
        }
    }

    /**
     * The retry fetches again with the loading state shown.
     */
    fun showEmptyLinkedDepartments() {
        showError(
            ApiError.GenericError("Linked department empty")
        ) { fetchDepartments(true) }
    }

    fun trackEvent(source: String, state: String) {
        newRelicClient.recordEvent(AnalyticsEvent.TrackEvent(source, state))
    }

    fun getCategoryPosition(parentPos: Int): Int {
        return departmentCategoryUiMapper.setSelectedPosition(parentPos)
    }
}
