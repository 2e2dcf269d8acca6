/*
 * Requests fine location in one of three ways: already granted goes straight to the preference
 * view model, an earlier denial shows a rationale dialog through the store location view model's
 * event, and otherwise the system dialog is requested. The permission callback reports a grant or
 * an error to the same view model, whose state LiveData is handled by onNextAction: it opens the
 * privacy policy, shows or hides the error text, or closes the screen. Closing writes
 * LOCATION_GRANTED on the previous back stack entry before popping.
 */
package com.valvirex.velmedex.presentation.store.profile.preferences

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.store.presentation.StoreLocationViewModel
import app.storelocator.StoreLocatorPreferences
import app.support.PrivacyPolicyUrlProvider
import com.valvirex.mobile.gap.R
import location.LocationPreferenceUseCase
import stores.LocationPreferenceRepositoryImpl

/**
 * Location preference (location_preference_dest, from the store picker): says why the store screens use the device's
 * location, links the privacy policy and asks for the permission. Once it is granted the screen closes and tells the
 * screen below (LOCATION_GRANTED in its saved state).
 */
class LocationPreferenceFragment : Fragment(R.layout.fragment_location_preference) {

    /**
     * Lazy because requireContext throws until the fragment is attached; the preference view
     * model's factory reads it.
     */
    val getLocationPreferenceUseCase: LocationPreferenceUseCase by lazy {
        LocationPreferenceUseCase(
            LocationPreferenceRepositoryImpl(StoreLocatorPreferences(requireContext()), PrivacyPolicyUrlProvider())
        )
    }
    private val storeLocationViewModel: StoreLocationViewModel by viewModels { LocationViewModelFactory(this) }
    private val viewModel: LocationPreferenceViewModel by viewModels {
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = LocationPreferenceViewModel(getLocationPreferenceUseCase) as T
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The fragment is wrapped as the state handler and cast to an untyped function; the cast
        // is unchecked.
        @Suppress("UNCHECKED_CAST")
        viewModel.state.observe(viewLifecycleOwner, LocationPreferenceObserverAdapter(LocationStateFunction(this) as (Any?) -> Unit))
        // OK asks the system directly with REQUEST_LOCATION; Cancel only closes the dialog.
        storeLocationViewModel.getRationaleEvent().observe(viewLifecycleOwner) {
            AlertDialog.Builder(requireContext())
                .setMessage(R.string.p7h_location_rationale)
                .setPositiveButton(android.R.string.ok) { _, _ -> requestPermissions(arrayOf(LOCATION), REQUEST_LOCATION) }
                .setNegativeButton(android.R.string.cancel, null)
                .show()
        }
        view.findViewById<View>(R.id.button_allow_location).setOnClickListener { requestLocation() }
        view.findViewById<View>(R.id.text_privacy_policy).setOnClickListener { viewModel.showPrivacyPolicy() }
        view.findViewById<View>(R.id.button_not_now).setOnClickListener { viewModel.dismiss() }
    }

    /**
     * shouldShowRequestPermissionRationale is true after an earlier denial the user did not make
     * permanent, so only then is the rationale shown first.
     */
    private fun requestLocation() {
        when {
            ContextCompat.checkSelfPermission(requireContext(), LOCATION) == PackageManager.PERMISSION_GRANTED ->
                LocationPermissionFunction(viewModel).invoke()
            shouldShowRequestPermissionRationale(LOCATION) -> RationaleDialogFunction(storeLocationViewModel).invoke()
            else -> requestPermissions(arrayOf(LOCATION), REQUEST_LOCATION)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (requestCode != REQUEST_LOCATION) return
        // An empty grantResults, which Android delivers when the request is interrupted, counts as
        // a denial and shows the error.
        if (grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) {
            LocationPermissionFunctionCopy(viewModel).invoke()
        } else {
            viewModel.showError()
        }
    }

    fun onNextAction(state: LocationPreferenceViewModel.LocationPreferenceState) {
        val error = view?.findViewById<View>(R.id.text_location_error)
        when (state) {
            is LocationPreferenceViewModel.LocationPreferenceState.NavigateToPrivacyPolicy -> {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(state.url)))
                // Reset right after opening the policy so the same state is not acted on again.
                viewModel.reset()
            }
            LocationPreferenceViewModel.LocationPreferenceState.DismissState -> {
                // Checked again here, so 'Not now' reports true only if the permission was already
                // granted.
                val granted = ContextCompat.checkSelfPermission(requireContext(), LOCATION) == PackageManager.PERMISSION_GRANTED
                // Set before popBackStack so the opener finds it when it returns; with no previous
                // entry nothing is written.
                findNavController().previousBackStackEntry?.savedStateHandle?.set(LOCATION_GRANTED, granted)
                findNavController().popBackStack()
            }
            LocationPreferenceViewModel.LocationPreferenceState.ErrorState -> error?.visibility = View.VISIBLE
            LocationPreferenceViewModel.LocationPreferenceState.DefaultState -> error?.visibility = View.GONE
        }
    }

    companion object {
        const val LOCATION_GRANTED = "locationGranted"
        private const val LOCATION = Manifest.permission.ACCESS_FINE_LOCATION
        /**
         * The store picker uses 7, so the two screens' request codes differ.
         */
        private const val REQUEST_LOCATION = 8
    }
}
