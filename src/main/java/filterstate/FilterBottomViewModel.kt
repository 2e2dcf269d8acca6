package filterstate

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import app.core.UniqueIdProvider
import app.core.UrlParamHelpers.Companion.keyValue
import app.di.RepositoryProvider
import app.productlist.ProductListApiRepository
import app.productlist.ProductListRepositoryImpl
import app.productlist.ProductListResponseMapper
import app.productlist.ProductListStateFlows
import app.productlist.ProductsService
import app.store.StoreInteractor
import com.valvirex.velmedex.barclays.domain.utils.result.Failure
import com.valvirex.velmedex.barclays.domain.utils.result.Success
import com.valvirex.velmedex.config.VelmedexConfig
import com.valvirex.velmedex.domain.home.shared.account.store.model.Store
import com.valvirex.velmedex.framework.home.browse.search.factory.repository.XApiRepository
import com.valvirex.velmedex.framework.home.shop.departments.cdp.model.FilterModel
import com.valvirex.velmedex.framework.preferences.impl.PreviewInventoryAwarePreferences
import com.valvirex.velmedex.presentation.home.shop.filter.FilterKey
import filtermain.FilterTag
import filterquery.FilterQueryBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import resiliency.ErrorTriggerSource
import resiliency.ErrorTriggerViewModel
import resiliency.RetryableError
import java.util.EnumMap
import java.util.LinkedList

/**
 * The filter sheet's state, shared through the activity with the product list it filters. Every
 * selection is a query ("color=blue") kept in selectedQueries; each change asks the product
 * search for the filters and the result count those queries give. applyFilters hands the
 * selected queries to the product list (appliedQueries); closing the sheet without applying
 * drops the selections made since it opened.
 */
class FilterBottomViewModel(application: Application) : AndroidViewModel(application), ErrorTriggerSource {

    enum class PickupState { Idle, Enabled, StoreRequired, Disabled }

    private val errorTrigger = ErrorTriggerViewModel()
    override val errorEvents: LiveData<RetryableError> get() = errorTrigger.errorEvents

    private val productListRepository by lazy {
        ProductListRepositoryImpl(
            ProductListApiRepository(
                VelmedexConfig.getOrCreate(application).retrofit.create(ProductsService::class.java),
                UniqueIdProvider(application),
                PreviewInventoryAwarePreferences(application)
            ),
            ProductListResponseMapper()
        )
    }

    private val storeUseCase by lazy { StoreInteractor(RepositoryProvider.storeRepository) }

    private var categoryId: String? = null
    private var keyword: String? = null
    // a search's department (a suggestion's department chip), sent as the product list sends it
    private var department: String? = null
    private var filterApplied = false
    private var filtersUpdated = false
    private var pickupToggled = false
    private var pickupSelected = false
    /** A web category link's filters are applied once per list; setCategory clears this. */
    var linkFiltersApplied = false
        private set

    val filters = MutableLiveData<ArrayList<FilterModel>>()
    val resultCount = MutableLiveData<Int?>()
    val tags = MutableLiveData<LinkedList<FilterTag>>(LinkedList())
    val store = MutableLiveData<Store?>()
    val pickupState = MutableLiveData(PickupState.Idle)

    /** The queries the product list shows; set by applyFilters. */
    val appliedQueries = MutableLiveData<List<String>>(emptyList())

    val selectedQueries: MutableList<String> = mutableListOf()
    /** Queries selected since the sheet opened and not yet applied. */
    val pendingSelections: MutableList<String> = mutableListOf()
    val counts: EnumMap<FilterKey, Int> = EnumMap(FilterKey::class.java)

    var selectedTag: FilterTag? = null
    var departmentEnabled: Boolean? = null

    /**
     * The list the sheet filters: a category, or (without one) a keyword search; its filters load at once. The same
     * list keeps its filters (back from a product page) unless it is a new list ([newList]).
     */
    fun setCategory(categoryId: String?, keyword: String?, department: String? = null, newList: Boolean = false) {
        if (!newList && categoryId?.takeIf { it.isNotEmpty() } == this.categoryId && keyword == this.keyword && department == this.department) return
        this.categoryId = categoryId?.takeIf { it.isNotEmpty() }
        this.keyword = keyword
        this.department = department
        linkFiltersApplied = false
        selectedQueries.clear()
        pendingSelections.clear()
        counts.clear()
        departmentEnabled = null
        selectedTag = null
        tags.value = LinkedList()
        appliedQueries.value = emptyList()
        filters.value = ArrayList()
        resultCount.value = null
        viewModelScope.launch { loadFilters() }
    }

