/*
 * Lets the shopper pick product-list filters in a full-height bottom sheet. Its child container
 * binding.e holds a main list of filter rows, pushed once under the back-stack name
 * "FirstFragment", and sub-filter fragments are replaced above it. Filter models come from the
 * activity-scoped CategoryPageViewModel, and onFiltersLoaded turns them into rows, department
 * chips and tags. Sub-filters call back into the on…Selected and remove methods, which edit the
 * shared appliedFilterTags list and the view model's query params. setUpObservers snapshots the
 * incoming state before any filter delivery, so cancel or back on the main list can restore it,
 * while the apply button commits and closes.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.filter

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.res.Resources
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.Insets
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.commit
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.bottomnav.NavSharedViewModel
import app.bottomnav.NavStateProvider
import app.ui.BrandConfig
import filter.tags.FilterTagBuilder
import catalog.ProductListFilterArgs
import com.fullstory.FS
import com.fullstory.FSPage
import com.valvirex.velmedex.config.VelmedexConfig
import com.valvirex.velmedex.databinding.FragmentBottomFilterBinding
import com.valvirex.velmedex.framework.home.shop.departments.cdp.model.FilterEntryModel
import com.valvirex.velmedex.framework.home.shop.departments.cdp.model.FilterModel
import com.valvirex.velmedex.domain.home.browse.search.model.SelectorType
import com.valvirex.velmedex.domain.home.browse.search.model.SortOption
import com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model.ReviewSnippetResult
import com.valvirex.velmedex.domain.home.buy.cart.model.CartItem
import com.valvirex.velmedex.domain.home.shared.account.store.model.Store
import com.valvirex.velmedex.presentation.home.browse.shop.departments.category.cdp.CategoryPageViewModel
import com.valvirex.velmedex.presentation.home.browse.shop.departments.category.cdp.ProductListFragment
import com.valvirex.velmedex.presentation.home.browse.shop.filter.color.FilterColorBottomFragment
import com.valvirex.velmedex.presentation.home.browse.shop.filter.other.FilterSelectorBottomFragment
import com.valvirex.velmedex.presentation.home.browse.shop.filter.other.reviewscore.FilterReviewScoreFragment
import com.valvirex.velmedex.presentation.home.browse.shop.filter.other.sortby.FilterSortByFragment
import com.valvirex.velmedex.presentation.home.browse.shop.filter.price.FilterPriceDarkFragment
import com.valvirex.velmedex.presentation.home.browse.shop.filter.size.FilterSizeBottomFragment
import com.valvirex.velmedex.presentation.utils.adapter.SpaceDecorator
import com.valvirex.common.ui.toolbar.ToolbarSingleTitle
import com.valvirex.mobile.gap.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import com.google.android.material.snackbar.Snackbar
import com.garnora.granifysdk.models.ScrollableView
import com.garnora.granifysdk.models.SliderMargins
import app.core.Brand
import core.QueryParamBuilder
import resiliency.ErrorHandler
import errorhandling.ErrorHandlingDelegate
import resiliency.ErrorHandlingHost
import resiliency.ErrorTriggerViewModel
import extensions.appLocale
import app.core.util.capitalizeWords
import extensions.resolveColorAttr
import extensions.setThrottledClickListener
import app.filters.DepartmentTagAdapter
import app.filters.SelectedFilterTagAdapter
import app.search.filter.FilterBottomFragmentArgs
import app.search.filter.FilterQueryParam
import filters.FilterRow
import filters.FilterRowsView
import app.search.filter.FilterSelectionCallback
import app.search.filter.FilterSelectionListener
import app.search.filter.FilterTagViewModel
import app.search.filter.FilterViewModel
import app.search.filter.HorizontalFilterTag
import fullstory.applyFullStoryMasking
import fullstory.setFullStoryExcluded
import beltato.BeltatoManager
import beltato.BeltatoPageType
import beltato.BeltatoRestrictionState
import beltato.BeltatoRoute
import app.dravanix.BeltatoTracker
import granifytracking.BeltatoTrackerDelegate
import kotlinx.coroutines.launch
import loading.LoadingDelegate
import ui.overlay.LoadingIndicator
import pickup.formatPickupTypes
import reviews.ReviewsConfig
import shop.ShopSharedViewModel
import app.extensions.CaseStyle
import textcase.isCountLabel
import textcase.toCase
import uikit.addAction
import uikit.addStyledAction
import uikit.setAccessibilityClickLabel
import uikit.showAndGetSnackbarWithAction
import app.ui.forms.hide
import app.ui.forms.show
import java.lang.ref.WeakReference
import java.util.EnumMap
import java.util.LinkedList
import java.util.Locale
import kotlin.properties.ReadOnlyProperty

/**
 * Every sub-filter is created with newInstance(this, …), so the public selection methods below are
 * its callbacks. Loading, error handling and page tracking are forwarded to the three delegate
 * fields, and the bottom navigation is hidden while the sheet is resumed.
 */
