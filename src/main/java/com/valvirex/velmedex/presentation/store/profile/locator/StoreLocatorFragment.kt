/*
 * Looks stores up from a saved StorePreference: the preference observer picks a zip-code or
 * coordinate query, and loadStores collects that query's Flow, keeps the open physical stores and
 * fills the adapter, or shows a message instead. A tapped store comes back through the location
 * view model's store state and is confirmed for the brand by the selection view model; a tapped
 * details row navigates with the item and the view model's location. onViewCreated registers all
 * observers before calling resolveZipCode, and storesJob holds the one search being collected.
 */
package com.valvirex.velmedex.presentation.store.profile.locator

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.di.RepositoryProvider
import app.store.StoreInteractor
import app.store.locator.StoreListAdapter
import app.store.presentation.StoreListMapper
import app.store.presentation.StoreLocationViewModel
import app.store.ui.StoreSelectionViewModel
import app.store2.StoreLocationMapper
import app.storelocator.StoreLocatorPreferences
import app.support.PrivacyPolicyUrlProvider
import app.ui.BrandConfig
import com.valvirex.mobile.gap.R
import com.valvirex.velmedex.barclays.domain.utils.result.Result
import com.valvirex.velmedex.barclays.domain.utils.result.Success
import com.valvirex.velmedex.databinding.FragmentStoreLocatorBinding
import com.valvirex.velmedex.domain.home.shared.account.store.model.Store
import com.valvirex.velmedex.presentation.store.profile.list.StoreDetailsSelectedFunction
import com.valvirex.velmedex.presentation.store.profile.list.StoreSelectedFunction
import com.valvirex.velmedex.presentation.store.profile.preferences.StorePreference
import com.valvirex.velmedex.presentation.store.shared.model.StoreListItemModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import location.LocationPreferenceUseCase
import query.StoreQueryParameters
import query.StoreQueryParametersLocator
import result.ApiError
import stores.LocationPreferenceRepositoryImpl

/**
 * The store locator (account menu, gap://account/storelocator): looks stores up around the saved zip code or one the
 * shopper enters, lists them, keeps the one tapped as the brand's store and opens a store's details.
 */
class StoreLocatorFragment : Fragment(R.layout.fragment_store_locator) {

    /**
     * Lazy because requireContext throws until the fragment is attached; in this class only the
     * selection view model's factory reads it.
     */
    val locationPreferenceUseCase: LocationPreferenceUseCase by lazy {
        LocationPreferenceUseCase(
            LocationPreferenceRepositoryImpl(StoreLocatorPreferences(requireContext()), PrivacyPolicyUrlProvider())
        )
    }

    private val storeUseCase: StoreInteractor by lazy { StoreInteractor(RepositoryProvider.storeRepository) }

