package filtermain

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.valvirex.velmedex.framework.home.shop.departments.cdp.model.FilterEntryModel

/**
 * The entries each detail page lists, as the filter sheet publishes them: sizes grouped by
 * feature and size name, the other keys as plain lists. selection is the entry last tapped.
 */
class FilterOptionsViewModel : ViewModel() {
    val sizeFilters = MutableLiveData<MutableMap<String, MutableMap<String, List<FilterEntryModel>>>>()
    val styleFilters = MutableLiveData<ArrayList<FilterEntryModel>>()
    val colorFilters = MutableLiveData<ArrayList<FilterEntryModel>>()
    val priceFilters = MutableLiveData<ArrayList<FilterEntryModel>>()

    private val selectionLiveData = MutableLiveData<FilterEntryModel>()
    val selection: LiveData<FilterEntryModel> get() = selectionLiveData

    fun setSelection(entry: FilterEntryModel) {
        selectionLiveData.value = entry
    }
}
