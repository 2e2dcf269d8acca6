/*
 * Searches stores from a StorePreference: a typed zip code or the device's last location is saved
 * as one, and the preference observer passes it, with the product items, to the list view model,
 * whose outputs fill the adapter or show a message. A tapped store goes through the location view
 * model's store state to the confirm view model, whose storeSetEvent hands SAVED_STORE_ID back and
 * pops. Location access goes three ways in getLastLocation: granted reads the newest fix, an
 * earlier denial raises a rationale dialog, and otherwise the location preference screen opens and
 * its LOCATION_GRANTED answer is read back.
 */
package com.valvirex.velmedex.presentation.store.selector

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.di.RepositoryProvider
import app.store.StoreInteractor
import app.store.locator.StoreListAdapter
import app.store.presentation.StoreListMapper
import app.store.presentation.StoreLocationViewModel
import app.store.ui.StoreSelectorFragmentArgs
import app.storelocator.StoreLocatorPreferences
import app.support.PrivacyPolicyUrlProvider
import app.ui.BrandConfig
import com.valvirex.mobile.gap.R
import com.valvirex.velmedex.config.VelmedexConfig
import com.valvirex.velmedex.domain.home.shared.account.store.model.Store
import com.valvirex.velmedex.presentation.home.buy.checkout.stock.LowStockInfoBottomSheetDialogFragment
import com.valvirex.velmedex.presentation.store.profile.list.StoreDetailsSelectedFunction
import com.valvirex.velmedex.presentation.store.profile.list.StoreSelectedFunction
import com.valvirex.velmedex.presentation.store.profile.preferences.LocationPreferenceFragment
import com.valvirex.velmedex.presentation.store.profile.preferences.StorePreference
import com.valvirex.velmedex.presentation.store.shared.model.ProductItem
import com.valvirex.velmedex.presentation.store.shared.model.StoreListItemModel
import dralatix.StoreAvailabilityApi
import dralatix.StoreAvailabilityRemoteDataSource
import dralatix.availability.DralatixStoreAvailabilityRepositoryImpl
import location.LocationPreferenceUseCase
import pdp.usecases.StoreAvailabilityUseCase
import query.StoreQueryParameters
import query.StoreQueryParametersLocator
import stores.LocationPreferenceRepositoryImpl
import app.store.locator.StoreSelectionViewModel as StoreListViewModel
import app.store.ui.StoreSelectionViewModel as StoreConfirmViewModel

/**
 * The store picker (store_selector_dest: the product list's filter sheet and the bag's Change store open it): looks
 * stores up around the saved zip code, one the shopper enters or the device's last location, shows the stock of the
 * given items in each, and keeps the store tapped as the brand's store.
 */
class StoreSelectorFragment : Fragment(R.layout.fragment_store_selector) {

    /**
     * Parsed once on first use; with no arguments an empty Bundle is parsed in their place.
     */
    private val args: StoreSelectorFragmentArgs by lazy { StoreSelectorFragmentArgs.fromBundle(arguments ?: Bundle()) }
    /**
     * Read on each access; a brand override from the arguments wins over the app's default brand.
     */
    private val brandCode: String get() = args.brandOverride ?: BrandConfig.getDefault().getBrand().brandCode

    private val locationPreferenceUseCase: LocationPreferenceUseCase by lazy {
        LocationPreferenceUseCase(
            LocationPreferenceRepositoryImpl(StoreLocatorPreferences(requireContext()), PrivacyPolicyUrlProvider())
        )
    }
    private val storeUseCase: StoreInteractor by lazy { StoreInteractor(RepositoryProvider.storeRepository) }