    private val viewModel: StoreLocationViewModel by viewModels { StoreLocatorViewModelFactory(this) }
    /**
     * The factory ignores modelClass and always builds a StoreSelectionViewModel, so the unchecked
     * cast holds only because this delegate asks for that type.
     */
    private val selectionViewModel: StoreSelectionViewModel by viewModels {
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                StoreSelectionViewModel(storeUseCase, locationPreferenceUseCase) as T
        }
    }

    private val brandCode: String get() = BrandConfig.getDefault().getBrand().brandCode
    private lateinit var binding: FragmentStoreLocatorBinding
    private lateinit var adapter: StoreListAdapter
    /**
     * Cancelled and replaced by each loadStores call, so results of an older search never
     * overwrite a newer list.
     */
    private var storesJob: Job? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = FragmentStoreLocatorBinding.bind(view)
        // No store is marked at creation; loadStores marks the brand's saved store once results
        // arrive.
        adapter = StoreListAdapter(
            onStoreSelected = StoreSelectedFunction(viewModel),
            onStoreDetailsClicked = StoreDetailsSelectedFunction(viewModel),
            // Stock rows show only for a bag's items; the locator lists stores without items.
            onLowStockInfoClicked = {},
            storeSelected = null,
            isValidBrand = true
        )
        binding.storeList.layoutManager = LinearLayoutManager(requireContext())
        binding.storeList.adapter = adapter
        binding.searchButton.setOnClickListener { searchZipCode() }
        // Returning true consumes every editor action, so the keyboard's action key searches like
        // the button.
        binding.zipCodeInput.setOnEditorActionListener { _, _, _ -> searchZipCode(); true }

        // ZipCode also echoes the code into the input; None, Current and any other value show the
        // enter-a-zip-code prompt instead of searching.
        viewModel.getPreferenceLive().observe(viewLifecycleOwner, StoreLocatorObserverAdapter { preference ->
            when (preference) {
                is StorePreference.ZipCode -> {
                    binding.zipCodeInput.setText(preference.zipCode)
                    loadStores(storeUseCase.observeStoresByZipCode(brandCode, preference.zipCode, queryParameters()))
                }
                is StorePreference.Coordinates -> loadStores(
                    storeUseCase.observeStoresByGeolocation(brandCode, preference.latitude, preference.longitude, queryParameters())
                )
                else -> showMessage(getString(R.string.text_store_locator_enter_zip_code))
            }
        })
        viewModel.getStoreState().observe(viewLifecycleOwner, StoreLocatorObserverAdapter { store ->
            if (store is Store) {
                selectionViewModel.store = store
                selectionViewModel.confirmStoreSelection(brandCode)
            }
        })
        viewModel.getSelectedStoreListItem().observe(viewLifecycleOwner, StoreLocatorObserverAdapter { item ->
            if (item is StoreListItemModel.StoreListItem) {
                findNavController().navigate(StoreLocatorDirections.storeDetailsAction(item, viewModel.getLocation()))
            }
        })
        viewModel.resolveZipCode()
    }

    /**
     * Trimmed, so ' 94105 ' is saved as '94105'; blank input saves nothing. The search itself
     * starts from the preference observer.
     */
    private fun searchZipCode() {
        val zipCode = binding.zipCodeInput.text.toString().trim()
        if (zipCode.isNotEmpty()) viewModel.savePreference(StorePreference.ZipCode(zipCode))
    }

    private fun queryParameters() = StoreQueryParametersLocator().toQueryMap(StoreQueryParameters())

    /**
     * Shows the spinner and collects in the view lifecycle's scope, so collection ends with the
     * view. Each emission is judged alone: a non-Success result becomes null and shows the error
     * text, a Success with no open physical store shows the no-stores text, and anything else
     * rebuilds the list.
     */
    private fun loadStores(search: Flow<Result<List<Store>, ApiError>>) {
        binding.loading.visibility = View.VISIBLE
        storesJob?.cancel()
        storesJob = viewLifecycleOwner.lifecycleScope.launch {
            search.collect { result ->
                val stores = if (result is Success) storeUseCase.filterOpenPhysicalStores(result.value) else null
                binding.loading.visibility = View.GONE
                when {
                    stores == null -> showMessage(getString(R.string.text_store_locator_error))
                    stores.isEmpty() -> showMessage(getString(R.string.text_store_locator_no_stores))
                    else -> {
                        viewModel.setStoreLocations(StoreLocationMapper().toLocations(stores))
                        val selected = storeUseCase.getSelectedStore(brandCode)
                        // Built with no product items and false as the last flag; the brand's
                        // saved store, if any, is then marked by id.
                        adapter.items = StoreListMapper(requireContext()).buildStoreListItems(stores, null, emptyList(), false)
                        selected?.let { adapter.selectStoreById(it.id) }
                        binding.messageText.visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * Emptying the list keeps stale rows from showing under the message; the spinner is left as
     * the caller set it.
     */
    private fun showMessage(message: String) {
        adapter.items = emptyList()
        binding.messageText.text = message
        binding.messageText.visibility = View.VISIBLE
    }
}
