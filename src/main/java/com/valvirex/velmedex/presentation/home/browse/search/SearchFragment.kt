/*
 * Runs the keyword search screen. As the shopper types, the trimmed text either asks the
 * auto-suggest view model for suggestions or clears them. When the text is empty, the recent
 * searches kept for the brand are shown instead. A search, whether typed, picked from a suggestion
 * or run within a department, first saves the text to the recent searches and then opens the
 * product list with the keyword. The barcode button goes through the shared camera-permission
 * helpers at the end of the file. A granted permission comes back through
 * onRequestPermissionsResult under REQUEST_CAMERA.
 */
package com.valvirex.velmedex.presentation.home.browse.search

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.account.session.AccountSessionCoordinator
import app.core.Brand
import app.di.RepositoryProvider
import app.di.ServiceLocator
import app.di.ServiceLocator2
import app.ui.BrandConfig
import com.valvirex.mobile.gap.R
import com.valvirex.velmedex.config.VelmedexConfig
import com.valvirex.velmedex.databinding.FragmentSearchBinding
import com.valvirex.velmedex.framework.home.search.RecentSearch
import com.valvirex.velmedex.framework.room.VelmedexDatabase
import search.RecentSearchViewModel
import search.SearchAutoSuggestViewModel
import search.SearchSuggestionType as SearchTypeAnalytic
import search2.RecentSearchAdapter
import search2.SuggestionAdapter
import session.AccountSessionHelper

/**
 * Keyword search: suggestions for the typed text (with their departments), the recent searches kept
 * in the app database, and the barcode scanner. A search opens the product list.
 */
class SearchFragment : Fragment() {

    private var _binding: FragmentSearchBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; any read outside that span throws,
     * because _binding is null there.
     */
    private val binding get() = _binding!!

    /**
     * These getters look the value up again on every read, and requireContext throws if the
     * fragment is not attached.
     */
    val database: VelmedexDatabase get() = VelmedexDatabase.getDatabase(requireContext())
    val appComponent: VelmedexConfig get() = VelmedexConfig.getInstance(requireContext())
    val brand: Brand get() = BrandConfig.getDefault().getBrand()
    val accountSessionCoordinator: AccountSessionCoordinator by lazy {
        // The app's locators read the application context (VelmedexApp sets it at start too).
        ServiceLocator.setAppContext(requireContext().applicationContext)
        AccountSessionCoordinator(RepositoryProvider.accountRepository, AccountSessionHelper(ServiceLocator2.getSharedBrowse()))
    }

    /**
     * Both view models are scoped to this fragment; their factories are built on first access.
     */
    private val recentSearchViewModel: RecentSearchViewModel by viewModels { RecentSearchViewModelFactory(this) }
    private val autoSuggestViewModel: SearchAutoSuggestViewModel by viewModels { SearchAutoSuggestViewModelFactory(this) }

    private lateinit var suggestionAdapter: SuggestionAdapter
    private lateinit var recentSearchAdapter: RecentSearchAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentSearchBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        suggestionAdapter = SuggestionAdapter(
            SearchByDepartmentFunction(this),
            ProductListNavigationFunction(this),
            isAutoSuggestionDepartment = true
        )
        recentSearchAdapter = RecentSearchAdapter(RecentSearchClearedFunction(this), ProductListNavigationAltFunction(this))
        binding.recyclerSuggestions.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerSuggestions.adapter = suggestionAdapter
        binding.recyclerRecentSearches.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerRecentSearches.adapter = recentSearchAdapter

        // Each emission refills the adapter from getSearchesForBrand rather than from the emitted
        // list, then redraws every row.
        recentSearchViewModel.recentSearchListLiveData.observe(viewLifecycleOwner) {
            recentSearchAdapter.updateRecentSearches(recentSearchViewModel.getSearchesForBrand().toMutableList())
            recentSearchAdapter.notifyDataSetChanged()
        }
        // The suggestions are paired with the field's text at the moment they arrive, which may
        // differ from the query they were asked for.
        autoSuggestViewModel.suggestions.observe(viewLifecycleOwner) { suggestions ->
            suggestionAdapter.updateSuggestions(binding.editSearch.text.toString(), suggestions)
            suggestionAdapter.notifyDataSetChanged()
        }