    /**
     * The three view models are scoped to this fragment and built by the factory helper below from
     * lambdas over the lazy use cases.
     */
    private val viewModel: StoreLocationViewModel by viewModels { factory { StoreLocationViewModel(locationPreferenceUseCase) } }
    private val storeListViewModel: StoreListViewModel by viewModels {
        // Created on the first read of storeListViewModel, in the preference observer; brandCode
        // is captured here once, so later reads of the getter do not reach this view model.
        factory {
            val config = VelmedexConfig.getInstance(requireContext())
            val availability = StoreAvailabilityRemoteDataSource(config.retrofit.create(StoreAvailabilityApi::class.java), config.featureFlags)
            StoreListViewModel(
                showStoreSelected = true,
                lastBrandCodeSelected = brandCode,
                storeUseCase = storeUseCase,
                storeAvailabilityUseCase = StoreAvailabilityUseCase(DralatixStoreAvailabilityRepositoryImpl(availability)),
                locationPreferenceUseCase = locationPreferenceUseCase,
                storeQueryParametersLocator = StoreQueryParametersLocator(),
                storeUiMapper = StoreListMapper(requireContext())
            )
        }
    }
    private val confirmViewModel: StoreConfirmViewModel by viewModels {
        factory { StoreConfirmViewModel(storeUseCase, locationPreferenceUseCase) }
    }

    private lateinit var adapter: StoreListAdapter
    private lateinit var loading: ProgressBar
    private lateinit var message: TextView

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loading = view.findViewById(R.id.loading)
        message = view.findViewById(R.id.message_text)
        val zipCodeInput = view.findViewById<EditText>(R.id.zip_code_input)
        // The low-stock sheet opens in the child fragment manager, so it is tied to this fragment.
        adapter = StoreListAdapter(
            onStoreSelected = StoreSelectedFunction(viewModel),
            onStoreDetailsClicked = StoreDetailsSelectedFunction(viewModel),
            onLowStockInfoClicked = {
                LowStockInfoBottomSheetDialogFragment.showDialog(getString(R.string.text_my_bag_low_stock_info), childFragmentManager)
            },
            storeSelected = null,
            isValidBrand = true
        )
        view.findViewById<RecyclerView>(R.id.store_list).apply {
            layoutManager = LinearLayoutManager(requireContext())
            // Qualified because inside apply, plain adapter would name the RecyclerView's own
            // property.
            adapter = this@StoreSelectorFragment.adapter
        }
        view.findViewById<Button>(R.id.search_button).setOnClickListener {
            // Trimmed, so ' 10001 ' is saved as '10001'; blank input saves nothing, and the search
            // runs from the preference observer.
            val zipCode = zipCodeInput.text.toString().trim()
            if (zipCode.isNotEmpty()) viewModel.savePreference(StorePreference.ZipCode(zipCode))
        }
        view.findViewById<Button>(R.id.location_button).setOnClickListener { getLastLocation() }

