/*
 * Backs a search screen by exposing the stored recent searches from the DAO as LiveData and by
 * reordering, inserting, deleting and clearing them in coroutines on the view model's scope. It
 * also fetches the scroll search terms once at construction. Refresh and camera rationale events
 * go into their own holders for the screen to observe.
 */
package search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.keyvalue.AmsKeyValueInteractor
import app.session.SingleLiveData
import app.ui.BrandConfig
import com.valvirex.velmedex.domain.ams.model.AmsSupportedKeys
import com.valvirex.velmedex.framework.home.search.RecentSearch
import com.valvirex.velmedex.framework.home.browse.search.RecentSearchDao
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class RecentSearchViewModel internal constructor(
  private val recentSearchDao: RecentSearchDao,
  private val amsKeyValueLocalContentUseCase: AmsKeyValueInteractor
): ViewModel() {
  /**
   * saveSearch and getSearchesForBrand read this holder's current value, so each sees only what
   * the DAO has delivered so far.
   */
  private val recentSearches = recentSearchDao.getAllSearches()
  private val refreshTrigger = SingleLiveData<Boolean>()
  private val rationaleEvent = SingleLiveData<Unit>()
  private val selectedSearchText = MutableLiveData<String>()
  val selectedSearchTextLiveData: LiveData<String> get() = selectedSearchText
  val refreshTriggerLiveData: LiveData<Boolean> get() = refreshTrigger
  val recentSearchListLiveData: LiveData<List<RecentSearch>> get() = recentSearches
  /** Fires when the screen is to say why the barcode scanner needs the camera, which the shopper refused before. */
  val rationaleDialogEvent: LiveData<Unit> get() = rationaleEvent

  init {
    viewModelScope.launch {
      val scrollValues = amsKeyValueLocalContentUseCase
        .fetchValue(AmsSupportedKeys.SCROLL_SEARCH_TERMS)
      // viewModelScope runs on the main dispatcher, so setting the value directly is allowed here.
      selectedSearchText.value = scrollValues
    }
  }

  fun showRationaleDialog() {
    rationaleEvent.value = Unit
  }

  fun triggerRefresh() {
    refreshTrigger.value = true
  }

  fun saveSearch(searchText: String, department: String, brand: String): Job =
    viewModelScope.launch {
      val searches = recentSearches.value ?: return@launch // early exit if LiveData is null
      // Text and department must both match and brand is ignored, so the same text in another
      // department counts as a new search.
      val existingIndex = searches.indexOfFirst {
        it.searchText == searchText && it.department == department
      }

      when {
        // Index 0 falls to the else branch, where no oldest row is removed and a new row is
        // inserted one above the current top.
        existingIndex > 0 -> {
          // Move existing search to top
          val topPosition = searches[0].position
          recentSearchDao.updatePosition(topPosition + 1, searchText)
        }
        else -> {
          // A new term with eight or more stored rows drops the oldest row first; for example,
          // size 8 and index -1 delete one row and then insert.
          if (existingIndex != 0 && searches.size >= 8) {
            recentSearchDao.deleteOldest()
          }
          // The first entry is taken as the top, so positions [5,4,3] give 6 and an empty list
          // starts at 0.
          val newPosition = if (searches.isNotEmpty()) searches[0].position + 1 else 0
          val newSearch = RecentSearch(
            position = newPosition,
            searchText = searchText,
            department = department,
            brand = brand
          )
          recentSearchDao.insertSearch(newSearch)
        }
      }
    }

  fun deleteSearch(search: RecentSearch): Job =
    viewModelScope.launch {
      recentSearchDao.deleteBySearchStr(search.searchText)
    }

  fun clearAllSearches(): Job =
    viewModelScope.launch {
      recentSearchDao.deleteAll()
    }

  /**
   * Returns an empty list when nothing is loaded; otherwise it keeps only entries whose brand
   * equals the default brand's name.
   */
  fun getSearchesForBrand(): List<RecentSearch> {
    return recentSearches.value?.filter {
      it.brand == BrandConfig.getDefault().getBrand().brandName
    }?.toList() ?: ArrayList()
  }

}