        // The recent searches show only for empty text. Suggestions are asked for from two trimmed
        // characters up: "a " trims to "a" (length 1), so the list is cleared, while "ab" starts a
        // request.
        binding.editSearch.doAfterTextChanged { text ->
            val query = text?.toString()?.trim().orEmpty()
            binding.recyclerRecentSearches.visibility = if (query.isEmpty()) View.VISIBLE else View.GONE
            if (query.length >= MIN_QUERY_LENGTH) {
                autoSuggestViewModel.searchSuggestions(query, null, null)
            } else {
                suggestionAdapter.updateSuggestions(query, emptyList())
                suggestionAdapter.notifyDataSetChanged()
            }
        }
        // Either the keyboard's search action or an Enter key-down counts as a search. Returning
        // isSearch consumes those events even when the text is empty and nothing opens; other
        // actions pass through.
        binding.editSearch.setOnEditorActionListener { textView, actionId, event ->
            val query = textView.text.toString().trim()
            val isSearch = actionId == EditorInfo.IME_ACTION_SEARCH ||
                (event?.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN)
            // A typed search has no department, so it passes an empty string.
            if (isSearch && query.isNotEmpty()) goToProductListFragment(query, "", SearchTypeAnalytic.Natural_Search)
            isSearch
        }
        binding.imageBarcodeScanner.setOnClickListener {
            // The camera may be granted already, may need the rationale first, or may have to be
            // requested.
            withCameraPermission(RationaleDialogFunction(recentSearchViewModel), BarcodeScannerFunction(this))
        }
        // Each rationale event shows the dialog, whose OK asks for the camera.
        recentSearchViewModel.rationaleDialogEvent.observe(viewLifecycleOwner) { showCameraRationale() }
        // Clearing all searches updates the list through the recentSearchListLiveData observer.
        binding.textRecentSearchesClear.setOnClickListener { recentSearchViewModel.clearAllSearches() }
    }

    /** Keeps the search among the recent ones and opens its product list. */
    fun goToProductListFragment(searchText: String, department: String, searchType: SearchTypeAnalytic) {
        // The search is saved before navigating, together with its department and the brand name.
        recentSearchViewModel.saveSearch(searchText, department, brand.brandName)
        // A keyword search passes an empty category id; the search type travels as its value.
        findNavController().navigate(
            R.id.product_list_dest,
            bundleOf(ARG_CATEGORY_ID to "", ARG_KEYWORD to searchText, ARG_DEPARTMENT to department, ARG_SEARCH_TYPE to searchType.value)
        )
    }

    /** A department chip of a suggestion: the suggestion searched within that department. */
    fun onSearchByDepartment(searchText: String, department: String, searchType: SearchTypeAnalytic) {
        // A department search takes the same save-then-navigate path, with the chip's department.
        goToProductListFragment(searchText, department, searchType)
    }

    fun onRecentSearchCleared(search: RecentSearch) {
        // The row disappears once recentSearchListLiveData emits the updated list.
        recentSearchViewModel.deleteSearch(search)
    }

    fun goToBarcodeScanner() {
        findNavController().navigate(R.id.barcodeScannerFragment)
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Only this request code with a first result of granted opens the scanner; a denial or an
        // empty result array does nothing.
        if (requestCode == REQUEST_CAMERA && grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) goToBarcodeScanner()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the destroyed view go while the fragment itself stays.
        _binding = null
    }

    companion object {
        /**
         * The shortest trimmed query, in characters, that asks for suggestions.
         */
        private const val MIN_QUERY_LENGTH = 2
        const val ARG_CATEGORY_ID = "categoryId"
        const val ARG_KEYWORD = "keyword"
        const val ARG_DEPARTMENT = "department"
        const val ARG_SEARCH_TYPE = "searchType"
        /**
         * Shared with ExposedSearchFragment and the helpers below, so both screens match the
         * camera result by this code.
         */
        internal const val REQUEST_CAMERA = 8
    }
}

/**
 * The barcode scanner reads codes with the camera: with the camera allowed it opens; where the shopper refused the
 * camera before, the screen first says why it is needed (showRationale); else the camera is asked for, and the
 * screen's onRequestPermissionsResult opens the scanner once it is allowed.
 */
internal fun Fragment.withCameraPermission(showRationale: () -> Unit, openScanner: () -> Unit) = when {
    // The order matters: a granted permission opens the scanner straight away; only then is the
    // rationale or the request considered.
    ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED -> openScanner()
    shouldShowRequestPermissionRationale(Manifest.permission.CAMERA) -> showRationale()
    else -> requestPermissions(arrayOf(Manifest.permission.CAMERA), SearchFragment.REQUEST_CAMERA)
}

/** Why the scanner needs the camera; OK asks for it. */
internal fun Fragment.showCameraRationale() {
    // OK requests the camera on the receiving fragment, so the result returns to that fragment's
    // onRequestPermissionsResult; cancel only dismisses the dialog.
    AlertDialog.Builder(requireContext())
        .setMessage(R.string.p16g_camera_rationale)
        .setPositiveButton(android.R.string.ok) { _, _ -> requestPermissions(arrayOf(Manifest.permission.CAMERA), SearchFragment.REQUEST_CAMERA) }
        .setNegativeButton(android.R.string.cancel, null)
        .show()
}
