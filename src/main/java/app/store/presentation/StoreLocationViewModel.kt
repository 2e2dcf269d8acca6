/*
 * Holds the shared state of a store-locator flow and exposes each piece to the screen as read-only
 * LiveData: the location preference, the selected store and brand, visibility flags, a loading
 * flag and one-off events. Screens push input through the setter, select and show methods.
 * resolveZipCode and savePreference run in viewModelScope, read or save the zip code through
 * LocationPreferenceUseCase, then update preferenceState and isLoading. The show methods,
 * savePreference, and resolveZipCode when it finds a zip code all set isLoading to true.
 * clearPreference and clearStore set it back to false.
 */
package app.store.presentation

import android.location.Location
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.session.SingleLiveData
import com.valvirex.velmedex.domain.home.shared.account.store.model.Store
import com.valvirex.velmedex.domain.home.shared.account.store.model.StoreLocation
import com.valvirex.velmedex.presentation.home.shared.dropship.model.MyBagUIModel
import com.valvirex.velmedex.presentation.store.profile.preferences.StorePreference
import com.valvirex.velmedex.presentation.store.shared.model.StoreListItemModel
import location.LocationPreferenceUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import storelist.StoreListEvent

internal class StoreLocationViewModel(
    private val locationPreferenceUseCase: LocationPreferenceUseCase,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : ViewModel() {

    /**
     * This is a plain field, not LiveData, so changing it notifies no observer. It is read back
     * only through getLocation.
     */
    private var location: Location? = null
    private val preferenceState = MutableLiveData<StorePreference?>()
    private val storeListVisible = SingleLiveData<Boolean>()
    private val selectedStore = SingleLiveData<Store?>()
    private val selectedStoreListItem = SingleLiveData<StoreListItemModel.StoreListItem?>()
    private val selectedStoreId = SingleLiveData<Int>()
    private val brandCode = SingleLiveData<String?>()
    private val nearbyStoresVisible = SingleLiveData<Boolean>()
    private val findInStoreVisible = SingleLiveData<Boolean>()
    private val pickupEnabled = SingleLiveData<Boolean>()
    private val isLoading = SingleLiveData<Boolean>()
    private val storeLocations = SingleLiveData<List<StoreLocation>>()
    private val goToStoreEvent = SingleLiveData<Unit>()
    private val closeEvent = SingleLiveData<Unit>()
    private val resetEvent = SingleLiveData<Unit>()
    private val brandEvent = SingleLiveData<StoreListEvent?>()
    private val alertEvent = SingleLiveData<Unit>()
    private val locationChecked = SingleLiveData<Boolean?>()
    private val locationOn = MutableLiveData<Boolean>()
    private val rationaleEvent = SingleLiveData<Unit>()

    fun emitReset() {
        resetEvent.value = Unit
    }

    fun setLocationChecked(isChecked: Boolean) {
        locationChecked.value = isChecked
    }

    fun getLoading(): LiveData<Boolean> = isLoading
    /**
     * Returns the current value once, not the LiveData. Use getPreferenceLive to observe changes.
     */
    fun getSelectedPreference() = preferenceState.value

    fun getSelectedStore() = selectedStore.value
    fun getStoreListVisible(): LiveData<Boolean> = storeListVisible
    fun getPickupEnabled(): LiveData<Boolean> = pickupEnabled
    fun getBrandEvent(): LiveData<StoreListEvent?> = brandEvent
    fun getBrandCode(): LiveData<String?> = brandCode

    fun getResetEvent(): LiveData<Unit> = resetEvent
    fun getLocationChecked(): LiveData<Boolean?> = locationChecked

    fun getPreferenceLive(): LiveData<StorePreference?> = preferenceState

    fun getNearbyStoresVisible(): LiveData<Boolean> = nearbyStoresVisible

    fun getSelectedStoreId(): LiveData<Int> = selectedStoreId

    fun getFindInStoreVisibleFlag(): LiveData<Boolean> = findInStoreVisible

    fun getLocationOn(): LiveData<Boolean> = locationOn

    fun getSelectedStoreListItem(): LiveData<StoreListItemModel.StoreListItem?> = selectedStoreListItem

    fun getStoreState(): LiveData<Store?> = selectedStore

    fun getStoreLocations(): LiveData<List<StoreLocation>> = storeLocations

    fun getCloseEvent(): LiveData<Unit> = closeEvent

    fun getAlertEvent(): LiveData<Unit> = alertEvent
    fun getGoToStoreEvent(): LiveData<Unit> = goToStoreEvent
    fun getLocation() = location
    fun setLocation(location: Location?) {
        this.location = location
    }

    fun setLocationOn(isChecked: Boolean) {
        locationOn.value = isChecked
    }

    /**
     * Settles the preference from the first cart item's postal code, or else from the saved zip
     * code. For example, if the first cart item has a null postal code, the saved zip code is
     * used; if no zip code exists anywhere, the preference becomes None.
     */
    fun resolveZipCode(cartItems: Array<MyBagUIModel.MyBagUIProductItem>? = null) {
        viewModelScope.launch {
            val currentPreference = preferenceState.value

            val cartZipCode = cartItems?.firstOrNull()?.postalCode

            val zipCode = if (cartItems != null && cartItems.firstOrNull() != null)
                cartZipCode
            else
                null

            // The cart's zip code wins over the saved one
            val preferenceZipCode = withContext(dispatcher) {
                // Only the saved-zip lookup runs on the dispatcher. The result comes back on
                // viewModelScope's main context, so the LiveData writes below happen on the main
                // thread.
                zipCode ?: locationPreferenceUseCase.getZipCode()
            }

            // A null or empty zip code sets the preference to None. Pickup is then enabled unless
            // the user had chosen the current location.
            if (preferenceZipCode.isNullOrEmpty()) {
                preferenceState.value = StorePreference.None
                if (currentPreference !is StorePreference.Current) {
                    pickupEnabled.value = true
                }
            } else {

                // The alert fires whenever a zip code is found, whether or not the preference
                // changes below.
                alertEvent.value = Unit

                // The found zip code replaces only an existing zip-code preference or a null one.
                // A Current preference is left unchanged, but isLoading is still set.
                if (currentPreference is StorePreference.ZipCode || currentPreference == null) {
                    preferenceState.value = StorePreference.ZipCode(preferenceZipCode)
                }

                // A Coordinates preference is set again as a copy, so observers are notified again
                // with the same coordinates.
                if (currentPreference is StorePreference.Coordinates) {
                    preferenceState.value = currentPreference.copy()
                }

                isLoading.value = true
            }
        }
    }

    fun showFindInStore() {
        findInStoreVisible.value = true
        isLoading.value = true
    }

    fun showStoreList() {
        storeListVisible.value = true
        isLoading.value = true
    }

    fun selectBrand(brandCode: String, brandName: String) {
        this.brandCode.value = brandCode
        this.brandEvent.value = StoreListEvent.BrandSelected(brandName)
    }

    fun showNearbyStores() {
        nearbyStoresVisible.value = true
        isLoading.value = true
    }

    /**
     * Only a ZipCode preference is persisted. Other kinds are kept only in preferenceState.
     */
    fun savePreference(location: StorePreference) {
        viewModelScope.launch {
            if (location is StorePreference.ZipCode) {
                locationPreferenceUseCase.saveZipCode(location.zipCode)
            }

            preferenceState.value = location
            isLoading.value = true
        }
    }

    /**
     * A null store clears the selection without sending a StoreSelected event.
     */
    fun selectStore(store: Store?) {
        selectedStore.value = store
        if (store != null) {
            brandEvent.value = StoreListEvent.StoreSelected(store)
        }
    }

    fun selectStoreId(storeId: Int) {
        selectedStoreId.value = storeId
    }

    fun selectStoreListItem(storeListItem: StoreListItemModel.StoreListItem) {
        selectedStoreListItem.value = storeListItem
    }

    /**
     * Each load also posts a StoresLoaded event with the count; for example, three locations give
     * StoresLoaded(3).
     */
    fun setStoreLocations(stores: List<StoreLocation>) {
        storeLocations.value = stores
        brandEvent.value = StoreListEvent.StoresLoaded(stores.size)
    }

    /** Asks the screen to explain why it needs the location before asking for the permission. */
    fun showRationaleDialog() {
        rationaleEvent.value = Unit
    }

    fun getRationaleEvent(): LiveData<Unit> = rationaleEvent

    fun triggerClose() {
        closeEvent.value = Unit
    }

    fun triggerGoToStore() {
        goToStoreEvent.value = Unit
    }

    /**
     * A null preference is later replaced by resolveZipCode with the next zip code it finds, just
     * as a ZipCode preference would be.
     */
    fun clearPreference() {
        preferenceState.value = null
        isLoading.value = false
    }

    /**
     * Ends loading like clearPreference does. No brand event is sent for the cleared store.
     */
    fun clearStore() {
        selectedStore.value = null
        isLoading.value = false
    }
}
