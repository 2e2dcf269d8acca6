/*
 * Loads stores near a ZIP code or coordinates, optionally checks stock of the given products at
 * those stores, and publishes the result as LiveData for a store picker screen. A search starts in
 * updateSearchParameters, goes through loadStoresByZipCode or loadStoresByLatLng into
 * handleSearchResult, then through fetchStoreAvailability or fetchAvailabilityForStores into
 * resolveSelectedStore, and ends in refreshStoreList. The fields stores, selectedStore,
 * selectedAvailability and items hold the last search's state. refreshStoreList reads them, so it
 * can also be called directly to toggle the available-only filter without a new search.
 */
package app.store.locator

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.session.SingleLiveData
import app.store.StoreInteractor
import app.store.presentation.StoreListMapper
import com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.dralatix.model.StoreAvailability
import com.valvirex.velmedex.domain.home.shared.account.store.model.Store
import com.valvirex.velmedex.presentation.store.profile.preferences.StorePreference
import com.valvirex.velmedex.presentation.store.shared.model.ProductItem
import com.valvirex.velmedex.presentation.store.shared.model.StoreListItemModel
import location.LocationPreferenceUseCase
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result
import com.valvirex.velmedex.barclays.domain.utils.result.Success
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import pdp.usecases.StoreAvailabilityUseCase
import state.ActionState
import query.StoreQueryParameters
import query.StoreQueryParametersLocator

/**
 * showStoreSelected decides whether resolveSelectedStore picks a selected store at all.
 * lastBrandCodeSelected and lastLocation are updated on each search and serve as defaults for the
 * next updateSearchParameters call.
 */