    /** Adds one selection and loads the filters and count it gives. */
    fun fetchFilter(query: String): LiveData<Unit> = liveData {
        if (!selectedQueries.contains(query)) {
            selectedQueries.add(query)
            pendingSelections.add(query)
        }
        loadFilters()
    }

    fun addSelectedQuery(query: String) {
        selectedQueries.add(query)
    }

    /** Drops the department selection and reloads. */
    fun clearFilter(): LiveData<Unit> = liveData {
        selectedQueries.removeAll { it.startsWith(FilterKey.DEPARTMENT.id() + "=") }
        loadFilters()
    }

    fun removeTag(tag: FilterTag): LiveData<Unit> = liveData {
        selectedQueries.remove(tag.toQuery())
        loadFilters()
    }

    fun clearTags(clearedTags: LinkedList<FilterTag>): LiveData<Unit> = liveData {
        clearedTags.forEach { selectedQueries.remove(it.toQuery()) }
        loadFilters()
    }

    fun clearAll() {
        selectedQueries.clear()
        counts.clear()
    }

    /** Loads the filters of the list with nothing selected. */
    suspend fun reset() = loadFilters()

    fun applyFilters() {
        appliedQueries.value = selectedQueries.toList()
    }

    /** A web category link's filters, as tags and queries: selected and applied as the sheet applies its own. */
    fun applyLinkFilters(linkTags: List<FilterTag>, queries: List<String>) {
        linkFiltersApplied = true
        if (queries.isEmpty()) return
        selectedQueries.addAll(queries - selectedQueries.toSet())
        updateTags(LinkedList(linkTags))
        applyFilters()
        viewModelScope.launch { loadFilters() }
    }

    /** Closing without applying: the selections made since opening are dropped. */
    fun dismissAll() {
        selectedQueries.removeAll(pendingSelections)
    }

    fun updateTags(tagList: LinkedList<FilterTag>) {
        tags.value = LinkedList(tagList)
    }

    fun setFilterApplied(applied: Boolean) {
        filterApplied = applied
    }

    fun setFiltersUpdated(updated: Boolean) {
        filtersUpdated = updated
    }

    /** The pickup header's store: the brand's store the store picker saved. */
    fun loadStore(brandCode: String) {
        viewModelScope.launch { store.value = withContext(Dispatchers.IO) { storeUseCase.getSelectedStore(brandCode) } }
    }

    fun isPickupSelected(): Boolean = pickupSelected

    fun isPickupToggled(): Boolean = pickupToggled

    fun setPickupToggled(toggled: Boolean) {
        pickupToggled = toggled
    }

    /** Pickup needs a store: without one the sheet asks for it. */
    fun enablePickup() {
        if (store.value == null) {
            pickupState.value = PickupState.StoreRequired
        } else {
            pickupSelected = true
            pickupState.value = PickupState.Enabled
        }
    }

    fun disablePickup() {
        pickupSelected = false
        pickupState.value = PickupState.Disabled
    }

    fun clearPickup() {
        pickupState.value = PickupState.Idle
    }

    /** Adds or removes the store's query and hands the queries to the list. */
    fun applyPickup(selected: Boolean) {
        selectedQueries.removeAll { it.startsWith("storeId=") }
        val storeId = store.value?.id
        if (selected && storeId != null) selectedQueries.add(FilterQueryBuilder.build("storeId", storeId.toString()))
        applyFilters()
    }

    private fun FilterTag.toQuery(): String =
        if (key == FilterKey.SIZE) FilterQueryBuilder.buildSize(parentGroup.orEmpty(), value)
        else FilterQueryBuilder.build(key.id(), value)

    private suspend fun loadFilters() {
        val stateFlows = ProductListStateFlows()
        XApiRepository(
            xApiProductListRepository = productListRepository,
            keyword = keyword,
            categoryId = categoryId,
            hasUserRemovedTag = false,
            onSortOptionSelected = "",
            filterQueryParams = department?.takeIf { it.isNotEmpty() }?.let { listOf(keyValue("department", it)) + selectedQueries } ?: selectedQueries.toList(),
            isPickupActiveWithStore = false,
            onPickupInfoRetrieved = "",
            shouldAddByRate = false
        ).getFilters(stateFlows, Dispatchers.IO, "", null).collect { result ->
            when (result) {
                is Success -> {
                    filters.postValue(result.value.filters ?: arrayListOf())
                    resultCount.postValue(result.value.totalResults)
                }
                is Failure -> errorTrigger.postError(result.reason) { viewModelScope.launch { loadFilters() } }
            }
        }
    }
}
