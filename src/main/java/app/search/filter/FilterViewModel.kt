/*
 * Holds shared filter and sort state for the search filter screens as LiveData. Most holders are
 * created lazily on the first read of their public getter, and the same instance is returned after
 * that. The selected filter starts as null, is exposed read-only, and changes only through
 * selectFilter.
 */
package app.search.filter

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.valvirex.velmedex.framework.home.shop.departments.cdp.model.FilterEntryModel
import com.valvirex.velmedex.domain.home.browse.search.model.SortOption

class FilterViewModel : ViewModel() {
    /**
     * The keys nest two levels deep down to a mutable list of entries. The groupedFilters getter
     * hands out the same MutableLiveData each time, so any holder can set new maps.
     */
    private val groupedFiltersLiveData: Lazy<MutableLiveData<Map<String, Map<String, MutableList<FilterEntryModel>>>>> = lazy { createGroupedFiltersLiveData() }
    private val filterParamsLiveData = lazy { createFilterParamsLiveData() }
    private val filtersLiveData = lazy { createFiltersLiveData() }
    private val sortedFiltersLiveData = lazy { createSortedFiltersLiveData() }
    private val sortOptionsLiveData = lazy { createSortOptionsLiveData() }
    private val selectedFilterMutable = MutableLiveData<FilterEntryModel?>(null)
    private var selectedIndex = -1

    val filters: MutableLiveData<ArrayList<FilterEntryModel>> get() = filtersLiveData.value
    val selectedFilter: LiveData<FilterEntryModel?> get() = selectedFilterMutable
    val filterParams: MutableLiveData<Map<String, Any>> get() = filterParamsLiveData.value
    val sortedFilters: MutableLiveData<ArrayList<FilterEntryModel>> get() = sortedFiltersLiveData.value
    val groupedFilters: MutableLiveData<Map<String, Map<String, MutableList<FilterEntryModel>>>> get() = groupedFiltersLiveData.value
    val sortOptions: MutableLiveData<List<SortOption>> get() = sortOptionsLiveData.value

    private fun createFiltersLiveData() = MutableLiveData<ArrayList<FilterEntryModel>>()
    private fun createFilterParamsLiveData() = MutableLiveData<Map<String, Any>>()
    private fun createSortedFiltersLiveData() = MutableLiveData<ArrayList<FilterEntryModel>>()
    private fun createGroupedFiltersLiveData() = MutableLiveData<Map<String, Map<String, MutableList<FilterEntryModel>>>>()
    private fun createSortOptionsLiveData() = MutableLiveData<List<SortOption>>()


    fun selectFilter(selection: FilterEntryModel?) {
        // LiveData requires the value to be set on the main thread; passing null clears the
        // selection.
        selectedFilterMutable.value = selection
    }
 }
