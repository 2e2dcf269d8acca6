/*
 * Shows one store's details in a full-height bottom sheet: a map with the store marker and an
 * optional current-location marker, plus name, distance, hours, address, phone and stock status.
 * Startup runs in onViewCreated: the helpers get the context, the view model is built, its
 * detailsState is observed, then the map loads asynchronously. Only the map callback asks the view
 * model to publish the store from the navigation args, so each StoreDetailsUiModel arrives once
 * the map is ready to draw markers before the text is bound. The directions and call buttons read
 * coordinates and the phone number straight from the args, not from the view model.
 */
package com.valvirex.velmedex.presentation.store.selector

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import app.core.Brand
import app.core.util.autoCleared
import app.core.util.makeGone
import app.core.util.makeVisible
import app.core.util.setDebounceClickListener
import app.store.presentation.StoreListMapper
import app.store.ui.StoreDetailsBottomSheetArgs
import app.store.ui.StoreDetailsViewModel
import app.ui.BrandConfig
import com.valvirex.velmedex.databinding.BottomSheetDialogFragmentStoreDetailsBinding
import com.valvirex.velmedex.presentation.home.buy.checkout.stock.LowStockInfoBottomSheetDialogFragment
import com.valvirex.velmedex.presentation.store.shared.model.ItemStatus
import com.valvirex.velmedex.presentation.store.shared.model.StoreDetailsUiModel
import com.valvirex.mobile.gap.R
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import helper.NavigationHelper
import helper.PhoneHelper

class StoreDetailsBottomSheetDialogFragment : BottomSheetDialogFragment() {

    /**
     * Assigned in onCreateView and read by every binding method, so none of them may run before
     * the view exists.
     */
    private var binding by autoCleared<BottomSheetDialogFragmentStoreDetailsBinding>()
    private val args by navArgs<StoreDetailsBottomSheetArgs>()

    /**
     * Tracks the markers added by showStoreOnMap so clearMarkers can remove them before the next
     * redraw.
     */
    private var markers: MutableList<Marker> = mutableListOf()
    private lateinit var viewModel: StoreDetailsViewModel
    /**
     * Assigned only inside the getMapAsync callback; mapReady guards every read so this lateinit
     * is never touched unassigned.
     */
    private lateinit var storesMap: GoogleMap
    private var mapReady: Boolean = false
    private val phoneHelper = PhoneHelper()
    private val navigationHelper = NavigationHelper()

    override fun getTheme() = R.style.BottomSheetDialog_Rounded_TopCorners

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BottomSheetDialogFragmentStoreDetailsBinding.inflate(
            inflater, container, false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both helpers need a context before a button click can dial or open directions.
        phoneHelper.inject(requireContext())
        navigationHelper.inject(requireContext())
        // The inflated view sits inside the sheet's container, whose behavior is configured here.
        // Opening expanded with a peek height equal to the screen height in pixels, for example
        // 2400 on a 2400-pixel-tall display, keeps even the collapsed state as tall as the screen.
        val parentView = view.parent as View
        BottomSheetBehavior.from(parentView).apply {
            state = BottomSheetBehavior.STATE_EXPANDED
            peekHeight = Resources.getSystem().displayMetrics.heightPixels
        }

        // setupViewModel must run before initObservers and before the map callback, since both use
        // the lateinit viewModel.
        setupButtons()
        setupViewModel()
        initObservers()
        initMap()
    }

    private fun setupButtons() {
        with(binding) {
            storeDetailsHeader.apply {
                setTitle(getString(R.string.text_store_details))

                // Only the Athleta brand switches the header to its default text appearance.
                if (BrandConfig.getDefault().getBrand() == Brand.Athleta) {
                    applyDefaultTextAppearance()
                }

                setOnCloseClickListener {
                    this@StoreDetailsBottomSheetDialogFragment.dismiss()
                }
            }

            storeDirectionsButton.setDebounceClickListener {
                navigateToStore(
                    args.storeListItem.store.latitude,
                    args.storeListItem.store.longitude
                )
            }

            storeCallButton.setDebounceClickListener {
                dialPhone(args.storeListItem.store.phoneNumber)
            }
        }
    }