        // Both ZipCode and Coordinates search with fresh default query parameters and the current
        // product items, but only ZipCode echoes into the input; None, Current and any other value
        // show the enter-a-zip-code prompt.
        viewModel.getPreferenceLive().observe(viewLifecycleOwner) { preference ->
            when (preference) {
                is StorePreference.ZipCode, is StorePreference.Coordinates -> {
                    if (preference is StorePreference.ZipCode) zipCodeInput.setText(preference.zipCode)
                    loading.visibility = View.VISIBLE
                    storeListViewModel.updateSearchParameters(brandCode, preference, productItems(), StoreQueryParameters())
                }
                else -> showMessage(getString(R.string.text_store_locator_enter_zip_code))
            }
        }
        // A list hides both spinner and message, while the no-stores and error events empty the
        // list through showMessage.
        storeListViewModel.getStoreListItems().observe(viewLifecycleOwner) { items ->
            loading.visibility = View.GONE
            message.visibility = View.GONE
            adapter.items = items
        }
        storeListViewModel.getNoStoresEvent().observe(viewLifecycleOwner) { showMessage(getString(R.string.text_store_locator_no_stores)) }
        storeListViewModel.getErrorEvent().observe(viewLifecycleOwner) { showMessage(getString(R.string.text_store_locator_error)) }
        // Non-Store values are ignored; the store is set on the confirm view model before
        // confirming, and storeSetEvent reads it back from there.
        viewModel.getStoreState().observe(viewLifecycleOwner) { store ->
            if (store is Store) {
                confirmViewModel.store = store
                confirmViewModel.confirmStoreSelection(brandCode)
            }
        }
        confirmViewModel.storeSetEvent.observe(viewLifecycleOwner) {
            // The id goes back as a String, or null when no store is set, and the screen closes
            // only after it is written.
            findNavController().previousBackStackEntry?.savedStateHandle?.set(SAVED_STORE_ID, confirmViewModel.store?.id?.toString())
            findNavController().popBackStack()
        }
        viewModel.getSelectedStoreListItem().observe(viewLifecycleOwner) { item ->
            if (item is StoreListItemModel.StoreListItem) {
                findNavController().navigate(StoreSelectorFragmentDirections.actionToStoreDetails(item, viewModel.getLocation()))
            }
        }
        viewModel.getRationaleEvent().observe(viewLifecycleOwner) {
            AlertDialog.Builder(requireContext())
                .setMessage(R.string.p7h_location_rationale)
                .setPositiveButton(android.R.string.ok) { _, _ -> requestPermissions(arrayOf(LOCATION), REQUEST_LOCATION) }
                .setNegativeButton(android.R.string.cancel, null)
                .show()
        }
        // The location preference screen's answer arrives on this entry's saved state. The key is
        // removed on each delivery so the same answer does not fetch the location again when the
        // view is recreated; only true starts a lookup.
        findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<Boolean>(LocationPreferenceFragment.LOCATION_GRANTED)
            ?.observe(viewLifecycleOwner) { granted ->
                findNavController().currentBackStackEntry?.savedStateHandle?.remove<Boolean>(LocationPreferenceFragment.LOCATION_GRANTED)
                if (granted == true) getLastLocation()
            }
        // Called after every observer is registered, with the argument items.
        viewModel.resolveZipCode(args.productItems)
    }

    /** The device's last known location, once the permission is granted; the stores are then looked up around it. */
    @SuppressLint("MissingPermission")
    fun getLastLocation() {
        val context = requireContext()
        when {
            ContextCompat.checkSelfPermission(context, LOCATION) == PackageManager.PERMISSION_GRANTED -> {
                val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
                // Asks each enabled provider for its last fix, drops providers that have none and
                // keeps the newest by time; with no fix at all the zip-code prompt is shown
                // instead.
                val location = manager.getProviders(true).mapNotNull { manager.getLastKnownLocation(it) }.maxByOrNull { it.time }
                if (location == null) {
                    showMessage(getString(R.string.text_store_locator_enter_zip_code))
                } else {
                    // The Location is stored in the view model before the Coordinates preference
                    // is saved and the search follows.
                    viewModel.setLocation(location)
                    viewModel.savePreference(StorePreference.Coordinates(location.latitude, location.longitude))
                }
            }
            // An earlier denial goes through the rationale event, whose dialog's OK asks the
            // system directly with REQUEST_LOCATION.
            shouldShowRequestPermissionRationale(LOCATION) -> viewModel.showRationaleDialog()
            // First time: the location preference screen explains the use and asks; it reports back on close.
            else -> findNavController().navigate(StoreSelectorFragmentDirections.getActionToLocationPreference())
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Only a grant for REQUEST_LOCATION retries getLastLocation; a denial, another code or an
        // empty result does nothing.
        if (requestCode == REQUEST_LOCATION && grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) getLastLocation()
    }

    /** The items whose stock the list shows: the bag's, or the one SKU the product page asked about. */
    private fun productItems(): List<ProductItem> =
        args.productItems?.map { ProductItem(it.skuId, fromBag = args.fromMyBag, shippingNode = it.shippingNode?.toIntOrNull()) }
            ?: args.skuId?.let { listOf(ProductItem(it)) }
            ?: emptyList()

    /**
     * Also hides the spinner, since a message ends a search that found nothing or failed.
     */
    private fun showMessage(text: String) {
        loading.visibility = View.GONE
        adapter.items = emptyList()
        message.text = text
        message.visibility = View.VISIBLE
    }

    /**
     * The factory ignores modelClass and returns whatever the lambda builds, so each viewModels
     * delegate must ask for the type its lambda creates or the unchecked cast fails at use.
     */
    private fun <T : ViewModel> factory(create: () -> T) = object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <U : ViewModel> create(modelClass: Class<U>): U = create() as U
    }

    companion object {
        /** The id of the store saved as the brand's, handed back on the opener's back stack entry. */
        const val SAVED_STORE_ID = "savedStoreId"
        private const val LOCATION = Manifest.permission.ACCESS_FINE_LOCATION
        /**
         * The location preference screen uses 8, so the two request codes differ.
         */
        private const val REQUEST_LOCATION = 7
    }
}
