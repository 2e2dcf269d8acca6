/*
 * Checks whether a store id matches the brand's saved store, and saves a newly picked store,
 * reporting each result as a one-shot event. Callers assign store before calling
 * confirmStoreSelection, which saves it on the IO dispatcher, then signals storeSetEvent and marks
 * location as preferred.
 */
package app.store.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core.util.postOrSetValue
import location.LocationPreferenceUseCase
import app.session.SingleLiveData
import app.store.StoreInteractor
import com.valvirex.velmedex.domain.home.shared.account.store.model.Store
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class StoreSelectionViewModel(
    private val storeUseCase: StoreInteractor,
    private val locationPreferenceUseCase: LocationPreferenceUseCase
) : ViewModel() {

    val storeSetEvent = SingleLiveData<Boolean>()
    val storeMatchEvent = SingleLiveData<Boolean>()
    var store: Store? = null

    fun checkStoreMatch(storeId: Int, brand: String) {
        viewModelScope.launch {
            val selectedStore = storeUseCase.getSelectedStore(brand)
            // With no saved store the safe call yields null, which never equals an Int, so the
            // event carries false.
            val matches = selectedStore?.id == storeId
            storeMatchEvent.postOrSetValue(matches)
        }
    }

    fun confirmStoreSelection(brandCode: String) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                // If store is still null nothing is saved, yet the event and the preference update
                // below still run.
                store?.let {
                    storeUseCase.saveSelectedStore(brandCode, it)
                }
            }
            // This runs after withContext returns, so observers see true only once the save has
            // finished.
            storeSetEvent.value = true
            setLocationPreferred()
        }
    }

    fun setLocationPreferred() {
        locationPreferenceUseCase.setLocationPreferred(true)
    }
}