    private fun initObservers() {
        // Bound to viewLifecycleOwner, so updates stop reaching the binding once the view is
        // destroyed.
        viewModel.detailsState.observe(
            viewLifecycleOwner,
            Observer { store -> handleStoreUpdate(store) }
        )
    }

    private fun showStoreOnMap(store: StoreDetailsUiModel) {
        // If the map is not ready, the update skips the map entirely and only the text is bound.
        if (mapReady) {
            clearMarkers()

            val mapOptions = MarkerOptions()
                .position(LatLng(store.latitude, store.longitude))
                .icon(createMarkerIcon(true))
                .title(store.storeName)

            val storeMarker = storesMap.addMarker(mapOptions)

            // addMarker can return null; only non-null markers are tagged with the store id and
            // tracked.
            if (storeMarker != null) {
                storeMarker.tag = store.id.toString()
                markers.add(storeMarker)
            }

            val currentLocation = args.currentLocation

            // The current-location marker appears only when the navigation args carry a location.
            if (currentLocation != null) {
                val currentLocationOptions = MarkerOptions()
                    .position(LatLng(currentLocation.latitude, currentLocation.longitude))
                    .icon(createMarkerIcon())

                val currentLocationMarker = storesMap.addMarker(currentLocationOptions)
                if (currentLocationMarker != null) {
                    currentLocationMarker.tag = "Current Location"
                    markers.add(currentLocationMarker)
                }
            }

            // The camera moves to the store at zoom 14 only when the store marker was added;
            // otherwise it stays where it was.
            storeMarker?.let {
                storesMap.animateCamera(CameraUpdateFactory.newLatLngZoom(it.position, 14f))
            }
        }
    }

    // Store markers keep their intrinsic size; the location marker is drawn at a fixed size.
    private fun createMarkerIcon(forStore: Boolean = false): BitmapDescriptor? {
        // Returns null when the drawable cannot be loaded, leaving the marker's icon unset.
        return ContextCompat.getDrawable(
            requireContext(),
            if (forStore) {
                getStoreMarkerRes()
            } else {
                getLocationMarkerRes()
            }
        )?.let { drawable ->
            val width = if (forStore) drawable.intrinsicWidth else resources.getDimensionPixelSize(
                R.dimen.size_store_locator_map_marker
            )
            // For the location marker both sides come from one dimension, so if it resolves to 96
            // pixels the bitmap is 96 by 96.
            val height = if (forStore) drawable.intrinsicHeight else resources.getDimensionPixelSize(
                R.dimen.size_store_locator_map_marker
            )
            drawable.setBounds(0, 0, width, height)
            // ARGB_8888 keeps the transparent area around the marker shape.
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            drawable.draw(Canvas(bitmap))
            BitmapDescriptorFactory.fromBitmap(bitmap)
        }
    }

    private fun getStoreMarkerRes(): Int {
        // Without an else branch, this when expression compiles only because these cases cover
        // every Brand value, so a new brand needs a marker here.
        return when (BrandConfig.getDefault().getBrand()) {
            Brand.OldNavy -> R.drawable.ic_old_navy_store_marker
            Brand.GAP -> R.drawable.ic_gap_store_marker
            Brand.BananaRepublic -> R.drawable.ic_br_store_marker
            Brand.Athleta -> R.drawable.ic_athleta_store_marker
        }
    }

    private fun getLocationMarkerRes(): Int {
        // The location marker is the same for every brand.
        return R.drawable.shape_circle_marker_gap
    }