class StoreSelectionViewModel(
    private val showStoreSelected: Boolean = false,
    private var lastBrandCodeSelected: String,
    private var lastLocation: StorePreference = StorePreference.None,
    private val storeUseCase: StoreInteractor,
    private val storeAvailabilityUseCase: StoreAvailabilityUseCase,
    private val locationPreferenceUseCase: LocationPreferenceUseCase,
    private val storeQueryParametersLocator: StoreQueryParametersLocator,
    private val storeUiMapper: StoreListMapper,
) : ViewModel() {

    /**
     * When showStoreSelected is false this stays at its previous value, which is null unless it
     * was set earlier, so the list is built without a header.
     */
    private var selectedStore: Store? = null
    private var stores: List<Store> = listOf()
    /**
     * Set together with items in resolveSelectedStore, so refreshStoreList always maps the
     * availability alongside the products it was fetched for.
     */
    private var selectedAvailability: StoreAvailability? = null
    private var items: List<ProductItem> = listOf()

    private val storeListItems = MutableLiveData<List<StoreListItemModel>>()
    private val noStoresEvent = SingleLiveData<Unit>()
    private val errorEvent = SingleLiveData<Unit>()
    private val selectedStoreEvent = SingleLiveData<Store>()
    private val storeAvailable = MutableLiveData<Boolean>()
    private val showLoading = MutableLiveData<Boolean>()
    private val screenState = SingleLiveData<ActionState>()
    private val loadingState = SingleLiveData<Boolean>()

    /**
     * The brand and location defaults are read at call time from the last search. An empty items
     * list skips the availability request entirely.
     */
    fun updateSearchParameters(
        brandCodeSelected: String = lastBrandCodeSelected,
        location: StorePreference = this.lastLocation,
        items: List<ProductItem> = listOf(),
        queryParameters: StoreQueryParameters,
    ) {
        viewModelScope.launch {
            // Saved before loading so a later call that relies on the defaults repeats this
            // location even if the load fails.
            lastLocation = location
            lastBrandCodeSelected = brandCodeSelected
            // Only ZipCode and Coordinates start a store search; None just turns on showLoading
            // and Current reports no stores.
            when (location) {
                is StorePreference.ZipCode -> {
                    loadStoresByZipCode(brandCodeSelected, location, queryParameters, items)
                }
                is StorePreference.Coordinates -> {
                    loadStoresByLatLng(brandCodeSelected, location, queryParameters, items)
                }
                is StorePreference.None -> showLoading.value =
                    true
                is StorePreference.Current -> noStoresEvent.value =
                    Unit
            }
        }
    }

    private suspend fun fetchStoreAvailability(
        items: List<ProductItem>,
        storeIds: String,
        storeList: List<Store>
    ) {
        // For example, items with SKUs "A" and "B" give "A,B", so one request covers every
        // product.
        val sku = items.joinToString(separator = ",") { it.skuId }
        // The first item's brand wins over the last selected brand, and "-US" is appended; a brand
        // "X" becomes "X-US".
        val storeBrandCode = "${items.firstOrNull()?.brandCode ?: lastBrandCodeSelected}-US"
        storeAvailabilityUseCase
            .getStoreAvailabilityBySkus(
                skuIds = sku,
                storeIds = storeIds,
                brand = storeBrandCode,
            )
            .onStart { loadingState.value = true }
            .catch {
                // A thrown error ends the flow without calling resolveSelectedStore, so the list
                // is not refreshed. A non-Success result, by contrast, still refreshes the list
                // with no availability and no items.
                loadingState.value = false
                errorEvent.value = Unit
            }
            .collect { result ->
                when (result) {
                    is Success -> resolveSelectedStore(storeList, result.value, items)
                    else -> resolveSelectedStore(storeList, null, listOf())
                }
            }
    }

    private suspend fun loadStoresByLatLng(
        brandCode: String,
        location: StorePreference.Coordinates,
        queryParams: StoreQueryParameters,
        items: List<ProductItem>,
    ) {
        // The first item's brand takes precedence over brandCode, as in the ZIP code search.
        storeUseCase
            .observeStoresByGeolocation(brandCode = items.firstOrNull()?.brandCode ?: brandCode,
                latitude = location.latitude,
                longitude = location.longitude,
                queryParameters = storeQueryParametersLocator.toQueryMap(queryParams))
            .onStart {
                loadingState.value = true
                // AddressEventCreate on start and AddressEventUpdate on a thrown error; a
                // non-Success result goes through handleSearchResult instead.
                screenState.value = ActionState.AddressEventCreate
            }
            .catch {
                loadingState.value = false
                screenState.value = ActionState.AddressEventUpdate
            }
            .collect { handleSearchResult(it, items, true) }
    }

    private suspend fun loadStoresByZipCode(
        brandCode: String,
        location: StorePreference.ZipCode,
        queryParams: StoreQueryParameters,
        items: List<ProductItem>,
    ) {
        storeUseCase
            .observeStoresByZipCode(brandCode = items.firstOrNull()?.brandCode ?: brandCode,
                zipCode = location.zipCode,
                queryParameters = storeQueryParametersLocator.toQueryMap(queryParams))
            .onStart {
                loadingState.value = true
                screenState.value = ActionState.AddressEventCreate
            }
            .catch {
                loadingState.value = false
                screenState.value = ActionState.AddressEventUpdate
            }
            .collect { handleSearchResult(it, items, false) }
    }

    private suspend fun handleSearchResult(
        result: Result<List<Store>, ApiError>,
        items: List<ProductItem>,
        saveZipCode: Boolean,
    ) {
        // On failure, stores keeps the previous search's list, so a later refreshStoreList still
        // shows the old stores.
        if (result !is Success) {
            errorEvent.value = Unit
            return
        }
        stores = result.value
        if (stores.isEmpty()) {
            noStoresEvent.value = Unit
            return
        }
        // The postal code is taken before filtering, so it can come from a store that
        // filterOpenPhysicalStores later drops.
        if (saveZipCode) {
            persistZipCode(stores.firstOrNull()?.address?.postalCode)
        }
        // The empty check above runs on the unfiltered result, so this filter can still leave
        // `stores` empty. `fetchAvailabilityForStores` repeats the check.
        stores = storeUseCase.filterOpenPhysicalStores(stores)
        // Availability is only requested when there are products to check; otherwise the list is
        // built without stock data.
        if (items.isNotEmpty() && stores.isNotEmpty()) {
            // For example, stores with ids 12 and 34 give "12,34".
            val storeIds = stores.map { it.id }.joinToString(",")
            fetchStoreAvailability(items, storeIds, stores)
        } else {
            fetchAvailabilityForStores()
        }
    }

    private fun persistZipCode(zipCode: String?) {
        // A separate coroutine on the IO dispatcher, so saving does not delay the store list. A
        // null postal code is skipped.
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                zipCode?.let { locationPreferenceUseCase.saveZipCode(it) }
            }
        }
    }

    private suspend fun resolveSelectedStore(
        storeList: List<Store>,
        storeAvailability: StoreAvailability?,
        items: List<ProductItem>
    ) {
        // Stored here because refreshStoreList reads these fields instead of taking them as
        // arguments.
        selectedAvailability = storeAvailability
        this.items = items
        if (showStoreSelected) {
            val currentItem = items.firstOrNull()
            // For an item from the bag, the selected store is the one whose id matches the first
            // item with a shippingNode. If no item has one, 0 is compared and no store matches, so
            // selectedStore becomes null.
            selectedStore = if (currentItem?.fromBag == true) {
                val selectedId = items.firstOrNull { it.shippingNode != null }?.shippingNode ?: 0
                storeList.firstOrNull { it.id == selectedId }
            } else {
                storeUseCase.getSelectedStore(lastBrandCodeSelected)
            }
        }
        // Keeps the user's current available-only toggle; if it was never set, the value is null
        // and this counts as false.
        refreshStoreList(storeAvailable.value == true)
    }

    /**
     * Only reached with no items or no stores left after filtering. Resolving with null
     * availability and empty items shows the plain store list.
     */
    private suspend fun fetchAvailabilityForStores() {
        if (stores.isEmpty()) {
            noStoresEvent.value = Unit
            return
        }
        resolveSelectedStore(stores, null, listOf())
    }

    /**
     * Public so the screen can switch the available-only filter and rebuild the list from cached
     * state.
     */
    fun refreshStoreList(showAvailable: Boolean) {
        storeAvailable.value = showAvailable
        selectedStore?.let { store ->
            val listWithHeader = storeUiMapper.buildStoreListWithHeader(
                stores = stores,
                selectedStoreId = store.id,
                storeAvailability = selectedAvailability,
                items = items,
                filterAvailableStores = showAvailable,
            )
            storeListItems.value = listWithHeader
            // When filtering, the selected store is announced only if it is still among the
            // StoreListItem rows. A store filtered out as unavailable yields no
            // selectedStoreEvent.
            if (showAvailable) {
                val isSelectedInList = listWithHeader
                    .filterIsInstance<StoreListItemModel.StoreListItem>()
                    .firstOrNull { it.store.id == store.id }
                if (isSelectedInList != null) selectedStoreEvent.value = store
            } else {
                selectedStoreEvent.value = store
            }
        } ?: run {
            // With no selected store there is no header and no selectedStoreEvent, only the plain
            // list.
            storeListItems.value = storeUiMapper.buildStoreListItems(
                stores = stores,
                storeAvailability = selectedAvailability,
                items = items,
                filterAvailableStores = showAvailable,
            )
        }
    }

    /**
     * The getters expose the mutable fields as read-only LiveData, so only this class sets their
     * values.
     */
    fun getScreenState(): LiveData<ActionState> = screenState
    fun getSelectedStoreEvent(): LiveData<Store> = selectedStoreEvent
    fun getStoreAvailable(): LiveData<Boolean> = storeAvailable
    fun getErrorEvent(): LiveData<Unit> = errorEvent
    fun getStoreListItems(): LiveData<List<StoreListItemModel>> = storeListItems
    fun getNoStoresEvent(): LiveData<Unit> = noStoresEvent
    fun getShowLoading(): LiveData<Boolean> = showLoading
    fun getLoadingState(): LiveData<Boolean> = loadingState
}
