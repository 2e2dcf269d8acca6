/*
 * Shows the shop tab's search bar. A tap on the bar, or on any listed recent term, opens the
 * search screen. The barcode button uses the same camera-permission helpers and request code as
 * SearchFragment. A keyword can be shown in place of the bar's default text. It is read from the
 * arguments set through setSearchArguments, and only when isKeywordSearch is already true as the
 * view is created.
 */
package com.valvirex.velmedex.presentation.home.browse.shop

import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.core.util.setDebounceClickListener
import app.di.DataSourceLocator
import com.valvirex.mobile.gap.R
import com.valvirex.velmedex.databinding.FragmentExposedSearchBinding
import com.valvirex.velmedex.framework.room.VelmedexDatabase
import com.valvirex.velmedex.presentation.home.browse.search.SearchFragment
import com.valvirex.velmedex.presentation.home.browse.search.showCameraRationale
import com.valvirex.velmedex.presentation.home.browse.search.withCameraPermission
import search.RecentSearchViewModel
import search2.SearchTermsAdapter

/**
 * The shop tab's search bar: shows the shopper's recent searches as search terms, opens the
 * search screen on a tap and the barcode scanner from its barcode button.
 */
class ExposedSearchFragment : Fragment(), ExposedSearchFragmentInterface {

    /** Set by a keyword product list: the bar then shows the list's keyword. */
    override var isKeywordSearch: Boolean = false

    /**
     * Read from DataSourceLocator anew on every access.
     */
    val searchDatabase: VelmedexDatabase get() = DataSourceLocator.dataBase

    /**
     * A fragment-scoped RecentSearchViewModel; it feeds the terms list and fires the rationale
     * event.
     */
    private val recentSearchViewModel: RecentSearchViewModel by viewModels { ExposedSearchViewModelFactory(this) }

    /**
     * Set in onCreateView and cleared in onDestroyView; null outside that span.
     */
    private var binding: FragmentExposedSearchBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentExposedSearchBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bails out if no binding exists; the lambdas below use this local copy.
        val binding = binding ?: return
        // Arguments set after the view exists show up only when the view is next created.
        if (isKeywordSearch) binding.textExposedSearch.text = arguments?.getString(ARG_KEYWORD)
        binding.textExposedSearch.setDebounceClickListener { goToSearch() }
        binding.imageExposedBarcode.setDebounceClickListener {
            withCameraPermission(RationaleDialogRef(recentSearchViewModel), GoToBarcodeScannerRef(this))
        }
        recentSearchViewModel.rationaleDialogEvent.observe(viewLifecycleOwner) { showCameraRationale() }
        // Each emission builds a new adapter from the searches' texts. Whichever term is tapped,
        // the search screen opens without that term.
        recentSearchViewModel.recentSearchListLiveData.observe(viewLifecycleOwner) { searches ->
            binding.recyclerSearchTerms.adapter =
                SearchTermsAdapter(searches.map { it.searchText }, isExposedSearch = true) { goToSearch() }
        }
    }

    override fun onDestroyView() {
        // Cleared before super, so nothing reads it during teardown.
        binding = null
        super.onDestroyView()
    }

    override fun setSearchArguments(arguments: Bundle) {
        // Replaces the fragment's arguments wholesale; onViewCreated reads the keyword from them.
        this.arguments = arguments
    }

    private fun goToSearch() {
        findNavController().navigate(R.id.search_dest)
    }

    fun goToBarcodeScanner() {
        findNavController().navigate(R.id.barcodeScannerFragment)
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Matches the code that withCameraPermission and showCameraRationale request with; a
        // denial or an empty result does nothing.
        if (requestCode == SearchFragment.REQUEST_CAMERA && grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) goToBarcodeScanner()
    }

    companion object {
        /**
         * The same key as SearchFragment.ARG_KEYWORD.
         */
        const val ARG_KEYWORD = "keyword"
    }
}