class FilterBottomFragment : BottomSheetDialogFragment(), NavStateProvider, ErrorHandlingHost,
    FilterSelectionCallback, LoadingIndicator, ToolbarSingleTitle.Listener,
    FilterSelectionListener, BeltatoTracker {

    private var filtersCleared: Boolean = false
    /**
     * Kept so the touch listener on the root can dismiss the undo snackbar on the next touch.
     */
    private var removedFiltersSnackbar: Snackbar? = null
    /**
     * Department tag that was selected when the sheet opened, captured in setUpObservers.
     * restoreInitialState writes it back, and showDepartments compares a new choice against it.
     */
    private var pendingTag: HorizontalFilterTag? = null

    private lateinit var _binding: FragmentBottomFilterBinding
    private val binding: FragmentBottomFilterBinding get() = _binding

    /**
     * Pickup switch state as last read in showPickupHeader. restoreInitialState hands it back to
     * the view model, so a cancel returns pickup to the state read when the header was last shown.
     */
    private var resetPending: Boolean = false
    /**
     * Sort option at open time, written back by restoreInitialState on cancel or on back from the
     * main list.
     */
    private var sortOption: SortOption? = null
    /**
     * System-bar insets read in onGlobalLayout. It stays null when that listener is not installed,
     * and bottomSheetHeight then uses the full display height.
     */
    private var windowInsets: Insets? = null

    private lateinit var departmentsFilterAdapter: DepartmentTagAdapter

    /**
     * Backing value that the filterFragmentMap delegate reads and writes; null means no map exists
     * yet.
     */
    private var filterFragments: EnumMap<FilterKey, WeakReference<Fragment>>? = null

    private val errorHandlingDelegate = ErrorHandlingDelegate()
    private val loadingDelegate = LoadingDelegate()
    private val beltatoDelegate = BeltatoTrackerDelegate()

    /**
     * Fixed value that getNavState returns.
     */
    private val screenState: NavSharedViewModel.NavState.HiddenState = NavSharedViewModel.NavState.HiddenState

    private val productListArgs: ProductListFilterArgs by navArgs()
    private val filterArgs: FilterBottomFragmentArgs by navArgs()

    /**
     * Builds the tag objects and price strings for every kind of tag. It is created on first use.
     */
    private val filterTagFactory: FilterTagBuilder by lazy { FilterTagBuilder() }

    // Created on first access and released in onDestroyView
    private val filterFragmentMap: EnumMap<FilterKey, WeakReference<Fragment>> by ReadOnlyProperty { _, _ ->
        filterFragments ?: EnumMap<FilterKey, WeakReference<Fragment>>(FilterKey::class.java).also {
            // The delegate body runs on every read. Once this assignment has happened, later reads
            // share the same map until filterFragments is set to null.
            filterFragments = it
        }
    }

    /**
     * Tags lost through a department change, kept for the undo action of the snackbar. The list is
     * emptied after undo and by the snackbar callback.
     */
    private val filterTagsHolder: Lazy<MutableList<HorizontalFilterTag>> = lazy { ArrayList() }
    /**
     * Rows rebuilt by buildFilterMap on every filter delivery. Its final removeAll leaves only the
     * rows that were not placed by title.
     */
    private val filterRows: MutableList<FilterRow> = ArrayList()

    private val categoryPageViewModel: CategoryPageViewModel by activityViewModels()
    private val shopSharedViewModel: ShopSharedViewModel by activityViewModels()
    private val config: VelmedexConfig by lazy { VelmedexConfig.getInstance(requireContext()) }
    private val bottomNavViewModel: NavSharedViewModel by activityViewModels()
    private val reviewsConfig: ReviewsConfig by lazy { ReviewsConfig(config.getFeatureConfig()) }

    /**
     * Height of the whole display from system resources, not of this window. bottomSheetHeight
     * subtracts the system-bar insets when they are known.
     */
    private val screenHeight: Int = Resources.getSystem().displayMetrics.heightPixels

    /**
     * Removing a chip calls onFilterTagRemoved with the chip's position.
     */
    private val filterTagsAdapter: SelectedFilterTagAdapter by lazy {
        SelectedFilterTagAdapter(
            config.isNewFiltersEnabled(),
            ::onFilterTagRemoved,
            featureConfig = config.getFeatureConfig()
        )
    }

    /**
     * Copy of appliedFilterTags taken in setUpObservers. It is pushed back to the view model on
     * cancel and by restoreFilterTagsOnClose.
     */
    private var filterTags: MutableList<HorizontalFilterTag> = ArrayList()
    /**
     * Last delivered filter list. onSortOptionSelected uses it to rerun onFiltersLoaded without
     * waiting for a new delivery.
     */
    private var allFilters: ArrayList<FilterModel> = ArrayList()
    /**
     * Started in onResume and ended in onPause, so it covers only the time the sheet is resumed.
     */
    private var fsPage: FSPage = FS.page("Product Filter")
    /**
     * Department entries last shown. returnToMainFilters shows the department views again only
     * when this list is not empty.
     */
    private var departmentEntries: ArrayList<FilterEntryModel> = ArrayList()

    var storeNamePair: Pair<String, String> = Pair("", "")

    /**
     * Resolved once from binding.e by a cast, so that container must hold the MainFiltersFragment
     * added in onViewCreated when buildFilterMap first runs. The lazy value is kept after that.
     */
    private val mainFiltersFragment: FilterRowsView by lazy {
        childFragmentManager.findFragmentById(binding.e.id) as MainFiltersFragment
    }

    /**
     * Scoped to this fragment rather than the activity, with a factory that calls the no-argument
     * constructor. It holds the tags set on apply and the department tag stashed by a department
     * removal.
     */
    private val filterViewModel: FilterViewModel by lazy {
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = FilterViewModel() as T
        })[FilterViewModel::class.java]
    }

    /**
     * Public and scoped to this fragment. postFilterMap feeds it the size, color, price, sort and
     * other filter data, and each selection callback records its last entry here.
     */
    val filterTagViewModel: FilterTagViewModel by lazy {
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = FilterTagViewModel() as T
        })[FilterTagViewModel::class.java]
    }

    /**
     * Chosen once per instance from the configured brand. The when has no else branch, so adding a
     * Brand value stops it compiling until a color is given.
     */
    private val primaryColorRes: Int = when (BrandConfig.getDefault().getBrand()) {
        Brand.GAP -> R.color.gap_primary_color
        Brand.Athleta -> R.color.athleta_primary_color
        Brand.BananaRepublic -> R.color.banana_republic_dark_background_color
        Brand.OldNavy -> R.color.old_navy_primary_color
    }

    /**
     * Uses the same exhaustive brand mapping to tint the sold-out switch track in
     * setUpSoldOutFilter.
     */
    private val soldOutTrackColorRes: Int = when (BrandConfig.getDefault().getBrand()) {
        Brand.GAP -> R.color.gap_sold_out_filter_track_color
        Brand.Athleta -> R.color.athleta_sold_out_filter_track_color
        Brand.OldNavy -> R.color.old_navy_sold_out_filter_track_color
        Brand.BananaRepublic -> R.color.banana_republic_sold_out_filter_track_color
    }

    /**
     * The first call creates the lazy list.
     */
    private fun removedFilterTags(): MutableList<HorizontalFilterTag> = filterTagsHolder.value

    /**
     * Inflates the single text-action menu item that onPrepareOptionsMenu turns into a Clear all
     * button.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_text_action, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * Builds, from the visible filter models, a map from filter id to its data and the rows of the
     * main list, then hands the ordered rows to mainFiltersFragment. Map values differ by key:
     * size holds fit → group name → entries, sort holds the sort options, and every other id holds
     * its full entry list. postFilterMap and updateSelectedFilterCounts cast the values back by
     * key.
     */
    private fun buildFilterMap(filters: ArrayList<FilterModel>): Map<String, Any> {
        filterRows.clear()
        val filterMap = LinkedHashMap<String, Any>()
        val sizeLabels = ArrayList<String>()
        var index = 0
        // A while loop is used because a fit run consumes several models at once and must not
        // advance the index a second time.
        while (index < filters.size) {
            val vId = filters[index].vId
            // A run of size models starts at a model whose vId and id both begin with "fit". The
            // inner loop then takes every following model whose id begins with "fit", whatever its
            // vId.
            if (vId != null && vId.startsWith("fit") && filters[index].id?.startsWith("fit") == true) {
                val fitMap = LinkedHashMap<String, MutableMap<String, List<FilterEntryModel>>>()
                while (index < filters.size) {
                    val id = filters[index].id
                    if (id == null || !id.startsWith("fit")) {
                        break
                    }
                    val model = filters[index]
                    // The fit name is the second dash-separated part of the id, with its first
                    // letter upper-cased in the app locale. "fit-regular" gives "Regular", and an
                    // id with no dash gives "".
                    val fit = model.id?.split('-')?.getOrNull(1)?.replaceFirstChar {
                        if (it.isLowerCase()) it.titlecase(appLocale()) else it.toString()
                    } ?: ""
                    // Models that share a fit name merge into one inner map keyed by model name.
                    // Two "fit-regular" models named "Waist" and "Inseam" both land under
                    // "Regular", and a repeated model name replaces the earlier entries.
                    if (fitMap.containsKey(fit)) {
                        fitMap[fit]?.put(model.name ?: "", model.entries ?: emptyList())
                    } else {
                        fitMap[fit] = mutableMapOf(Pair(model.name ?: "", model.entries ?: emptyList()))
                    }
                    // Only selected entries become row labels. For example, fit "Regular", group
                    // "Waist" and entry "30" give "Regular: Waist 30 ".
                    val labels = sizeTagLabels(fit, model.name, model.entries?.filter { it.isSelected })
                    if (labels != null) {
                        sizeLabels.addAll(labels)
                    }
                    index++
                }
                // The whole fit run collapses into one size row. Its description is the collected
                // labels joined with ", ", and its count is the number of labels.
                val key = FilterKey.SIZE
                filterMap[key.id()] = fitMap
                filterRows.add(FilterRow(key.id(), key.id(), sizeLabels.joinToString { it }, sizeLabels.size))
                // Skips the index++ below, because the inner loop already stopped on the first
                // non-fit model; the next pass handles that model.
                continue
            }
            val id = filters[index].id
            if (id != null) {
                val entries = filters[index].entries
                // Department filters and filters with no entries get neither a row nor a map
                // entry. Departments are shown by setUpDepartments instead.
                if (id != FilterKey.DEPARTMENT.id() && !entries.isNullOrEmpty()) {
                    val selectedEntries = entries.filter { it.isSelected }
                    // Review-score rows take their title from a string resource instead of the
                    // model name.
                    val name = if (filters[index].id == "reviewScore") {
                        getString(R.string.customer_rating_title)
                    } else {
                        filters[index].name ?: ""
                    }
                    filterRows.add(
                        createFilterRow(
                            id,
                            name,
                            selectedEntries,
                            filters[index].type,
                            filters[index].isFlexFacet ?: false,
                            if (filters[index].id == FilterKey.PRICE.id()) selectedPriceRange(entries) else ""
                        )
                    )
                    // The map keeps every entry, selected or not, while the row lists only the
                    // selected ones.
                    filterMap[id] = entries
                }
            }
            index++
        }

        // rows is the same list object as filterRows, so the removeAll below also shrinks the
        // field.
        val rows = filterRows
        val trailingRows = ArrayList<FilterRow>()
        val orderedRows = ArrayList<FilterRow>()
        // For every brand but one, a sort row goes first and the sort options are stored under the
        // sort key so postFilterMap passes them on. The row's description is the label of the
        // current sort option.
        if (BrandConfig.getDefault().getBrand() != Brand.OldNavy) {
            val key = FilterKey.SORTBY
            filterMap[key.id()] = categoryPageViewModel.getSortOptions()
            val selectedSort = categoryPageViewModel.getSelectedSortOption().value
            orderedRows.add(
                FilterRow(key.id(), "Sort By", selectedSort?.label, filterSelectorType = SelectorType.SINGLE)
            )
        }
        // Rows are placed by a case-insensitive title match in the order category, style, size,
        // price, color. Only the first row per title is taken, and missing titles are skipped.
        rows.firstOrNull { it.title.lowercase(Locale.ROOT) == "category" }?.let { orderedRows.add(it) }
        rows.firstOrNull { it.title.lowercase(Locale.ROOT) == "style" }?.let { orderedRows.add(it) }
        rows.firstOrNull { it.title.lowercase(Locale.ROOT) == "size" }?.let { orderedRows.add(it) }
        rows.firstOrNull { it.title.lowercase(Locale.ROOT) == "price" }?.let { orderedRows.add(it) }
        rows.firstOrNull { it.title.lowercase(Locale.ROOT) == "color" }?.let { orderedRows.add(it) }
        // A row titled "customer rating" is kept apart and goes right after the placed rows, ahead
        // of every unplaced row.
        rows.firstOrNull { it.title.lowercase(Locale.ROOT) == "customer rating" }?.let { trailingRows.add(it) }
        rows.removeAll(orderedRows + trailingRows)
        // Example for a brand that shows sort: rows titled Color, Fabric, Customer Rating and
        // Category give Sort By, Category, Color, Customer Rating, Fabric.
        val sortedRows = orderedRows + trailingRows + rows
        mainFiltersFragment.showFilterRows(sortedRows.toList())
        return filterMap
    }

    /**
     * Shows the undo snackbar after a department change removed tags. Its action puts the tags
     * back through undoFilterRemoval, and the action and text styling depend on the brand.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun showRemovedFiltersSnackbar() {
        removedFiltersSnackbar = showAndGetSnackbarWithAction(
            binding.p,
            R.string.text_cdp_filter_some_filters_removed,
            binding.b,
            6000,
            if (BrandConfig.getDefault().getBrand() == Brand.Athleta) R.color.black_color else null,
            { removedFilterTags().clear() }
        ) {
            if (BrandConfig.getDefault().getBrand() == Brand.Athleta) {
                addStyledAction(R.string.text_cdp_filters_removed_undo_action, Color.WHITE, true) {
                    undoFilterRemoval()
                }
            } else {
                addAction(R.string.text_cdp_filters_removed_undo_action, Color.WHITE) {
                    undoFilterRemoval()
                }
            }
        }

        // The first touch anywhere on the sheet root dismisses the snackbar and removes this
        // listener. Returning false lets the touch continue to its normal handling.
        binding.root.setOnTouchListener { touchedView, _ ->
            removedFiltersSnackbar?.dismiss()
            touchedView.setOnTouchListener(null)
            false
        }

        // The snackbar text views are looked up in this fragment's view and restyled for two
        // brands. If they are not found there, the calls do nothing.
        if (BrandConfig.getDefault().getBrand() == Brand.BananaRepublic) {
            val brFont = ResourcesCompat.getFont(requireContext(), R.font.lynstone_regular)
            view?.findViewById<TextView>(com.appsflyer.R.id.snackbar_text)?.typeface = brFont
        }

        if (BrandConfig.getDefault().getBrand() == Brand.Athleta) {
            view?.findViewById<TextView>(com.appsflyer.R.id.snackbar_text)
                ?.setTextAppearance(R.style.TextAppearance_Snack_Bar_AT)
            view?.findViewById<TextView>(com.appsflyer.R.id.snackbar_action)
                ?.setTextAppearance(R.style.TextAppearance_Snack_Bar_AT)
        }
    }

    /**
     * Appends the removed tags to the applied list, asks the view model to restore them, then
     * empties the removed list. clear() must come last because both earlier calls read that same
     * list.
     */
    private fun undoFilterRemoval() {
        appliedFilterTags.addAll(removedFilterTags())
        // The returned LiveData is observed with an empty body tied to the view lifecycle, and its
        // result is not used.
        categoryPageViewModel.restoreFilterTags(removedFilterTags(), isBloomReach()).observe(viewLifecycleOwner) {
        }
        removedFilterTags().clear()
    }

    /**
     * Runs once from onViewCreated. It wires observers, then snapshots the sort option, tags,
     * query params, filter state and department tag. LiveData delivers only once the view
     * lifecycle is started, so this snapshot is taken before onFiltersLoaded first changes the
     * applied tags.
     */
    private fun setUpObservers() {
        setUpSoldOutFilter()
        // The pickup header is drawn at once from the current store. For a 13-digit barcode
        // search, it is not kept in step with later store changes.
        if (categoryPageViewModel.isPickupAvailable()) {
            showPickupHeader(categoryPageViewModel.getSelectedStore().value)
            if (!isBarcodeSearch()) {
                categoryPageViewModel.getSelectedStore().observe(viewLifecycleOwner) { store ->
                    showPickupHeader(store)
                }
                categoryPageViewModel.getStoreSelectionState().observe(viewLifecycleOwner) { state ->
                    onStoreSelectionStateChanged(state)
                }
            }
        }

        categoryPageViewModel.getTotalResults().observe(viewLifecycleOwner) { totalResults ->
            updateApplyButton(totalResults)
        }

        categoryPageViewModel.getFilters().observe(viewLifecycleOwner) { filters ->
            onFiltersLoaded(filters)
        }

        // Seeds the sheet's filterViewModel with the view model's tag state, or with an empty list
        // when none is set.
        filterViewModel.setFilterTags(categoryPageViewModel.getFilterTagsState().value ?: LinkedList())
        // restoreInitialState sets this flag back to true on cancel.
        categoryPageViewModel.setShouldRestoreFilters(false)
        sortOption = categoryPageViewModel.getSelectedSortOption().value
        filterTags.addAll(appliedFilterTags)
        // The initial query-param list is emptied and refilled from the current list, and the
        // current filter state is recorded the same way, as the open-time state.
        categoryPageViewModel.getInitialFilterQueryParams().clear()
        categoryPageViewModel.getInitialFilterQueryParams().addAll(categoryPageViewModel.getFilterQueryParams())
        categoryPageViewModel.setInitialFilterState(categoryPageViewModel.getFilterState())
        pendingTag = categoryPageViewModel.getSelectedDepartmentTag()

        // When tags are already applied, their query params are added again and the products are
        // refreshed.
        if (appliedFilterTags.isNotEmpty()) {
            restoreFilterQueryParams()
        }

        categoryPageViewModel.isLoading().observe(viewLifecycleOwner) { isLoading ->
            onLoadingChanged(isLoading)
        }

        // Pending changes start empty at each opening, and closeSheet clears them again.
        categoryPageViewModel.getPendingFilterChanges().clear()

        // Every child back-stack change re-evaluates the pickup row, which is hidden while a
        // sub-filter is on top.
        childFragmentManager.addOnBackStackChangedListener {
            updatePickupVisibility()
        }
    }

    /**
     * Once the dialog is shown, its bottom-sheet container gets a transparent background, so only
     * this fragment's own views paint the sheet.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setOnShowListener {
            dialog.findViewById<View>(com.appsflyer.R.id.design_bottom_sheet)
                ?.setBackgroundResource(R.color.zxing_transparent)
        }
        return dialog
    }

    /**
     * Inflates without a parent and sets the root's minimum height to the sheet height. It applies
     * styling for the older filter design and for one brand, then attaches the loader to
     * binding.i.root before returning the root.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentBottomFilterBinding.inflate(inflater)

        // On a new instance windowInsets is still null, so this is the full display height.
        // onGlobalLayout lowers it later where that listener runs.
        binding.root.minHeight = bottomSheetHeight()

        // Only the older filter design, with new filters disabled, restyles the apply button,
        // binding.d and the toolbar tint here.
        if (!config.isNewFiltersEnabled()) {
            binding.c.let {
                it.setTextAppearance(R.style.TextAppearance_Filter_FilterButton)
                if (BrandConfig.getDefault().getBrand() == Brand.OldNavy) {
                    it.setBackgroundResource(R.drawable.bg_button_rectangle_corner_radius)
                } else {
                    it.setBackgroundResource(primaryColorRes)
                }
            }
            binding.d.setBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.white
                )
            )
            // For that brand, this second call overrides the white set just above.
            if (BrandConfig.getDefault().getBrand() == Brand.Athleta) {
                binding.d.setBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.subtle_gray
                    )
                )
            }
            binding.r.backgroundTintList = requireContext().getColorStateList(R.color.white)
        }

        // One brand gets its own shadow, text style and apply-button color, and this fragment is
        // passed to the masking and exclusion helpers.
        if (BrandConfig.getDefault().getBrand() == Brand.BananaRepublic) {
            binding.o.setBackgroundResource(R.drawable.background_shadow_dark)
            binding.q.setTextAppearance(R.style.ProductList_Filter_Tag_BR)
            binding.c.setBackgroundColor(resources.getColor(R.color.banana_republic_dark_primary_color, null))
            applyFullStoryMasking(this)
            setFullStoryExcluded(this, true)
        }

        attachLoader(binding.i.root)
        return binding.root
    }

    /**
     * Clears the weak references held for the flex-facet, color, size, review and category
     * sub-filters, then drops the map. Price and sort references are not cleared but go away with
     * the map. Reading filterFragmentMap here creates an empty map first if none existed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        filterFragmentMap.forEach { (key, reference) ->
            when (key) {
                FilterKey.FLEX_FACETS -> {
                    reference?.clear()
                }
                FilterKey.COLOR -> {
                    reference?.clear()
                }
                FilterKey.SIZE -> {
                    reference?.clear()
                }
                FilterKey.REVIEWSCORE -> {
                    reference?.clear()
                }
                FilterKey.CATEGORY -> {
                    reference?.clear()
                }
                else -> {}
            }
        }
        filterFragments = null
    }

    /**
     * Shows the bottom navigation again and ends the page once the sheet stops being resumed;
     * onResume does the reverse.
     */
    override fun onPause() {
        bottomNavViewModel.setNavState(NavSharedViewModel.NavState.VisibleState)
        fsPage.end()
        super.onPause()
    }

    /**
     * The menu item's action view is cast to MaterialButton, so menu_text_action must supply one.
     * A click on it clears all filters.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        val clearAllButton = menu.findItem(R.id.text_action).actionView as MaterialButton

        clearAllButton.isEnabled = true
        clearAllButton.text = getString(R.string.clear_all_capitalized).toCase(CaseStyle.SENTENCE)
        clearAllButton.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                requireContext().resolveColorAttr(com.appsflyer.R.attr.colorPrimary)
            )
        )
        clearAllButton.setThrottledClickListener {
            clearAllFilters()
        }
        super.onPrepareOptionsMenu(menu)
    }

    /**
     * Returns the display height minus the top and bottom system-bar insets when they are known.
     * For example, 2400 px with insets of 80 and 48 gives 2272; without insets the result is the
     * full 2400.
     */
    private fun bottomSheetHeight(): Int {
        val insets = windowInsets
        return if (insets != null) {
            screenHeight - insets.top - insets.bottom
        } else {
            screenHeight
        }
    }

    /**
     * Runs on every global layout. It re-reads the system-bar insets from the root window insets,
     * resizes the root and re-expands the sheet, so the height follows inset changes.
     */
    private fun onGlobalLayout(view: View) {
        val rootInsets = ViewCompat.getRootWindowInsets(view)
        windowInsets = rootInsets?.getInsets(WindowInsetsCompat.Type.systemBars())
        binding.root.minHeight = bottomSheetHeight()
        expandBottomSheet(view)
    }

    /**
     * Order matters here. The main filters fragment is committed before setUpObservers, whose
     * filter deliveries use mainFiltersFragment. setUpToolbar installs the listener and the first
     * title before any observer can change it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The layout listener is installed only above API 34, so only there is the height reduced
        // by the system-bar insets. It is never removed and runs on every layout pass.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            view.viewTreeObserver.addOnGlobalLayoutListener {
                onGlobalLayout(view)
            }
        }

        // A fresh sheet adds the main filters list as the back-stack entry named "FirstFragment".
        // currentBackStackName is compared against this name everywhere to tell the main list from
        // a sub-filter.
        if (savedInstanceState == null) {
            childFragmentManager.commit {
                add(
                    binding.e.id,
                    MainFiltersFragment.newInstance(this@FilterBottomFragment)
                )
                setReorderingAllowed(true)
                addToBackStack("FirstFragment")
            }
        } else {
            if (currentBackStackName() != "FirstFragment") {
                // Restored with a sub-filter open: go back to the main filters
                childFragmentManager.popBackStack()
            }
        }

        // Expands the sheet and sets its peek height once here; onGlobalLayout repeats this where
        // it is installed.
        expandBottomSheet(view)
        setUpToolbar()
        setUpBackPressed()
        setUpApplyButton()
        adjustDepartmentTitle()
        setUpObservers()
        setUpFilterTagsRecycler()

        // Only CategoryPageViewModel is watched for error triggers.
        observeErrorTriggers(listOf(categoryPageViewModel), viewLifecycleOwner)
        registerBeltatoNavigation(requireActivity(), findNavController())
    }

    /**
     * Apply and restoreInitialState both close through here, so pending changes are always dropped
     * on those paths.
     */
    private fun closeSheet() {
        categoryPageViewModel.getPendingFilterChanges().clear()
        dismiss()
    }

    /**
     * The pickup row is visible only when all four conditions hold: it is not a search result with
     * the view model's source switch on, the brand is not the excluded one, no sub-filter is on
     * top, and pickup is available.
     */
    private fun updatePickupVisibility() {
        val isPickupShopperToggleVisible =
            !(productListArgs.isSearchResult && categoryPageViewModel.isBloomReachEnabled()) &&
                    BrandConfig.getDefault().getBrand() != Brand.OldNavy &&
                    !isSubFilterVisible() &&
                    categoryPageViewModel.isPickupAvailable()
        binding.g.root.visibility = if (isPickupShopperToggleVisible) View.VISIBLE else View.GONE
    }

    /**
     * Turns the selected entries of one size group into tag labels. A group whose name contains
     * "inseam", in any case, gives "30 inseam". Other groups give "Regular: Waist 30 ", with fit
     * and group name first. A null list gives null, which buildFilterMap skips.
     */
    private fun sizeTagLabels(fitKey: String, parentLabel: String?, filterList: List<FilterEntryModel>?): List<String>? {
        return filterList?.map { originalFilter ->
            if (parentLabel != null) {
                if (parentLabel.contains("inseam", true)) {
                    "${originalFilter.label} inseam"
                } else {
                    "$fitKey: $parentLabel ${originalFilter.label} "
                }
            } else {
                "$fitKey: $parentLabel ${originalFilter.label} "
            }
        }
    }

    /**
     * Writes a selection count per key into the view model's counts map, matching keys in lower
     * case. Size sums selected entries across every fit and group. Price records 1 when any entry
     * is selected and 0 otherwise, and other keys are skipped. Example: Regular→Waist with 30
     * selected and 32 not, plus Tall→Inseam with 34 selected, counts 2.
     */
    private fun updateSelectedFilterCounts(filterTracker: Map<String, Any>) {
        filterTracker.keys.forEach { key ->
            when {
                key.lowercase() == FilterKey.SIZE.id() -> {
                    @Suppress("UNCHECKED_CAST")
                    val sizeFilter =
                        filterTracker[key] as MutableMap<String, MutableMap<String, List<FilterEntryModel>>>

                    val selectedSizes = sizeFilter.values.sumOf { fits ->
                        fits.values.sumOf { sizes ->
                            sizes.filter { size ->
                                size.isSelected
                            }.size
                        }
                    }

                    categoryPageViewModel.getSelectedFilterCounts()[FilterKey.SIZE] = selectedSizes
                }

                key.lowercase() == FilterKey.FLEX_FACETS.id() -> {
                    @Suppress("UNCHECKED_CAST")
                    val flexFacetFilter = filterTracker[key] as ArrayList<FilterEntryModel>
                    val selectedFilters = flexFacetFilter.count {
                        it.isSelected
                    }
                    categoryPageViewModel.getSelectedFilterCounts()[FilterKey.FLEX_FACETS] = selectedFilters
                }
                key.lowercase() == FilterKey.REVIEWSCORE.id() -> {
                    @Suppress("UNCHECKED_CAST")
                    val reviewFilter = filterTracker[key] as ArrayList<FilterEntryModel>
                    val selectedReviews = reviewFilter.count {
                        it.isSelected
                    }
                    categoryPageViewModel.getSelectedFilterCounts()[FilterKey.REVIEWSCORE] = selectedReviews
                }
                key.lowercase() == FilterKey.CATEGORY.id() -> {
                    @Suppress("UNCHECKED_CAST")
                    val categoryFilter = filterTracker[key] as ArrayList<FilterEntryModel>
                    val selectedCategory = categoryFilter.count {
                        it.isSelected
                    }
                    categoryPageViewModel.getSelectedFilterCounts()[FilterKey.CATEGORY] = selectedCategory
                }
                key.lowercase() == FilterKey.COLOR.id() -> {
                    @Suppress("UNCHECKED_CAST")
                    val colorFilter = filterTracker[key] as ArrayList<FilterEntryModel>
                    val selectedColorFilters = colorFilter.count {
                        it.isSelected
                    }
                    categoryPageViewModel.getSelectedFilterCounts()[FilterKey.COLOR] = selectedColorFilters
                }
                key.lowercase() == FilterKey.PRICE.id() -> {
                    @Suppress("UNCHECKED_CAST")
                    val priceFilter = filterTracker[key] as ArrayList<FilterEntryModel>
                    val selectedPriceRanges = priceFilter.any {
                        it.isSelected
                    }
                    categoryPageViewModel.getSelectedFilterCounts()[FilterKey.PRICE] = if (selectedPriceRanges) 1 else 0
                }
                else -> {
                }
            }
        }
    }

    /**
     * Sends each map value to filterTagViewModel by key. Size and color use postValue, which
     * delivers later on the main thread. Price and sort set the value directly, which notifies
     * observers at once. Any other key posts the whole map to the other-filters data, once per
     * such key.
     */
    private fun postFilterMap(filterTracker: Map<String, Any>) {
        filterTracker.keys.forEach { key ->
            when (key) {
                FilterKey.SIZE.id() -> {
                    @Suppress("UNCHECKED_CAST")
                    filterTagViewModel.getSizeFilters()
                        .postValue(filterTracker[key] as MutableMap<String, MutableMap<String, List<FilterEntryModel>>>)
                }
                FilterKey.COLOR.id() -> {
                    @Suppress("UNCHECKED_CAST")
                    filterTagViewModel.getColorFilters().postValue(filterTracker[key] as ArrayList<FilterEntryModel>)
                }
                FilterKey.PRICE.id() -> {
                    @Suppress("UNCHECKED_CAST")
                    filterTagViewModel.getPriceFilters().value = filterTracker[key] as ArrayList<FilterEntryModel>
                }
                FilterKey.SORTBY.id() -> {
                    @Suppress("UNCHECKED_CAST")
                    filterTagViewModel.getSortOptions().value = filterTracker[key] as MutableList<SortOption>
                }
                else -> {
                    filterTagViewModel.getOtherFilters().postValue(filterTracker)
                }
            }
        }
    }

    /**
     * Flags a change when filterViewModel holds tags. It pushes the open-time tag copy back to the
     * view model only when the main list is on top.
     */
    private fun restoreFilterTagsOnClose() {
        if (filterViewModel.getFilterTags().isNotEmpty()) {
            categoryPageViewModel.setFiltersChanged(true)
        }

        if (currentBackStackName() == "FirstFragment") {
            categoryPageViewModel.updateFilterTags(filterTags)
        }
    }

    /**
     * Commits in this order: mark applied, store the tags in filterViewModel, flag the change,
     * push the tags to the view model, then close. Pickup tracking runs after the close, passing
     * the store id only for category pages and null for search results. onFiltersApplied comes
     * last.
     */
    private fun applyFilters() {
        filterViewModel.setFiltersApplied(true)
        filterViewModel.setFilterTags(appliedFilterTags)
        categoryPageViewModel.setFiltersChanged(true)
        categoryPageViewModel.updateFilterTags(appliedFilterTags)
        closeSheet()
        if (categoryPageViewModel.isPickupFilterChanged()) {
            categoryPageViewModel.setPickupFilterChanged(false)
            categoryPageViewModel.trackPickupFilter(
                categoryPageViewModel.isPickupSelected(),
                if (!productListArgs.isSearchResult) categoryPageViewModel.getSelectedStoreId() else null
            )
        }
        categoryPageViewModel.onFiltersApplied()
    }

    /**
     * True only when newTag is a price tag and the list already holds a price tag. mergeFilterTags
     * uses it to update in place instead of adding a second price tag.
     */
    private fun LinkedList<HorizontalFilterTag>.hasPriceTag(newTag: HorizontalFilterTag): Boolean {
        return firstOrNull { nestedFilterTag ->
            nestedFilterTag.key == FilterKey.PRICE && newTag.key == nestedFilterTag.key
        } != null
    }

    /**
     * Matches by value alone, whatever the key, so two tags of different kinds with equal values
     * count as already present.
     */
    private fun LinkedList<HorizontalFilterTag>.containsTagValue(newTag: HorizontalFilterTag): Boolean {
        return firstOrNull { nestedFilterTag ->
            nestedFilterTag.value == newTag.value
        } != null
    }

    /**
     * Uses a substring match on the param text, so any param that contains the price id counts.
     */
    private fun isPriceQueryParam(filterQueryParam: FilterQueryParam) =
        filterQueryParam.param.contains(FilterKey.PRICE.id())

    /**
     * Hides the bottom navigation before the super call. Each time the sheet resumes, it starts
     * the page and records a restricted page view for the filter route.
     */
    override fun onResume() {
        bottomNavViewModel.setNavState(NavSharedViewModel.NavState.HiddenState)
        super.onResume()
        fsPage.start()
        trackPageView(
            requireContext(),
            "Product Filter",
            BeltatoPageType.OTHER,
            BeltatoRoute.FILTER_FRAGMENT.path,
            restrictionState = BeltatoRestrictionState.RESTRICTED
        )
    }

    /**
     * Keeps a single review-score tag: any existing one is removed and the new one goes to the
     * front. The view model applies the entry as a single selection.
     */
    fun onReviewScoreSelected(newTag: FilterEntryModel) {
        filterTagViewModel.setLastSelectedEntry(newTag)

        appliedFilterTags.removeIf { nestedTag ->
            nestedTag.key == FilterKey.REVIEWSCORE
        }

        appliedFilterTags.add(
            0, filterTagFactory.createReviewScoreTag(
                newTag.label.orEmpty(),
                newTag.value.orEmpty()
            )
        )
        categoryPageViewModel.selectFilterEntry(newTag, SelectorType.SINGLE).observe(viewLifecycleOwner) {
        }
    }

    /**
     * Undoes the session on cancel, or on back from the main list. It restores the open-time
     * department tag, the sort option and the pickup state from resetPending, and marks filters to
     * be restored. It then closes the sheet and empties the shared tag list, which stays empty
     * after the sheet is gone.
     */
    private fun restoreInitialState() {
        categoryPageViewModel.setShouldRestoreFilters(true)
        categoryPageViewModel.setSelectedDepartmentTag(pendingTag)
        // The department is rebuilt as an entry from the tag's value, label and query name, or set
        // to null when no department was chosen at open time.
        ProductListFragment.setSelectedDepartment(
            pendingTag?.let { tag ->
                FilterEntryModel(
                    tag.value,
                    tag.label,
                    0,
                    "",
                    true,
                    true,
                    queryName = tag.queryName
                )
            }
        )
        categoryPageViewModel.getSelectedSortOption().value = sortOption
        categoryPageViewModel.setPickupSelected(resetPending)
        closeSheet()
        appliedFilterTags.clear()

        // With no department at open time, the product list is also told that none is selected.
        if (pendingTag == null) {
            ProductListFragment.setDepartmentSelected(false)
        }
    }

    /**
     * When a store becomes available or is cleared, products are refreshed unless an update is
     * already running, and the title is updated in both cases. An unavailable store opens store
     * selection with id 0. The accessibility text is refreshed for every state.
     */
    private fun onStoreSelectionStateChanged(
        storeUpdateStatus: CategoryPageViewModel.StoreSelectionState,
    ) {
        when (storeUpdateStatus) {
            CategoryPageViewModel.StoreSelectionState.StoreAvailable -> {
                if (!categoryPageViewModel.isUpdatingProducts()) {
                    lifecycleScope.launch {
                        categoryPageViewModel.refreshProducts()
                    }
                }

                updateTitle()
            }

            CategoryPageViewModel.StoreSelectionState.StoreUnavailable -> {
                openStoreSelection(storeId = 0)
            }

            CategoryPageViewModel.StoreSelectionState.StoreCleared -> {
                if (!categoryPageViewModel.isUpdatingProducts()) {
                    lifecycleScope.launch {
                        categoryPageViewModel.refreshProducts()
                    }
                }

                updateTitle()
            }
        }

        updatePickupAccessibility()
    }

    /**
     * On dialog cancel, restoreInitialState undoes the session and a change is flagged when
     * filterViewModel has tags. The open-time copy of the tags then goes back to the view model.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        restoreInitialState()
        if (filterViewModel.getFilterTags().isNotEmpty()) {
            categoryPageViewModel.setFiltersChanged(true)
        }
        categoryPageViewModel.updateFilterTags(filterTags)
    }

    /**
     * Builds a main-list row. For price, the description is the formatted range and the count is
     * null. For any other filter, the description is the selected labels joined with ", ", for
     * example "Blue, Red" with count 2.
     */
    private fun createFilterRow(
        filterId: String,
        filterName: String,
        filterEntries: List<FilterEntryModel>,
        selectorType: SelectorType?,
        isFlexFacet: Boolean,
        priceFilterSelection: String,
    ): FilterRow {
        val entriesSize: Int?
        val description: String

        if (filterId == FilterKey.PRICE.id()) {
            entriesSize = null
            description = priceFilterSelection
        } else {
            entriesSize = filterEntries.size
            description =
                filterEntries.joinToString { it.label ?: "" }
        }

        return FilterRow(
            key = filterId,
            title = filterName,
            description = description,
            entriesSize = entriesSize,
            filterSelectorType = selectorType,
            isFlexFacet = isFlexFacet
        )
    }

    /**
     * Opens the sub-filter for a row. It sets the toolbar title in upper case and its fragment id
     * in lower case, creates the matching fragment, keeps a weak reference to it by key and pushes
     * it. Unknown keys open the generic selector under the flex-facet key, which is where
     * onRightTextClicked and tag removal then look for it.
     */
    override fun onFilterRowClicked(filter: FilterRow) {
        binding.h.root.hide()
        binding.r.setToolbarTitle(filter.title.uppercase(Locale.ROOT))
        binding.r.setFragmentId(filter.key.lowercase(appLocale()))

        when (filter.key.lowercase(Locale.ROOT)) {
            FilterKey.SIZE.id() -> {
                val sizeFilterFragment =
                    FilterSizeBottomFragment.newInstance(
                        this,
                        config.isNewFiltersEnabled()
                    )
                // A weak reference lets removal and clear actions reach the open sub-filter
                // without keeping it reachable from here after it is popped.
                filterFragmentMap[FilterKey.SIZE] = WeakReference(sizeFilterFragment)
                openSubFilter(sizeFilterFragment)
            }
            FilterKey.COLOR.id() -> {
                val colorFilterFragment =
                    FilterColorBottomFragment.newInstance(
                        this,
                        config.isNewFiltersEnabled()
                    )
                filterFragmentMap[FilterKey.COLOR] = WeakReference(colorFilterFragment)
                openSubFilter(colorFilterFragment)
            }
            FilterKey.PRICE.id() -> {
                val priceFilterFragment =
                    FilterPriceDarkFragment.newInstance(
                        this,
                        config.isNewFiltersEnabled()
                    )
                filterFragmentMap[FilterKey.PRICE] = WeakReference(priceFilterFragment)
                openSubFilter(priceFilterFragment)
            }
            FilterKey.CATEGORY.id() -> {
                val filterTypeSelectorFragment =
                    FilterSelectorBottomFragment.newInstance(
                        this,
                        config.isNewFiltersEnabled(),
                        filter
                    )
                filterFragmentMap[FilterKey.CATEGORY] = WeakReference(filterTypeSelectorFragment)
                openSubFilter(filterTypeSelectorFragment)
            }
            FilterKey.REVIEWSCORE.id() -> {
                val reviewsFragment =
                    FilterReviewScoreFragment.newInstance(
                        this,
                        config.isNewFiltersEnabled(),
                        filter
                    )
                filterFragmentMap[FilterKey.REVIEWSCORE] = WeakReference(reviewsFragment)
                openSubFilter(reviewsFragment)
            }
            FilterKey.SORTBY.id() -> {
                val sortByFragment =
                    FilterSortByFragment.newInstance(
                        this,
                        config.isNewFiltersEnabled(),
                        filter
                    )
                filterFragmentMap[FilterKey.SORTBY] = WeakReference(sortByFragment)
                openSubFilter(sortByFragment)
            }
            else -> {
                val filterTypeSelectorFragment =
                    FilterSelectorBottomFragment.newInstance(
                        this,
                        config.isNewFiltersEnabled(),
                        filter
                    )
                filterFragmentMap[FilterKey.FLEX_FACETS] = WeakReference(filterTypeSelectorFragment)
                openSubFilter(filterTypeSelectorFragment)
            }
        }

        // The left icon becomes a brand-specific back arrow; onLeftIconClicked sets it back to the
        // close icon.
        when (BrandConfig.getDefault().getBrand()) {
            Brand.BananaRepublic ->
                binding.r.apply {
                    setIconLeft(R.drawable.ic_arrow_back_br)
                }
            else -> {
                binding.r.apply {
                    setIconLeft(R.drawable.ic_arrow_back)
                }
            }
        }

        // Sort shows a reset text and every other filter a clear text. onRightTextClicked tells
        // these apart from the main list by comparing against the Clear all text.
        if (filter.key.lowercase(Locale.ROOT) != FilterKey.SORTBY.id()) {
            binding.r.setTextRight(getString(R.string.clear))
        } else {
            binding.r.setTextRight(getString(R.string.reset))
        }

        // Department, tag and pickup views are hidden while the sub-filter is shown, and
        // returnToMainFilters shows them again.
        binding.q.hide()
        binding.k.hide()
        binding.l.hide()
        binding.m.hide()
        binding.n.hide()
        binding.g.root.hide()
    }

    /**
     * This method and the loader and error methods below forward straight to their delegates.
     */
    override fun clearErrors() {
        errorHandlingDelegate.clearErrors()
    }

    override fun cancelLoader() {
        loadingDelegate.cancelLoader()
    }

    override fun setErrorHandler(errorHandler: ErrorHandler) {
        errorHandlingDelegate.setErrorHandler(errorHandler)
    }

    override fun showLoader() {
        loadingDelegate.showLoader()
    }

    override fun hideLoader() {
        loadingDelegate.hideLoader()
    }

    override fun releaseErrorHandling() {
        errorHandlingDelegate.releaseErrorHandling()
    }

    /**
     * Called from onCreateView with the included loader view, which showLoader and hideLoader then
     * act on.
     */
    fun attachLoader(viewGroup: ViewGroup) {
        loadingDelegate.attach(viewGroup)
    }

    fun observeErrorTriggers(
        errorTriggerViewModelList: List<ErrorTriggerViewModel>,
        lifecycleOwner: LifecycleOwner,
    ) {
        errorHandlingDelegate.observeErrorTriggers(errorTriggerViewModelList, lifecycleOwner)
    }

    fun registerBeltatoNavigation(activity: FragmentActivity, navController: NavController) {
        beltatoDelegate.registerNavigation(activity, navController)
    }

    /**
     * Shows a sub-filter title with its selection count. One brand title-cases the name and the
     * others upper-case it, and a non-zero count is appended, so "color" with 2 gives "COLOR (2)".
     */
    private fun updateToolbarTitle(
        selectedFiltersCount: Int,
        filterName: String,
    ) {
        val currentBrand = BrandConfig.getDefault().getBrand()

        val filterTitle =
            when (currentBrand) {
                Brand.GAP ->
                    filterName.lowercase(Locale.ROOT).capitalizeWords()
                else ->
                    filterName.uppercase(Locale.ROOT)
            }

        binding.r.setToolbarTitle(
            if (selectedFiltersCount != 0) {
                "$filterTitle ($selectedFiltersCount)"
            } else {
                filterTitle
            }
        )
    }

    private fun onLoadingChanged(shouldDisplayLoader: Boolean) {
        if (shouldDisplayLoader) {
            showLoader()
        } else {
            hideLoader()
        }
    }

    /**
     * Dispatches back through the activity, where the callback from setUpBackPressed either
     * restores the session or returns to the main list. It then resets the icon, rebinds the
     * sold-out row, rechecks pickup visibility and pushes the tags back through
     * restoreFilterTagsOnClose.
     */
    override fun onLeftIconClicked() {
        activity?.onBackPressed()
        binding.r.setIconLeft(R.drawable.ic_close_filters)
        setUpSoldOutFilter()
        updatePickupVisibility()
        restoreFilterTagsOnClose()
    }

    /**
     * For one brand, the constraints of binding.q are adjusted and its start padding is set to
     * padding_all_16, keeping the other paddings.
     */
    private fun adjustDepartmentTitle() {
        if (BrandConfig.getDefault().getBrand() == Brand.GAP) {
            val layoutParams = binding.q.layoutParams as ConstraintLayout.LayoutParams

            layoutParams.t = 0
            layoutParams.v = ConstraintLayout.LayoutParams.UNSET
            binding.q.layoutParams = layoutParams
            binding.q.setPadding(
                binding.q.context.resources.getDimensionPixelSize(R.dimen.padding_all_16),
                binding.q.paddingTop,
                binding.q.paddingRight,
                binding.q.paddingBottom
            )
        }
    }

    /**
     * Sub-filters report their current count here. The right text is enabled only when at least
     * one item is selected, and the title shows the count.
     */
    override fun onFilterSelectionChanged(
        filter: String,
        selectedFilters: Int,
        isSortBy: Boolean,
    ) {
        binding.r.setTextRightEnabled(selectedFilters > 0)
        updateToolbarTitle(
            selectedFiltersCount = selectedFilters,
            filterName = filter
        )
    }

    /**
     * Hidden tags are left out, the same way the chip list leaves them out.
     */
    private fun visibleTagCount(): Int =
        appliedFilterTags.filter { tag ->
            !tag.isHidden
        }.size

    /**
     * Reads the selected range from the entries labelled MIN_SELECTED and MAX_SELECTED. Values are
     * parsed as Double and then truncated to Int, so "10.0" and "50" give 10 and 50. A missing or
     * unparsable bound gives "".
     */
    private fun selectedPriceRange(entryModels: ArrayList<FilterEntryModel>?): String {
        val min: Int? =
            entryModels?.find { it.label == "MIN_SELECTED" }?.value?.let {
                it.toDoubleOrNull()?.toInt() ?: it.toIntOrNull()
            }
        val max: Int? =
            entryModels?.find { it.label == "MAX_SELECTED" }?.value?.let {
                it.toDoubleOrNull()?.toInt() ?: it.toIntOrNull()
            }

        return if (min != null && max != null) filterTagFactory.formatPriceRange(min, max) else ""
    }

    override fun getNavState(): NavSharedViewModel.NavState.HiddenState {
        return screenState
    }

    /**
     * Shows the department chips when departments exist. A user tap applies the department query
     * param, makes the tag the selected department, adds it to the applied tags and records the
     * entry on ProductListFragment. Entries are sorted by label, and for two brands a list of up
     * to four is sized to its content.
     */
    private fun showDepartments(departmentList: ArrayList<FilterEntryModel>?) {
        if (!departmentList.isNullOrEmpty()) {
            departmentsFilterAdapter =
                DepartmentTagAdapter(config.isNewFiltersEnabled()) { filterEntryModel, _ ->
                    if (filterEntryModel.isSelectedByUser) {
                        filterEntryModel.value?.let { chosenDepartment ->
                            val key = FilterKey.DEPARTMENT
                            categoryPageViewModel.applyFilterQueryParam(
                                FilterQueryParam(
                                    QueryParamBuilder.build(key.id(), chosenDepartment),
                                    chosenDepartment
                                )
                            ).observe(viewLifecycleOwner) {
                            }

                            val type = HorizontalFilterTagType.DepartmentItemSelected
                            categoryPageViewModel.setSelectedDepartmentTag(
                                HorizontalFilterTag(key, filterEntryModel.label.orEmpty(), chosenDepartment, type)
                            )

                            appliedFilterTags.add(
                                HorizontalFilterTag(key, filterEntryModel.label.orEmpty(), chosenDepartment, type)
                            )
                        }

                        ProductListFragment.setSelectedDepartment(filterEntryModel)
                        ProductListFragment.setDepartmentSelected(true)

                        // Choosing the department that was already chosen at open time marks the
                        // department as not updated. pendingTag is compared with the first
                        // department tag in the applied list, so an older department tag wins the
                        // comparison.
                        val initialDepartmentTag = pendingTag
                        if (initialDepartmentTag != null) {
                            if (initialDepartmentTag == appliedFilterTags.firstOrNull { tag ->
                                    tag.key == FilterKey.DEPARTMENT
                                }) {
                                categoryPageViewModel.setDepartmentUpdated(false)
                            }
                        }
                    }
                }

            // Header views are shown only while the main list is on top, so a delivery that
            // arrives during a sub-filter leaves them hidden.
            if (currentBackStackName() == "FirstFragment") {
                updateTitle()
                binding.m.show()
                binding.q.show()
                binding.k.show()
            }

            if (departmentList.size > 1) {
                departmentList.sortBy { it.label }
            }

            departmentEntries = departmentList

            if (departmentList.size <= 4) {
                if (BrandConfig.getDefault().getBrand() == Brand.BananaRepublic ||
                    BrandConfig.getDefault().getBrand() == Brand.Athleta
                ) {
                    binding.k.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                } else {
                    binding.k.layoutParams.width = 0
                }
            } else {
                binding.k.layoutParams.width = 0
            }

            departmentsFilterAdapter.setDepartments(departmentList)

            // binding.m follows the visibility of binding.k, except for one brand, where it stays
            // hidden.
            if (departmentList.isNotEmpty() && binding.k.visibility == View.VISIBLE &&
                BrandConfig.getDefault().getBrand() != Brand.GAP
            ) {
                binding.m.show()
            } else {
                binding.m.hide()
            }
            binding.k.adapter = departmentsFilterAdapter
        }
    }

    /**
     * Runs on each filter delivery and on each sort change. It drops the review-score filter
     * unless rating filters are enabled for this context, search or category. Rows and the map
     * come from the visible list and departments from the full list. Tags are then merged, data is
     * pushed to filterTagViewModel and the counts, and the chips are refreshed.
     */
    private fun onFiltersLoaded(filters: ArrayList<FilterModel>) {
        allFilters = filters
        val categoryRatingEnabled = reviewsConfig.isCategoryRatingFilterEnabled()
        val searchRatingEnabled = reviewsConfig.isSearchRatingFilterEnabled()

        val visibleFilters: ArrayList<FilterModel> =
            if (productListArgs.isSearchResult && searchRatingEnabled ||
                !productListArgs.isSearchResult && categoryRatingEnabled
            ) {
                filters
            } else {
                ArrayList(filters.filter { currentFilterType ->
                    !currentFilterType.id.equals("reviewScore")
                })
            }

        val filterTagMap = buildFilterMap(visibleFilters)

        setUpDepartments(filters)

        mergeFilterTags(
            filters,
            isBloomReach()
        )
        postFilterMap(filterTagMap)
        updateSelectedFilterCounts(filterTagMap)

        // binding.l and binding.n appear only when tags are applied and the main list is on top.
        if (appliedFilterTags.isNotEmpty() and (currentBackStackName() == "FirstFragment")) {
            updateTitle()
            binding.l.show()
            binding.n.show()
        } else {
            binding.l.hide()
            binding.n.hide()
        }

        // Once any department tag is applied, the department chips hide; otherwise they reappear
        // only on the main list.
        if (appliedFilterTags.any { tag ->
                tag.key == FilterKey.DEPARTMENT
            }) {
            binding.k.hide()
        } else if (currentBackStackName() == "FirstFragment") {
            binding.k.show()
        }

        // The adapter gets only non-hidden tags. notifyDataSetChanged forces a full rebind even
        // when the submitted list equals the previous one.
        filterTagsAdapter.submitList(appliedFilterTags.filter { !it.isHidden })
        filterTagsAdapter.notifyDataSetChanged()
        if (appliedFilterTags.isNotEmpty() && binding.l.visibility == View.VISIBLE &&
            BrandConfig.getDefault().getBrand() != Brand.GAP
        ) {
            binding.n.show()
        } else {
            binding.n.hide()
        }

        // A row named in the navigation args is opened once, right after the first delivery that
        // finds the flag set. An empty filter id only clears the flag.
        if (categoryPageViewModel.shouldOpenFilterDirectly()) {
            val filterId = filterArgs.filterId
            val filterName = filterArgs.filterName

            if (filterId.isNotEmpty()) {
                onFilterRowClicked(FilterRow(filterId, filterName))
            }
            categoryPageViewModel.setShouldOpenFilterDirectly(false)
        }
    }

    /**
     * True when the top child entry is anything other than the main list.
     */
    private fun isSubFilterVisible(): Boolean {
        return childFragmentManager.backStackEntryCount >= 1 && currentBackStackName() != "FirstFragment"
    }

    /**
     * True only when the source flag from the navigation args is set and the search term is
     * exactly 13 digits, such as "0123456789012". Twelve digits, or any letter, gives false.
     */
    private fun isBarcodeSearch(): Boolean {
        if (filterArgs.isBloomReachSource) {
            val searchTerm = productListArgs.searchTerm
            if (searchTerm != null && Regex("^[0-9]{13}$").matches(searchTerm)) {
                return true
            }
        }
        return false
    }

    /**
     * Adds a size tag labelled like "Regular: Waist 30" at the front, keeping group and name on
     * the tag. It applies a size query param built from the group name and the entry value.
     */
    fun onSizeSelected(
        newTag: FilterEntryModel,
        parentGroup: String,
        parent: String,
    ) {
        filterTagViewModel.setLastSelectedEntry(newTag)
        appliedFilterTags.add(
            0, filterTagFactory.createSizeTag(
                parentGroup + ": " + parent + " " + newTag.label,
                newTag.value.orEmpty(),
                parentGroup,
                parent
            )
        )
        categoryPageViewModel.applyFilterQueryParam(
            FilterQueryParam(
                QueryParamBuilder.buildSize(parentGroup, newTag.value.orEmpty(), isBloomReach()),
                newTag.value.orEmpty()
            )
        ).observe(viewLifecycleOwner) {
        }
    }

    /**
     * Adds a color tag at the front and applies a color query param. Earlier color tags are kept,
     * so several colors can be applied together.
     */
    fun onColorSelected(
        newTag: FilterEntryModel,
    ) {
        filterTagViewModel.setLastSelectedEntry(newTag)
        appliedFilterTags.add(
            0, filterTagFactory.createColorTag(
                newTag.label.orEmpty(),
                newTag.value.orEmpty()
            )
        )

        categoryPageViewModel.applyFilterQueryParam(
            FilterQueryParam(
                QueryParamBuilder.build(FilterKey.COLOR.id(), newTag.value.orEmpty()),
                newTag.value.orEmpty()
            )
        ).observe(viewLifecycleOwner) {
        }
    }

    /**
     * For single-select facets, tags whose value equals the entry's queryName are dropped first;
     * then the new tag goes to the front. The view model applies the entry with the given selector
     * type.
     */
    fun onFlexFacetSelected(
        newTag: FilterEntryModel,
        selectorType: SelectorType,
    ) {
        filterTagViewModel.setLastSelectedEntry(newTag)
        if (selectorType == SelectorType.SINGLE) {
            appliedFilterTags.removeIf { nestedTag ->
                nestedTag.value == newTag.queryName.orEmpty()
            }
        }
        appliedFilterTags.add(
            0, filterTagFactory.createFlexFacetTag(
                newTag.label.orEmpty(),
                newTag.value.orEmpty(),
                queryName = newTag.queryName.orEmpty()
            )
        )

        categoryPageViewModel.selectFilterEntry(newTag, selectorType).observe(viewLifecycleOwner) {
        }
    }

    /**
     * Follows the same rule as onFlexFacetSelected but builds a category tag, which is created
     * without a query name.
     */
    fun onCategorySelected(
        newTag: FilterEntryModel,
        selectorType: SelectorType,
    ) {
        filterTagViewModel.setLastSelectedEntry(newTag)
        if (selectorType == SelectorType.SINGLE) {
            appliedFilterTags.removeIf { nestedTag ->
                nestedTag.value == newTag.queryName.orEmpty()
            }
        }
        appliedFilterTags.add(
            0, filterTagFactory.createCategoryTag(
                newTag.label.orEmpty(),
                newTag.value.orEmpty()
            )
        )

        categoryPageViewModel.selectFilterEntry(newTag, selectorType).observe(viewLifecycleOwner) {
        }
    }

    /**
     * The caller supplies the match test, based on a tag's value, key, parent and group. Only the
     * first matching applied tag is removed and handed to the view model, and no match does
     * nothing.
     */
    fun removeFilterEntry(
        newTag: FilterEntryModel,
        areTagsEqual: (
            value: String?,
            filterKey: FilterKey?,
            parent: String?,
            parentGroup: String?,
        ) -> Boolean,
    ) {
        filterTagViewModel.setLastSelectedEntry(newTag)
        val filterTagIndex =
            appliedFilterTags.indexOfFirst { currentTag ->
                areTagsEqual(
                    currentTag.value,
                    currentTag.key,
                    currentTag.parent,
                    currentTag.parentGroup
                )
            }

        if (filterTagIndex > -1) {
            appliedFilterTags.removeAt(filterTagIndex)
                .let { tag ->
                    categoryPageViewModel.removeFilterTag(tag, isBloomReach()).observe(viewLifecycleOwner) {
                    }
                }
        }
    }

    /**
     * Keeps one price tag. An existing one is updated in place after its old query param is
     * removed; otherwise a new tag goes to the front. Every param that contains the price id is
     * then dropped and the new one applied, so 10 and 50 end as one price param built from
     * formatPriceValue(10, 50).
     */
    fun onPriceSelected(
        minPrice: Int,
        maxPrice: Int,
    ) {
        // Records a marker entry built from a fixed value, because a price choice has no model
        // entry of its own.
        filterTagViewModel.setLastSelectedEntry(FilterEntryModel("PRICE_SELECTED", null, 0, null))

        val priceTagIndex =
            appliedFilterTags.indexOfFirst { currentTag ->
                currentTag.key == FilterKey.PRICE
            }

        val priceRange = filterTagFactory.formatPriceRange(minPrice, maxPrice)
        val priceChosenValue = filterTagFactory.formatPriceValue(minPrice, maxPrice)

        if (priceTagIndex != -1) {
            val filterQueryParams = categoryPageViewModel.getFilterQueryParams()
            // Must run before updateTagAt, because the param is matched against the tag's old
            // value.
            filterQueryParams.remove(
                filterQueryParams.firstOrNull { nestedFilterQueryParam ->
                    nestedFilterQueryParam.param ==
                            QueryParamBuilder.build(
                                FilterKey.PRICE.id(),
                                appliedFilterTags[priceTagIndex].value
                            )
                }
            )

            updateTagAt(
                priceTagIndex,
                priceRange,
                priceChosenValue
            )
        } else {
            appliedFilterTags.add(
                0, filterTagFactory.createPriceTag(
                    priceRange,
                    priceChosenValue
                )
            )
        }
        // Also removes any remaining price params, including ones that did not match the old tag
        // value.
        categoryPageViewModel.getFilterQueryParams().removeIf { nestedFilterQueryParam ->
            isPriceQueryParam(nestedFilterQueryParam)
        }

        categoryPageViewModel.applyFilterQueryParam(
            FilterQueryParam(
                QueryParamBuilder.build(FilterKey.PRICE.id(), priceChosenValue),
                priceChosenValue
            )
        ).observe(viewLifecycleOwner) {
        }
    }

    /**
     * Adds query params again for applied price, flex-facet, size and color tags when no param
     * with that label exists; other keys are skipped. Products are refreshed in every case, even
     * with no tags.
     */
    private fun restoreFilterQueryParams() {
        if (appliedFilterTags.isNotEmpty()) {
            appliedFilterTags.forEach { currentFilter ->

                val filterParam =
                    when (currentFilter.key) {
                        FilterKey.PRICE -> {
                            QueryParamBuilder.build(FilterKey.PRICE.id(), currentFilter.value)
                        }
                        FilterKey.FLEX_FACETS -> {
                            QueryParamBuilder.build(currentFilter.queryName.toString(), currentFilter.value)
                        }
                        FilterKey.SIZE -> {
                            QueryParamBuilder.buildSize(
                                currentFilter.parentGroup.orEmpty(),
                                currentFilter.value,
                                isBloomReach()
                            )
                        }
                        FilterKey.COLOR -> {
                            QueryParamBuilder.build(FilterKey.COLOR.id(), currentFilter.value)
                        }
                        else -> null
                    }

                if (filterParam != null) {
                    if (categoryPageViewModel.getFilterQueryParams().none { nestedFilterQueryParam ->
                            nestedFilterQueryParam.filterLabel == currentFilter.value
                        }) {
                        categoryPageViewModel.addFilterQueryParam(
                            FilterQueryParam(filterParam, currentFilter.value)
                        )
                    }
                }
            }
        }
        lifecycleScope.launch {
            categoryPageViewModel.refreshProducts()
        }
    }

    /**
     * A missing store id is sent as 0, the same value used when the store is unavailable.
     */
    private fun openStoreSelection(storeId: Int?) {
        val directions = FilterBottomFragmentDirections.actionToStoreSelection(
            storeId = storeId ?: 0
        )

        findNavController().navigate(directions)

        categoryPageViewModel.trackStoreSelection()
    }

    /**
     * The caller maps the applied list to the tags to clear, and the view model clears those.
     */
    fun clearFilterTags(getClearedFilterTags: (LinkedList<HorizontalFilterTag>) -> LinkedList<HorizontalFilterTag>) {
        categoryPageViewModel.clearFilterTags(
            getClearedFilterTags(appliedFilterTags),
            isBloomReach()
        ).observe(viewLifecycleOwner) {
        }
    }

    /**
     * Clears every filter. Open sub-filters are told about each tag before the list is emptied,
     * because notifyTagsRemoved reads it. Department state is reset through the view model and
     * ProductListFragment, products are refreshed, and the sold-out switch is turned on. If the
     * switch was off, its listener also sends the sold-out param.
     */
    private fun clearAllFilters() {
        notifyTagsRemoved()
        appliedFilterTags.clear()
        // Department reset is off while clearFilters runs and switched on right after it.
        categoryPageViewModel.setShouldResetDepartment(false)
        categoryPageViewModel.clearFilters()
        filtersCleared = true
        categoryPageViewModel.setSelectedDepartmentTag(null)
        categoryPageViewModel.setShouldResetDepartment(true)
        ProductListFragment.setSelectedDepartment(null)
        ProductListFragment.setDepartmentSelected(false)
        categoryPageViewModel.setDepartmentUpdated(true)
        updateTitle()
        lifecycleScope.launch {
            categoryPageViewModel.refreshProducts()
        }
        binding.h.b.isChecked = true
        categoryPageViewModel.setIncludeSoldOut(true)
    }

    private fun notifyTagsRemoved() {
        appliedFilterTags.forEach { currentTag ->
            removeTagFromFilterFragment(currentTag)
        }
    }

    /**
     * Edits the tag in place, so every list that holds the same object sees the new label and
     * value.
     */
    private fun updateTagAt(
        priceTagIndex: Int,
        valueOnPriceList: String,
        chosenValue: String,
    ) {
        appliedFilterTags[priceTagIndex].label = valueOnPriceList
        appliedFilterTags[priceTagIndex].value = chosenValue
    }

    /**
     * True only when both the navigation args flag and the view model's switch are on.
     */
    private fun isBloomReach() =
        filterArgs.isBloomReachSource && categoryPageViewModel.isBloomReachEnabled()

    /**
     * Tracking calls are forwarded unchanged to the delegate.
     */
    override fun trackCartData(
        beltatoManager: BeltatoManager?,
        cartData: List<CartItem>,
        reviewList: List<ReviewSnippetResult>?,
    ) {
        beltatoDelegate.trackCartData(beltatoManager, cartData, reviewList)
    }

    override fun trackPageView(
        context: Context,
        currentScreenName: String,
        page: BeltatoPageType,
        path: String,
        sliderMargin: SliderMargins?,
        scrollableView: ScrollableView?,
        restrictionState: BeltatoRestrictionState,
    ) {
        beltatoDelegate.trackPageView(
            context,
            currentScreenName,
            page,
            path,
            sliderMargin,
            scrollableView,
            restrictionState
        )
    }

    /**
     * Tells the sub-filter registered for the tag's key to unselect the tag. Price, sort and
     * department tags reach no sub-filter here, and a cleared or collected reference does nothing.
     */
    @Suppress("UNCHECKED_CAST")
    private fun removeTagFromFilterFragment(tag: HorizontalFilterTag) {
        when (tag.key) {
            FilterKey.FLEX_FACETS -> {
                (filterFragmentMap[FilterKey.FLEX_FACETS] as? WeakReference<FilterSelectorBottomFragment>)
                    ?.get()?.onFilterTagRemoved(tag)
            }
            FilterKey.CATEGORY -> {
                (filterFragmentMap[FilterKey.CATEGORY] as? WeakReference<FilterSelectorBottomFragment>)
                    ?.get()?.onFilterTagRemoved(tag)
            }
            FilterKey.REVIEWSCORE -> {
                (filterFragmentMap[FilterKey.REVIEWSCORE] as? WeakReference<FilterReviewScoreFragment>)
                    ?.get()?.onFilterTagRemoved(tag)
            }
            FilterKey.SIZE -> {
                (filterFragmentMap[FilterKey.SIZE] as? WeakReference<FilterSizeBottomFragment>)
                    ?.get()?.onFilterTagRemoved(tag)
            }
            FilterKey.COLOR -> {
                (filterFragmentMap[FilterKey.COLOR] as? WeakReference<FilterColorBottomFragment>)
                    ?.get()?.onFilterTagRemoved(tag)
            }
            else -> {}
        }
    }

    /**
     * position is the chip's index in the adapter list. The tag is removed from the applied tags by
     * its own index there, and nothing is removed when it is absent, e.g. after a department
     * removal has emptied the list.
     */
    private fun onFilterTagRemoved(position: Int, filterTag: HorizontalFilterTag) {
        // The last selected entry is reset before any other step.
        filterTagViewModel.setLastSelectedEntry(null)
        removeTagFromFilterFragment(filterTag)
        when (filterTag.key) {
            // Removing the department resets every department flag, stashes the tag for
            // mergeFilterTags and reloads the filters. The applied tags are cleared, so the
            // removal below finds nothing.
            FilterKey.DEPARTMENT -> {
                categoryPageViewModel.setSelectedDepartmentTag(null)
                filterViewModel.setDepartmentTag(filterTag)
                categoryPageViewModel.setShouldResetDepartment(true)
                ProductListFragment.setDepartmentSelected(false)
                ProductListFragment.setSelectedDepartment(null)
                categoryPageViewModel.setDepartmentUpdated(true)
                categoryPageViewModel.removeDepartmentFilter()
                categoryPageViewModel.reloadFilters().observe(viewLifecycleOwner) {
                }
                appliedFilterTags.clear()
            }
            FilterKey.PRICE -> {
                categoryPageViewModel.removePriceFilter()
                categoryPageViewModel.removeFilterTag(filterTag, isBloomReach()).observe(viewLifecycleOwner) {
                }
            }
            FilterKey.SORTBY -> {
                categoryPageViewModel.resetSortOption().observe(viewLifecycleOwner) {
                }
            }
            else -> {
                categoryPageViewModel.removeFilterTag(filterTag, isBloomReach()).observe(viewLifecycleOwner) {
                }
            }
        }
        // A negative position also skips the removal, even when the tag is in the list.
        val tagIndex = appliedFilterTags.indexOf(filterTag)
        if (position >= 0 && tagIndex >= 0) {
            appliedFilterTags.removeAt(tagIndex)
        }
        // Only a sort removal resubmits the list, notifies the removed position and refreshes the
        // title here.
        if (filterTag.key == FilterKey.SORTBY) {
            filterTagsAdapter.submitList(appliedFilterTags)
            filterTagsAdapter.notifyItemRemoved(position)
            updateTitle()
        }
    }

    /**
     * Adds margin_all_5 as horizontal spacing between chips. It runs once per view from
     * onViewCreated, so the decoration is not stacked.
     */
    private fun setUpFilterTagsRecycler() {
        binding.l.addItemDecoration(
            SpaceDecorator(horizontalSpace = resources.getDimension(R.dimen.margin_all_5).toInt())
        )
        binding.l.adapter = filterTagsAdapter
    }

    /**
     * Rebuilds the toolbar title with a count of visible tags, plus one when pickup is active on a
     * category page. With no tags and no active pickup it shows the plain filters string.
     * Otherwise the current title keeps its non-count words, so "Color" with 3 tags and pickup on
     * gives "Color (4)". resetTitle forces the filters string with the count.
     */
    private fun updateTitle(
        resetTitle: Boolean = false,
    ) {
        val isPickupSelected = categoryPageViewModel.isPickupSelected()
        val pickupCount =
            if (isPickupSelected && !productListArgs.isSearchResult) 1 else 0

        val filtersElements = visibleTagCount()

        binding.r.setTextRightEnabled(filtersElements > 0)

        // Words flagged by isCountLabel are dropped and the rest are rejoined with single spaces;
        // dropLast removes the trailing space.
        val titleWords = binding.r.toolbarTitle.split(" ").toMutableList()

        var composedTitle = ""
        for (word in titleWords) {
            if (!word.isCountLabel()) {
                composedTitle = composedTitle + word + " "
            }
        }
        val trimmedTitle = composedTitle.dropLast(1)

        // On search results pickup never counts: pickupCount is 0 and this first branch ignores
        // it.
        binding.r.setToolbarTitle(
            if (filtersElements < 1 && (!categoryPageViewModel.isPickupSelected() || productListArgs.isSearchResult)) {
                getString(R.string.filters)
            } else if (!resetTitle && trimmedTitle.isNotEmpty()) {
                "$trimmedTitle (${filtersElements + pickupCount})"
            } else {
                getString(R.string.filters) + " (" + (filtersElements + pickupCount) + ")"
            }
        )

        // Brand styling is reapplied after every title change.
        if (BrandConfig.getDefault().getBrand() == Brand.BananaRepublic) {
            binding.r.applyBananaRepublicStyle()
        }
        if (BrandConfig.getDefault().getBrand() == Brand.GAP) {
            binding.r.setTextRightColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.black_color
                )
            )
            binding.r.applyGapStyle()
        }

        if (BrandConfig.getDefault().getBrand() == Brand.Athleta) {
            binding.r.applyAthletaStyle()
        }
    }

    /**
     * Registered on the activity dispatcher for the view lifecycle, so it goes away with the view.
     * On the main list, back undoes the session; on a sub-filter, it returns to the main list.
     */
    private fun setUpBackPressed() {
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    if ("FirstFragment" == currentBackStackName()) {
                        restoreInitialState()
                    } else {
                        returnToMainFilters()
                    }
                }
            }
        )
    }

    /**
     * view.parent must carry a BottomSheetBehavior, or from() throws. The sheet opens fully, and
     * its peek height matches bottomSheetHeight.
     */
    private fun expandBottomSheet(view: View) {
        val bottomSheetBehavior = BottomSheetBehavior.from(view.parent as View)

        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        bottomSheetBehavior.peekHeight = bottomSheetHeight()
    }

    /**
     * Styles the toolbar, tints the close icon with the brand color, sets the close label and the
     * Clear all text, registers this fragment as listener and sets the first title. If the toolbar
     * context or the close drawable is null, it returns early and none of the later steps run.
     */
    private fun setUpToolbar() {
        val toolbar = binding.r
        toolbar.setShadowVisible(true)
        val currentContext = toolbar.context ?: return

        toolbar.background = ContextCompat.getDrawable(
            currentContext,
            R.drawable.bg_br_new_cream_round_top_corners
        )

        val image = AppCompatResources.getDrawable(toolbar.context, R.drawable.ic_close_filters)

        if (BrandConfig.getDefault().getBrand() == Brand.BananaRepublic) {
            if (image == null) {
                return
            }
            DrawableCompat.setTint(
                DrawableCompat.wrap(image),
                ContextCompat.getColor(
                    toolbar.context,
                    R.color.banana_republic_dark_primary_color
                )
            )
        } else {
            if (image == null) {
                return
            }
            DrawableCompat.setTint(
                DrawableCompat.wrap(image),
                ContextCompat.getColor(toolbar.context, primaryColorRes)
            )
        }

        toolbar.setDrawableLeft(image)
        toolbar.setDrawableLeftAccessibilityText(getString(R.string.text_accessibility_close))
        toolbar.setTextRight(getString(R.string.clear_all_capitalized).toCase(CaseStyle.SENTENCE))
        toolbar.setListener(this)
        updateTitle()
    }

    /**
     * On a sub-filter whose right text is not Clear all, only that sub-filter is cleared, through
     * its weak reference keyed by the fragment id set in onFilterRowClicked. Unknown ids clear the
     * flex-facet one. On the main list, or when the text is Clear all, every filter is cleared.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onRightTextClicked(fragmentId: String?) {
        if (currentBackStackName() != "FirstFragment") {
            if (binding.r.getTextRight() !=
                getString(R.string.clear_all_capitalized).toCase(CaseStyle.SENTENCE)
            ) {
                when (fragmentId) {
                    FilterKey.FLEX_FACETS.id() -> {
                        (filterFragmentMap[FilterKey.FLEX_FACETS] as WeakReference<FilterSelectorBottomFragment>)
                            .get()?.clearSelection(FilterKey.FLEX_FACETS)
                    }
                    FilterKey.CATEGORY.id() -> {
                        (filterFragmentMap[FilterKey.CATEGORY] as WeakReference<FilterSelectorBottomFragment>)
                            .get()?.clearSelection(FilterKey.CATEGORY)
                    }
                    FilterKey.REVIEWSCORE.id() -> {
                        (filterFragmentMap[FilterKey.REVIEWSCORE] as WeakReference<FilterReviewScoreFragment>)
                            .get()?.clearSelection()
                    }
                    FilterKey.SIZE.id() -> {
                        (filterFragmentMap[FilterKey.SIZE] as WeakReference<FilterSizeBottomFragment>)
                            .get()?.clearSelection()
                    }
                    FilterKey.COLOR.id() -> {
                        (filterFragmentMap[FilterKey.COLOR] as WeakReference<FilterColorBottomFragment>)
                            .get()?.clearSelection()
                    }
                    FilterKey.PRICE.id() -> {
                        (filterFragmentMap[FilterKey.PRICE] as WeakReference<FilterPriceDarkFragment>)
                            .get()?.clearSelection()
                    }
                    FilterKey.SORTBY.id() -> {
                        (filterFragmentMap[FilterKey.SORTBY] as WeakReference<FilterSortByFragment>)
                            .get()?.clearSelection()
                    }
                    else -> {
                        (filterFragmentMap[FilterKey.FLEX_FACETS] as WeakReference<FilterSelectorBottomFragment>)
                            .get()?.clearSelection(FilterKey.FLEX_FACETS)
                    }
                }
                return
            }
        }
        clearAllFilters()
    }

    /**
     * Replaces the container content and adds an unnamed back-stack entry, so currentBackStackName
     * returns null while the sub-filter is on top.
     */
    private fun openSubFilter(fragment: Fragment) {
        childFragmentManager
            .commit {
                setReorderingAllowed(true)
                addToBackStack(null)
                replace(
                    binding.e.id,
                    fragment
                )
            }
    }

    /**
     * Hides the department views once a department is chosen in the models or in the applied tags.
     * Otherwise showDepartments builds them, and it does nothing when the list is null or empty.
     */
    private fun setUpDepartments(filterModelList: ArrayList<FilterModel>) {
        val departmentsEntries =
            filterModelList.find { currentFilterModel ->
                currentFilterModel.id == FilterKey.DEPARTMENT.id()
            }?.entries

        val departmentIsSelected =
            departmentsEntries?.any { entry ->
                entry.isSelected
            } == true

        if (departmentIsSelected || appliedFilterTags.any { tag ->
                tag.key == FilterKey.DEPARTMENT
            }) {
            binding.q.hide()
            binding.k.hide()
            binding.m.hide()
        } else {
            showDepartments(departmentsEntries)
        }
    }

    /**
     * Stores the choice and updates the sold-out query param to "true" or "false".
     */
    private fun onSoldOutToggled(includeSoldOut: Boolean) {
        categoryPageViewModel.setIncludeSoldOut(includeSoldOut)
        categoryPageViewModel.updateFilterQueryParam(
            FilterQueryParam(
                QueryParamBuilder.build("wantsSoldOut", includeSoldOut.toString()),
                includeSoldOut.toString()
            )
        ).observe(viewLifecycleOwner) {
        }
    }

    /**
     * Styles the sold-out row binding.h and tints its switch track. The row is shown only when the
     * view model offers the filter. The switch is set before the listener is attached, so on the
     * first call the initial state sends no update. onLeftIconClicked calls this again.
     */
    private fun setUpSoldOutFilter() {
        val soldOutRowBinding = binding.h
        val percentageOffStyleByBrand = BrandConfig.getDefault().getBrand().percentageOffStyleByBrand
        soldOutRowBinding.c.setTextAppearance(percentageOffStyleByBrand)
        soldOutRowBinding.b.trackDrawable.setColorFilter(
            ContextCompat.getColor(
                requireContext(),
                soldOutTrackColorRes
            ), PorterDuff.Mode.SRC_IN
        )

        if (categoryPageViewModel.isSoldOutFilterAvailable()) {
            soldOutRowBinding.root.show()
        } else {
            soldOutRowBinding.root.hide()
        }

        soldOutRowBinding.b.isChecked = categoryPageViewModel.isIncludeSoldOut()
        soldOutRowBinding.b.setOnCheckedChangeListener { _, isChecked ->
            onSoldOutToggled(isChecked)
        }
    }

    /**
     * Drops the sort tag and rebuilds the sheet from the kept filter list, so the merge rebuilds
     * tags with the current sort option. It then asks the view model to apply the sort.
     */
    fun onSortOptionSelected(sortBy: SortOption) {
        appliedFilterTags.removeIf { nestedTag ->
            nestedTag.key == FilterKey.SORTBY
        }
        onFiltersLoaded(allFilters)
        categoryPageViewModel.applySortOption().observe(viewLifecycleOwner) {
        }
    }

    /**
     * Builds tags from the models and the current sort option and merges them into the applied
     * list. Non-price tags are added at the front unless a tag with the same value exists, each
     * with a query param unless one already carries that value. A stashed department tag then
     * triggers the removal step below.
     */
    private fun mergeFilterTags(
        filterModelList: ArrayList<FilterModel>,
        isBloomReach: Boolean,
    ) {
        val internalTags = filterTagFactory.buildFilterTags(
            filterModelList,
            categoryPageViewModel.getSelectedSortOption().value
        )

        if (internalTags.isNotEmpty()) {
            internalTags.forEach { filterTag ->
                // Only one price tag is kept: an incoming price tag updates the applied one
                if (appliedFilterTags.hasPriceTag(filterTag)) {
                    val indexOfPriceTag = appliedFilterTags.indexOfFirst { matchingTag ->
                        matchingTag.key == FilterKey.PRICE
                    }

                    if (indexOfPriceTag != -1) {
                        updateTagAt(
                            indexOfPriceTag,
                            filterTag.label,
                            filterTag.value
                        )
                    }
                } else {
                    if (!appliedFilterTags.containsTagValue(filterTag)) {
                        appliedFilterTags.add(0, filterTag)

                        val filterParam = filterTag.key.getParam(filterTag, isBloomReach)

                        val isAlreadyOnRequestParams =
                            categoryPageViewModel.getFilterQueryParams().any { nestedFilterQueryParam ->
                                nestedFilterQueryParam.filterLabel == filterTag.value
                            }

                        if (!isAlreadyOnRequestParams) {
                            categoryPageViewModel.addFilterQueryParam(
                                FilterQueryParam(filterParam, filterTag.value)
                            )
                        }
                    }
                }
            }
        }

        val departmentTag = filterViewModel.getDepartmentTag()

        // Runs after a department removal, once the reloaded tags are no more than the applied
        // ones. The tags the reload lost, plus the department tag, are stashed for undo: applied
        // [Blue, Red] and reloaded [Blue] stash [Red, department]. The sheet returns to the main
        // list and shows the snackbar when the chip list had more than one item. The applied tags
        // and the stash are then cleared.
        if (departmentTag != null && internalTags.size <= appliedFilterTags.size) {
            removedFilterTags().addAll((appliedFilterTags - internalTags) + departmentTag)

            if (currentBackStackName() != "FirstFragment") {
                returnToMainFilters()
            }

            if (filterTagsAdapter.itemCount > 1) showRemovedFiltersSnackbar()

            appliedFilterTags.clear()

            filterViewModel.setDepartmentTag(null)
        }
    }

    /**
     * Name of the top child entry: "FirstFragment" for the main list, and null for sub-filters
     * pushed by openSubFilter.
     */
    private fun currentBackStackName(): String? {
        val lastIndex = childFragmentManager.backStackEntryCount - 1
        return if (lastIndex >= 0) {
            childFragmentManager.getBackStackEntryAt(lastIndex).name
        } else {
            childFragmentManager.getBackStackEntryAt(0).name
        }
    }

    /**
     * Fills the pickup row from the store: pickup type labels and the store name, or the
     * choose-a-store text, both title-cased. The switch state comes from the view model and is
     * also stored in resetPending. The method does nothing unless pickup is available and either
     * the new filter design is on or the brand is not the excluded one.
     */
    private fun showPickupHeader(store: Store?) {
        if (categoryPageViewModel.isPickupAvailable() &&
            (config.isNewFiltersEnabled() || BrandConfig.getDefault().getBrand() != Brand.OldNavy)
        ) {
            val pickupTypes =
                store?.pickupTypes ?: emptyList()

            val labels =
                formatPickupTypes(
                    pickupTypes,
                    requireContext()
                )

            val storeName =
                store?.storeName ?: getString(R.string.text_cpd_choose_a_store)

            val isCheckedState =
                categoryPageViewModel.isPickupSelected().also {
                    resetPending = it
                }

            binding.g.let { pickupItemShopperBinding ->
                pickupItemShopperBinding.d.text = labels.toCase(CaseStyle.TITLE)

                pickupItemShopperBinding.e.text = storeName.toCase(CaseStyle.TITLE)

                if (BrandConfig.getDefault().getBrand() == Brand.BananaRepublic) {
                    pickupItemShopperBinding.d.setTextColor(
                        resources.getColor(
                            R.color.banana_republic_dark_primary_color,
                            null
                        )
                    )
                    pickupItemShopperBinding.e.setTextColor(
                        resources.getColor(
                            R.color.banana_republic_dark_primary_color,
                            null
                        )
                    )
                }

                // Set before updatePickupAccessibility, which reads the switch state. On the first
                // call no listener is attached yet, so this does not count as a change.
                pickupItemShopperBinding.b.isChecked = isCheckedState

                updatePickupAccessibility()

                // Tapping the store area opens store selection with the current store id, or with
                // 0 when there is no store.
                pickupItemShopperBinding.c.setThrottledClickListener {
                    openStoreSelection(store?.id)
                }

                // A toggle flags the pickup change for tracking on apply, adds back params for
                // tags not shown as chips, switches the pickup filter on or off and refreshes the
                // title.
                pickupItemShopperBinding.b.setOnCheckedChangeListener { _, isChecked ->
                    categoryPageViewModel.setPickupFilterChanged(true)

                    appliedFilterTags.forEach { selectedFilterTag ->
                        val isAlreadyShown =
                            filterTagsAdapter.currentList.any { currentTag ->
                                currentTag.value == selectedFilterTag.value
                            }

                        // Tags not shown in the list still need their query params for the new request
                        if (!isAlreadyShown &&
                            categoryPageViewModel.getFilterQueryParams().none { nestedFilterQueryParam ->
                                nestedFilterQueryParam.filterLabel == selectedFilterTag.value
                            }
                        ) {
                            categoryPageViewModel.getFilterQueryParams().add(
                                FilterQueryParam(
                                    selectedFilterTag.key.getParam(selectedFilterTag, false),
                                    selectedFilterTag.value
                                )
                            )
                        }
                    }

                    if (isChecked) {
                        categoryPageViewModel.enablePickupFilter()
                    } else {
                        categoryPageViewModel.disablePickupFilter()
                    }

                    updateTitle(false)
                }

                updatePickupVisibility()
            }
        }
    }

    /**
     * Builds the descriptions for the pickup switch and the store area from the switch state and
     * the store text. With pickup off, a store text equal to the choose-a-store string selects the
     * no-store wording.
     */
    private fun updatePickupAccessibility() {
        val storeName = binding.g.e.text

        val switchDescription: String
        val actionLabel: String
        val containerDescription: String

        if (binding.g.b.isChecked) {
            switchDescription = getString(R.string.text_cdp_accessibility_pickup_switch_enabled)
            actionLabel = getString(R.string.text_cdp_accessibility_pickup_select_store)
            containerDescription = String.format(
                getString(R.string.text_cdp_accessibility_pickup_enabled_with_store),
                storeName
            )
        } else {
            switchDescription = getString(R.string.text_cdp_accessibility_pickup_switch_disabled)
            if (storeName == getString(R.string.text_cpd_choose_a_store)) {
                actionLabel = getString(R.string.text_cdp_accessibility_pickup_choose_store)
                containerDescription = getString(R.string.text_cdp_accessibility_pickup_disabled_without_store)
            } else {
                actionLabel = getString(R.string.text_cdp_accessibility_pickup_change_store)
                containerDescription = String.format(
                    getString(R.string.text_cdp_accessibility_pickup_disabled_with_store),
                    storeName
                )
            }
        }

        binding.g.let {
            it.b.contentDescription = switchDescription
            it.c.contentDescription = containerDescription
        }

        binding.g.c.setAccessibilityClickLabel(actionLabel)
    }

    /**
     * Ignores null. A non-zero total shows the plural count text with the brand text color and
     * enables the button; 12 selects the plural form for 12 and fills in 12. Zero shows the
     * no-items text and disables the button.
     */
    private fun updateApplyButton(totalResults: Int?) {
        totalResults?.let {
            with(binding.c) {
                if (totalResults != 0) {
                    text = resources.getQuantityString(
                        R.plurals.text_cdp_show_item_count,
                        totalResults,
                        totalResults
                    )
                    when (BrandConfig.getDefault().getBrand()) {
                        Brand.Athleta -> {
                            setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                        }
                        Brand.OldNavy -> {
                            setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                        }
                        Brand.BananaRepublic -> {
                            setTextColor(
                                ContextCompat.getColor(
                                    requireContext(),
                                    R.color.banana_republic_dark_background_color
                                )
                            )
                        }
                        else -> {}
                    }
                    setTextAppearance(R.style.TextAppearance_Filter_ApplyFilterButton)
                    binding.c.isEnabled = true
                    contentDescription = getString(
                        R.string.text_accessibility_showing_total_filtered_items,
                        text
                    )
                } else {
                    text = getString(R.string.text_filter_no_items)

                    if (BrandConfig.getDefault().getBrand() == Brand.GAP)
                        setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                    else
                        setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.attention_color
                            )
                        )

                    binding.c.isEnabled = false
                    contentDescription = text
                }
            }
        }
    }

    /**
     * A click tracks, applies and closes, then resets the filter session.
     */
    private fun setUpApplyButton() {
        binding.c.setThrottledClickListener {
            categoryPageViewModel.trackApplyFilters()
            applyFilters()
            categoryPageViewModel.resetFilterSession()
        }
    }

    /**
     * Resets the title to the filters string with the count and the right text to Clear all. It
     * shows the department views only when no department is selected and entries exist, shows the
     * tag views and pops the sub-filter.
     */
    private fun returnToMainFilters() {
        updateTitle(true)
        binding.r.setTextRight(getString(R.string.clear_all_capitalized).toCase(CaseStyle.SENTENCE))

        if (categoryPageViewModel.getSelectedDepartmentTag() == null && departmentEntries.isNotEmpty()) {
            binding.q.show()
            binding.k.show()
            binding.m.show()
        }
        binding.l.show()
        binding.n.show()

        childFragmentManager.popBackStack()
    }

    companion object {
        /**
         * Held in the companion object, so one list is shared by every instance of this fragment
         * and outlives each sheet. The sheet, the sub-filter callbacks and the cancel paths all
         * edit it in place.
         */
        val appliedFilterTags: LinkedList<HorizontalFilterTag> by lazy { LinkedList<HorizontalFilterTag>() }
    }
}
