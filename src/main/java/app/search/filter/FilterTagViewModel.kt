package app.search.filter

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.valvirex.velmedex.domain.home.browse.search.model.SortOption
import com.valvirex.velmedex.framework.home.shop.departments.cdp.model.FilterEntryModel

/**
 * The filter sheet's selections by filter key, handed to its detail pages: sizes (by tab, then by
 * size group), colours, prices, sort options and every other facet's map; and the entry the
 * shopper touched last.
 */
class FilterTagViewModel : ViewModel() {

    private val sizeFilters = MutableLiveData<MutableMap<String, MutableMap<String, List<FilterEntryModel>>>>()
    private val colorFilters = MutableLiveData<ArrayList<FilterEntryModel>>()
    private val priceFilters = MutableLiveData<ArrayList<FilterEntryModel>>()
    private val sortOptions = MutableLiveData<MutableList<SortOption>>()
    private val otherFilters = MutableLiveData<Map<String, Any>>()
    private val lastSelectedEntry = MutableLiveData<FilterEntryModel?>()

    fun getSizeFilters(): MutableLiveData<MutableMap<String, MutableMap<String, List<FilterEntryModel>>>> = sizeFilters

    fun getColorFilters(): MutableLiveData<ArrayList<FilterEntryModel>> = colorFilters

    fun getPriceFilters(): MutableLiveData<ArrayList<FilterEntryModel>> = priceFilters

    fun getSortOptions(): MutableLiveData<MutableList<SortOption>> = sortOptions

    fun getOtherFilters(): MutableLiveData<Map<String, Any>> = otherFilters

    fun setLastSelectedEntry(entry: FilterEntryModel?) {
        lastSelectedEntry.value = entry
    }
}