    private fun initMap() {
        (childFragmentManager.findFragmentById(R.id.store_details_map) as SupportMapFragment)
            .getMapAsync { googleMap: GoogleMap ->
                mapReady = true
                // mapReady and storesMap are both set before publishing, so the resulting update
                // can draw markers.
                storesMap = googleMap
                googleMap.uiSettings.isZoomControlsEnabled = true
                googleMap.uiSettings.isZoomGesturesEnabled = true
                googleMap.uiSettings.isMyLocationButtonEnabled = false
                // Panning is disabled while zoom controls and gestures stay enabled.
                googleMap.uiSettings.isScrollGesturesEnabled = false
                // Publishing triggers a detailsState emission, which reaches handleStoreUpdate
                // through the observer.
                viewModel.publishStoreDetails(args.storeListItem)
            }
    }

    private fun clearMarkers() {
        // With no tracked markers nothing is removed and storesMap.clear is skipped as well.
        if (markers.isNotEmpty()) {
            markers.forEach { it.remove() }
            markers.clear()
            storesMap.clear()
        }
    }

    /**
     * The map is drawn before the text fields are bound.
     */
    private fun handleStoreUpdate(store: StoreDetailsUiModel){
        showStoreOnMap(store)
        bindStoreDetails(store)
    }


    private fun bindStoreDetails(store: StoreDetailsUiModel) {
        with(binding) {
            storeNameTextView.text = store.storeName
            distanceTextView.text = store.distanceString
            pickUpTypesTextView.text = store.pickupTypesString
            // An empty open text shows the closed label instead of the open label.
            if (store.storeOpenText.isNotEmpty()) {
                storeOpenTextView.apply {
                    text = store.storeOpenText
                    makeVisible()
                }
            } else {
                storeCloseText.makeVisible()
            }
            // The hours label is hidden when there are no hours to show.
            if (store.hoursString.isEmpty()) {
                storeHoursText.makeGone()
            }
            businessHoursTextView.text = store.daysString
            businessOpenHoursTextView.text = store.hoursString
            addressTextView.text = store.address
            storePhoneTextView.text = store.phoneNumber

            // A null stock indicator hides the stock text; otherwise its icon goes on the left and
            // its message is shown.
            store.stockIndicator?.let { indicator ->
                stockTextView.apply {
                    makeVisible()
                    setCompoundDrawablesWithIntrinsicBounds(indicator.alertIcon, 0, 0, 0)
                    text = indicator.message
                }

                // Only the LOW_STOCK status reveals the info icon, which opens the low-stock
                // explanation in a child dialog.
                if (indicator.itemStatus == ItemStatus.LOW_STOCK) {
                    lowStockInfoImageView.makeVisible()
                    lowStockInfoImageView.setDebounceClickListener {
                        LowStockInfoBottomSheetDialogFragment.showDialog(
                            requireContext().getString(R.string.text_low_stock_items_subtitle),
                            childFragmentManager
                        )
                    }
                }
            } ?: stockTextView.makeGone()
        }
    }

    private fun setupViewModel() {
        // ViewModelProvider calls this factory only when no StoreDetailsViewModel exists yet for
        // this fragment, so the mapper is built with the fragment's context at that time.
        val viewModelFactory = object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                val storeListMapper = StoreListMapper(requireContext())
                @Suppress("UNCHECKED_CAST")
                return StoreDetailsViewModel(storeListMapper) as T
            }
        }
        viewModel = ViewModelProvider(this, viewModelFactory)
            .get(StoreDetailsViewModel::class.java)
    }

    /**
     * Public wrappers over the helpers; the click listeners use dialPhone and navigateToStore,
     * while onViewCreated injects the context itself.
     */
    fun injectPhoneHelper(context: Context) = phoneHelper.inject(context)
    fun dialPhone(phoneNumber: String) = phoneHelper.dial(phoneNumber)

    fun injectNavigation(context: Context) = navigationHelper.inject(context)
    fun navigateToStore(latitude: Double, longitude: Double) =
        navigationHelper.openDirections(latitude, longitude)
}
