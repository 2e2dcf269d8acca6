/*
 * Runs a full-height bottom-sheet filter panel. A first page listing filter categories sits in a
 * child container, and picking a category replaces it with that category's page on the child back
 * stack. Each list of filter models from the activity-scoped view model is split into a
 * key-to-entries map, published to a fragment-scoped options view model, counted per key and
 * turned into tags. Selections come back through the public select callbacks, which edit the local
 * tag list and request narrowed results. Apply commits the tags and dismisses. The first page must
 * be added before filter data is handled, because building the map reaches that page through the
 * container.
 */
package com.valvirex.velmedex.presentation.home.shop.filter

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.valvirex.common.ui.toolbar.ToolbarSingleTitle
import app.core.util.LocaleProvider
import app.core.util.resolveAttributeResourceId
import com.valvirex.velmedex.common.extensions.setClickActionLabel
import app.core.util.makeInvisible
import app.core.util.setDebounceClickListener
import app.core.util.makeVisible
import com.valvirex.velmedex.common.extensions.setupDialogWindow
import app.core.util.toTitleCase
import com.valvirex.velmedex.databinding.FragmentBottomFilterBinding
import com.valvirex.velmedex.domain.home.shared.account.store.model.Store
import com.valvirex.velmedex.domain.home.shop.featured.model.FeatureStatus
import com.valvirex.velmedex.framework.home.shop.departments.cdp.model.FilterEntryModel
import com.valvirex.velmedex.framework.home.shop.departments.cdp.model.FilterModel
import com.valvirex.mobile.gap.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import resiliency.ErrorHandler
import errorhandling.ErrorHandlingView
import errorhandling.ErrorTriggerHandler
import resiliency.ErrorTriggerSource
import featurestatus.FilterHostViewModel
import filtercolor.FilterColorFragment
import filtercolor.FilterColorTagClearer
import app.filters.DepartmentTagAdapter
import filtermain.FilterBottomFragmentDirections
import filtermain.FilterCountListener
import filtermain.FilterKeysView
import filtermain.FilterOptionsViewModel
import filtermain.FilterPageListener
import filtermain.FilterSelectionViewModel
import filtermain.FilterTag
import filtermain.MainFiltersFragment
import filterprice.FilterPriceFragment
import filterquery.FilterQueryBuilder
import filtersize.FilterSizeFragment
import filterstate.FilterBottomFragmentArgs
import filterstate.FilterBottomViewModel
import filterstate.FilterTagMapper
import filterstyle.FilterStyleFragment
import filterstyle.FilterStyleTagClearer
import kotlinx.coroutines.launch
import dalvorix.PageType
import dalvorix.PageTypeProvider
import pickupformat.PickupTypeFormatter
import java.util.EnumMap
import java.util.LinkedList
import java.util.Locale

/**
 * Child pages get this fragment in their constructors and call back into it. The toolbar reports
 * close, back and clear clicks through the toolbar listener, and the first page reports category
 * choices through the page listener.
 */
class FilterBottomFragment :
    BottomSheetDialogFragment(),
    PageTypeProvider,
    ErrorHandlingView,
    FilterCountListener,
    ToolbarSingleTitle.ToolbarListener,
    FilterPageListener {
    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var _binding: FragmentBottomFilterBinding
    /**
     * Receives the loading and error callbacks below and the observers registered by
     * observeErrors.
     */
    private val errorHandler = ErrorTriggerHandler()
    private val pageType = PageType.Shop.Filter
    /**
     * Read only by isPickupValid.
     */
    private val navArgs: FilterBottomFragmentArgs by navArgs()

    private val tagMapper: FilterTagMapper by lazy { FilterTagMapper() }
    /**
     * Holds the latest page instance created for each key in onFilterPageSelected. A key stays
     * absent until its page has been opened once, which is why clearTagFromFilter uses safe casts.
     */
    private val filterFragmentMap: EnumMap<FilterKey, Fragment> by lazy {
        EnumMap<FilterKey, Fragment>(FilterKey::class.java)
    }
    /**
     * Snapshot of the view model's selected tag taken at the end of observeViewModels; every back
     * press writes it back before navigating.
     */
    private var filterTagToRemove: FilterTag? = null

    /**
     * Working set of tags for this sheet, seeded in observeViewModels and committed on apply.
     * applyTagsFromFilters inserts at index 0, so newly reported tags come first.
     */
    private val tagList: LinkedList<FilterTag> by lazy { LinkedList<FilterTag>() }
    /**
     * Ordered ids of categories that currently have entries. buildFilterMap rebuilds it on every
     * filter list and hands it to the first page.
     */
    private val filterStack: MutableList<String> = mutableListOf()

    /**
     * Activity-scoped, so this state outlives the sheet and is shared with any other fragment of
     * the same activity.
     */
    private val filterViewModel: FilterBottomViewModel by activityViewModels()
    private val hostViewModel: FilterHostViewModel by activityViewModels()
    var selectedRange: Pair<String, String> = Pair("", "")

    /**
     * Looked up once and cached, so the first access has to happen while the first page is still
     * in the container. Otherwise the cast to MainFiltersFragment fails or the cached page is a
     * different one.
     */
    private val mainFilters: FilterKeysView by lazy {
        childFragmentManager.findFragmentById(binding.containerFilters.id)
                as MainFiltersFragment
    }

    private lateinit var departmentsFilterAdapter: DepartmentTagAdapter
    /**
     * Set by resetFilter. A later back press on the first page then runs applyFilters before
     * dismissing, so the reset reaches the listing.
     */
    private var isFromDepartment = false

    /**
     * Scoped to this fragment through a factory that calls the no-argument constructor.
     * publishFilterValues feeds it entries per key, and each selection callback records the chosen
     * entry in it.
     */
    val filterOptionsViewModel: FilterOptionsViewModel by lazy {
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = FilterOptionsViewModel() as T
        }).get(FilterOptionsViewModel::class.java)
    }

    /* Selection ViewModel used to commit selected tags to the apply action */
    private val selectionViewModel by lazy {
        // Seeded from the activity view model's tags in observeViewModels and overwritten with
        // tagList on apply.
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = FilterSelectionViewModel() as T
        }).get(FilterSelectionViewModel::class.java)
    }
    /**
     * False while a category page is open, which makes setupPickupHeader return early so store
     * updates do not re-show the header there.
     */
    private var isPickupEnabled = true

    private val binding get() = _binding

    // True when the navigation argument holds a 13-digit value.
    private val isPickupValid: Boolean
        get() {
            // Matches only exactly 13 ASCII digits: "0123456789012" passes, and a 12-digit or
            // non-digit value fails. The regex is rebuilt on every access. When this is true,
            // observeViewModels skips the store and pickup-state observers.
            if (navArgs.hasValue) {
                val value = navArgs.value
                if (value != null && Regex("^[0-9]{13}$").matches(value)) {
                    return true
                }
            }
            return false
        }

    /**
     * Enabled adds a default-constructed FilterTag, and Disabled removes the first tag equal to
     * one as judged by FilterTag's equals. Both re-run applyFilters. StoreRequired opens the store
     * picker with id 0, and any other state only refreshes accessibility text.
     */
    private fun handlePickupState(state: FilterBottomViewModel.PickupState) {
        when (state) {
            FilterBottomViewModel.PickupState.Enabled -> {
                tagList.add(FilterTag())
                filterViewModel.applyFilters()
            }
            FilterBottomViewModel.PickupState.StoreRequired -> openStorePicker(0)
            FilterBottomViewModel.PickupState.Disabled -> {
                tagList.remove(FilterTag())
                filterViewModel.applyFilters()
            }
            else -> Unit
        }
        updatePickupAccessibility()
    }

    /**
     * The entry is added to the back stack with a null name, so currentFilterName returns "" for
     * every category page and "FirstFragment" only for the first page. commit is asynchronous; the
     * page appears after the pending transaction runs.
     */
    private fun applyFilterFragment(fragment: Fragment) {
        with(childFragmentManager.beginTransaction()) {
            setReorderingAllowed(true)
            addToBackStack(null)

            replace(binding.containerFilters.id, fragment)
            commit()
        }
    }

    /**
     * Category pages are cleared first, while tagList still holds the tags they must drop; only
     * then is the list emptied. reset runs in the fragment's lifecycleScope and is cancelled if
     * the fragment is destroyed.
     */
    private fun resetFilter() {
        clearTagsFromViewModels()
        tagList.clear()

        filterViewModel.setFilterApplied(false)
        filterViewModel.clearAll()

        isFromDepartment = true

        lifecycleScope.launch {
            filterViewModel.reset()
        }
    }

    /**
     * Null or empty entries leave the department row hidden. With a selected entry, only that chip
     * is shown and the prompt is hidden; otherwise every entry is offered together with the
     * prompt.
     */
    private fun setupDepartmentsFilter(
        filterEntries: ArrayList<FilterEntryModel>?,
        selectedEntry: FilterEntryModel?
    ) {
        if (filterEntries.isNullOrEmpty()) return

        departmentsFilterAdapter = DepartmentTagAdapter(
            onTagSelected = { filter, _ ->
                if (filter.isSelectedByUser) {
                    // Selecting a chip that has a value requests narrowed results for that
                    // department. It also stores the tag as the view model's selected tag and
                    // appends a separate but equal tag to tagList.
                    filter.value?.let { departmentValue ->
                        filterViewModel.fetchFilter(
                            FilterQueryBuilder.build(
                                FilterKey.DEPARTMENT.id(),
                                departmentValue
                            )
                        )
                            .observe(viewLifecycleOwner) { /* no-op */ }
                        filterViewModel.selectedTag = FilterTag(
                            FilterKey.DEPARTMENT,
                            filter.label.orEmpty(),
                            departmentValue,
                            HorizontalFilterTagType.DepartmentItemSelected
                        )
                        tagList.add(
                            FilterTag(
                                FilterKey.DEPARTMENT,
                                filter.label.orEmpty(),
                                departmentValue,
                                HorizontalFilterTagType.DepartmentItemSelected
                            )
                        )
                    }
                } else if (filter.value != null) {
                    // Deselecting clears the department filter and forgets the selected tag. If a
                    // category page is on top, it is popped first, and then everything is reset.
                    filterViewModel
                        .clearFilter()
                        .observe(viewLifecycleOwner) { /* no-op */ }
                    filterViewModel.selectedTag = null

                    if (currentFilterName() != "FirstFragment") {
                        popFilter()
                    }
                    resetFilter()
                }
            }
        )

        binding.separator1.makeVisible()
        binding.recyclerFilterDepartment.makeVisible()

        selectedEntry?.let {
            binding.textSelectDepartment.makeInvisible()
            departmentsFilterAdapter.setDepartmentTags(arrayListOf(selectedEntry), true)
        } ?: run {
            departmentsFilterAdapter.setDepartmentTags(filterEntries)
            binding.textSelectDepartment.makeVisible()
        }
        binding.recyclerFilterDepartment.adapter = departmentsFilterAdapter
    }

    /**
     * Debounced. applyFilters runs before the tags are committed and the sheet is dismissed.
     */
    private fun setupApplyButton() =
        with(binding.buttonFilterApply) {
            setDebounceClickListener {
                filterViewModel.applyFilters()
                applyTagsAndDismiss()
            }
        }

    /**
     * Covers three cases. With the switch on, the enabled wording includes the store name. With
     * the switch off and the store text equal to the choose-a-store string, the no-store wording
     * is used. With the switch off and a store name shown, the change-store wording includes that
     * name. The store case is told apart by the displayed text, not by a store object.
     */
    private fun updatePickupAccessibility() {
        val storeText = binding.filterContainerCdpPickup.textStoreName.text
        val switchDescription: String
        val actionLabel: String
        val containerDescription: String
        if (binding.filterContainerCdpPickup.switchPickup.isChecked) {
            switchDescription = getString(R.string.text_cdp_accessibility_pickup_switch_enabled)
            actionLabel = getString(R.string.text_cdp_accessibility_pickup_select_store)
            containerDescription = String.format(
                getString(R.string.text_cdp_accessibility_pickup_enabled_with_store),
                storeText
            )
        } else {
            switchDescription = getString(R.string.text_cdp_accessibility_pickup_switch_disabled)
            if (storeText == getString(R.string.text_cpd_choose_a_store)) {
                actionLabel = getString(R.string.text_cdp_accessibility_pickup_choose_store)
                containerDescription =
                    getString(R.string.text_cdp_accessibility_pickup_disabled_without_store)
            } else {
                actionLabel = getString(R.string.text_cdp_accessibility_pickup_change_store)
                containerDescription = String.format(
                    getString(R.string.text_cdp_accessibility_pickup_disabled_with_store),
                    storeText
                )
            }
        }
        binding.filterContainerCdpPickup.switchPickup.contentDescription = switchDescription
        binding.filterContainerCdpPickup.pickupGroupContainer.contentDescription = containerDescription
        binding.filterContainerCdpPickup.pickupGroupContainer.setClickActionLabel(actionLabel)
    }

    /**
     * A null count leaves the button untouched. A count of 0 shows the no-items text in the
     * attention color and disables the button. Any other count, for example 12, shows the plural
     * item-count string formatted with 12 and re-enables the button. The content description
     * either repeats the text or wraps it in the accessibility template.
     */
    private fun updateResultButton(count: Int?) {
        count?.let {
            binding.buttonFilterApply.apply {
                if (count == 0) {
                    text = this@FilterBottomFragment.getString(R.string.text_filter_no_items)
                    setTextColor(
                        ContextCompat.getColor(
                            this@FilterBottomFragment.requireContext(),
                            R.color.attention_color
                        )
                    )
                    binding.buttonFilterApply.isEnabled = false
                    contentDescription = text
                } else {
                    text =
                        resources.getQuantityString(
                            R.plurals.text_cdp_show_item_count,
                            count,
                            count
                        )
                    setTextColor(
                        ContextCompat.getColor(
                            this@FilterBottomFragment.requireContext(),
                            R.color.banana_republic_dark_primary_color
                        )
                    )
                    binding.buttonFilterApply.isEnabled = true
                    contentDescription = getString(
                        R.string.text_accessibility_showing_total_filtered_items,
                        text
                    )
                }
            }
        }
    }

    /**
     * The callback is bound to viewLifecycleOwner, so it is removed when the view is destroyed.
     * Outside taps, the back key and the toolbar close icon all reach it through the activity's
     * back press.
     */
    private fun setupBackPress() {
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // Restores the selected tag from when the sheet opened, dropping any
                    // department selection made since.
                    filterViewModel.selectedTag = filterTagToRemove

                    when (currentFilterName()) {
                        "FirstFragment" -> {
                            // Filters are re-applied only after a reset, so closing the sheet
                            // otherwise keeps the listing unchanged.
                            if (isFromDepartment) {
                                filterViewModel.applyFilters()
                            }
                            filterViewModel.dismissAll()
                            dismissFilters()
                        }
                        else -> popFilter()
                    }
                }
            })
    }

    /**
     * Shows the header only when the feature status has pickupInStore equal to true and no
     * category page is open; a null status counts as off. Returning early never hides an already
     * visible header. A null store shows the choose-a-store text, and tapping then opens the
     * picker with id 0.
     */
    private fun setupPickupHeader(store: Store?) {
        val featureStatus: FeatureStatus? = hostViewModel.featureStatus.value
        val shouldEnable = featureStatus?.pickupInStore == true && isPickupEnabled

        if (!shouldEnable) return

        val pickupTypes = store?.pickupTypes.orEmpty()
        val pickupText = PickupTypeFormatter.format(pickupTypes, requireContext())
        val storeName = store?.storeName ?: getString(R.string.text_cpd_choose_a_store)
        val isChecked = filterViewModel.isPickupSelected()

        with(binding.filterContainerCdpPickup) {
            textPickupType.text = pickupText
            textStoreName.text = storeName
            switchPickup.isChecked = isChecked
            updatePickupAccessibility()
            pickupGroupContainer.setDebounceClickListener { openStorePicker(store?.id) }
            switchPickup.setOnCheckedChangeListener { _, checked ->
                onPickupToggled(checked)
            }
            root.makeVisible()
        }
    }

    /**
     * The toggled flag makes applyTagsAndDismiss push the pickup choice when the user applies. The
     * enable and disable results come back through pickupState.
     */
    private fun onPickupToggled(isChecked: Boolean) {
        filterViewModel.setPickupToggled(true)
        if (isChecked) {
            filterViewModel.enablePickup()
        } else {
            filterViewModel.disablePickup()
        }
    }

    /**
     * Registering this fragment as listener routes the close icon to onLeftClick and the clear
     * text to onRightClick.
     */
    private fun setupToolbar() {
        with(binding.toolbarFilter) {
            toolbarTitle = getString(R.string.filter)
            shadowVisible = true
            // The background is skipped if the toolbar has no context.
            val toolbarContext = context ?: return
            background =
                ContextCompat.getDrawable(toolbarContext, R.drawable.bg_br_new_cream_round_top_corners)
            iconLeft = R.drawable.ic_close
            textRight = getString(R.string.clear_all).uppercase()
            listener = this@FilterBottomFragment
            setTextRightEnabled(true)
        }
    }

    /**
     * The fragment view's parent is the sheet container that BottomSheetBehavior drives. Expanding
     * it and peeking at the full display height opens the sheet at full height instead of half
     * way.
     */
    private fun configureBottomSheet(view: View) {
        val parent = view.parent as View
        with(BottomSheetBehavior.from(parent)) {
            state = BottomSheetBehavior.STATE_EXPANDED
            peekHeight = android.content.res.Resources.getSystem().displayMetrics.heightPixels
        }
    }

    private fun clearTagsFromViewModels() =
        tagList.forEach(::clearTagFromFilter)

    /**
     * Only STYLE, SIZE and COLOR tags are passed on; PRICE, DEPARTMENT and other tags are ignored.
     * A page that was never opened is skipped through the safe cast.
     */
    private fun clearTagFromFilter(tag: FilterTag) {
        when (tag.key) {
            FilterKey.STYLE -> (filterFragmentMap[FilterKey.STYLE] as? FilterStyleTagClearer)?.clearTag(
                tag
            )
            FilterKey.SIZE -> (filterFragmentMap[FilterKey.SIZE] as? FilterSizeFragment)?.clearTag(
                tag
            )
            FilterKey.COLOR -> (filterFragmentMap[FilterKey.COLOR] as? FilterColorTagClearer)?.clearTag(
                tag
            )
            else -> Unit
        }
    }

    /**
     * Edits the tag object in place, so any other holder of the same instance sees the change. The
     * index must be valid.
     */
    private fun replaceTagAt(index: Int, label: String, value: String) {
        tagList[index].label = label
        tagList[index].value = value
    }

    /**
     * The clear action stays disabled while the current category has no selection.
     */
    override fun onFilterCountChanged(filterKey: FilterKey, count: Int) {
        binding.toolbarFilter.setTextRightEnabled(count > 0)
        updateToolbarTitle(count, filterKey)
    }

    /**
     * A count of 0 shows the key id in upper case. A count of 3 shows the title-cased id followed
     * by "(3)".
     */
    private fun updateToolbarTitle(count: Int, filterKey: FilterKey) {
        binding.toolbarFilter.toolbarTitle =
            if (count == 0) filterKey.id().uppercase(Locale.ROOT)
            else "${filterKey.id().toTitleCase()} ($count)"
    }

    /**
     * Stores the selected-entry count per key in the view model. SIZE is nested as feature group,
     * then name, then entries: two groups with 2 and 1 selected entries give 3. The casts match
     * the shapes that buildFilterMap produces.
     */
    @Suppress("UNCHECKED_CAST")
    private fun countSelectedFilters(map: Map<String, Any>) {
        map.keys.forEach { keyStr ->
            when (keyStr) {
                FilterKey.SIZE.id() -> {
                    val sizeMap = map[keyStr] as MutableMap<String, MutableMap<String, List<FilterEntryModel>>>
                    val selectedCount = sizeMap.values.sumOf { group ->
                        group.values.sumOf { featureGroup ->
                            featureGroup.filter { it.isSelected }.size
                        }
                    }
                    filterViewModel.counts[FilterKey.SIZE] = selectedCount
                }

                FilterKey.STYLE.id() -> {
                    val styleList = map[keyStr] as ArrayList<FilterEntryModel>
                    filterViewModel.counts[FilterKey.STYLE] = styleList.count { it.isSelected }
                }

                FilterKey.COLOR.id() -> {
                    val colorList = map[keyStr] as ArrayList<FilterEntryModel>
                    filterViewModel.counts[FilterKey.COLOR] = colorList.count { it.isSelected }
                }

                FilterKey.PRICE.id() -> {
                    val priceList = map[keyStr] as ArrayList<FilterEntryModel>
                    filterViewModel.counts[FilterKey.PRICE] = priceList.count { it.isSelected }
                }
                else -> Unit
            }
        }
    }

    /**
     * "reviewScore" is left out only of the map. Department handling and tag mapping still see the
     * full list. Building the map also refreshes the first page's category keys.
     */
    private fun handleFilterList(filters: ArrayList<FilterModel>) {
        val filteredList = filters.filterNot { it.id.equals("reviewScore") }
        val filterMap = buildFilterMap(ArrayList(filteredList))

        updateDepartmentState(filters)
        applyTagsFromFilters(filters)

        publishFilterValues(filterMap)
        countSelectedFilters(filterMap)
    }

    /**
     * Size, style and color are posted and reach observers on a later main-thread pass. Price is
     * assigned directly and must be set on the main thread. Keys other than these four are
     * ignored.
     */
    @Suppress("UNCHECKED_CAST")
    private fun publishFilterValues(filterMap: Map<String, Any>) {
        filterMap.keys.forEach { keyStr ->
            when (keyStr) {
                FilterKey.SIZE.id() -> filterOptionsViewModel.sizeFilters.postValue(
                    filterMap[keyStr] as MutableMap<String, MutableMap<String, List<FilterEntryModel>>>
                )
                FilterKey.STYLE.id() -> filterOptionsViewModel.styleFilters.postValue(
                    filterMap[keyStr] as ArrayList<FilterEntryModel>
                )
                FilterKey.COLOR.id() -> filterOptionsViewModel.colorFilters.postValue(
                    filterMap[keyStr] as ArrayList<FilterEntryModel>
                )
                FilterKey.PRICE.id() -> filterOptionsViewModel.priceFilters.value =
                    filterMap[keyStr] as ArrayList<FilterEntryModel>
            }
        }
    }

    /**
     * True only when both the incoming tag and some existing tag are PRICE. The parameter shadows
     * the field.
     */
    private fun isDuplicateTag(tagList: LinkedList<FilterTag>, filterTag: FilterTag): Boolean {
        return tagList.any { it.key == FilterKey.PRICE && filterTag.key == it.key }
    }

    /**
     * Compares values only, across all keys. A tag whose value matches any existing tag, of
     * whatever key, is therefore not added.
     */
    private fun hasSameId(tagList: LinkedList<FilterTag>, filterTag: FilterTag): Boolean {
        return tagList.any { it.value == filterTag.value }
    }

    /**
     * Shows or hides the pickup header and remembers whether it is shown.
     */
    private fun setPickupEnabledState(hasHeader: Boolean) {
        // Called with false when a category page opens and with true when popping back to the
        // first page.
        with(binding.filterContainerCdpPickup.root) {
            if (hasHeader) {
                makeVisible()
                isPickupEnabled = true
            } else {
                makeInvisible()
                isPickupEnabled = false
            }
        }
    }

    /**
     * Name of the top child back stack entry. It needs at least one entry, which onViewCreated
     * provides by adding the first page. Category pages have null names and map to "".
     */
    private fun currentFilterName(): String =
        childFragmentManager.getBackStackEntryAt(childFragmentManager.backStackEntryCount - 1).name
            ?: ""

    /**
     * Restores the header flag and the first-page toolbar, then pops the top page. The pop is
     * asynchronous.
     */
    private fun popFilter() = setPickupEnabledState(true).run {
        with(binding.toolbarFilter) {
            toolbarTitle = getString(R.string.filter)
            textRight = getString(R.string.clear_all)
            setTextRightEnabled(true)
        }
    }.run { childFragmentManager.popBackStack() }

    /**
     * Pending selections are dropped on every dismissal, whether or not the user applied.
     */
    private fun dismissFilters() {
        filterViewModel.pendingSelections.clear()
        dismiss()
    }

    /**
     * Tags are committed to both view models before dismissing. dismiss does not stop this method,
     * so the pickup choice is pushed afterwards, and only if the switch was toggled since the last
     * apply.
     */
    private fun applyTagsAndDismiss() {
        selectionViewModel.setApplied(true)
        selectionViewModel.setTags(tagList)
        filterViewModel.setFilterApplied(true)
        filterViewModel.setFiltersUpdated(true)
        filterViewModel.updateTags(tagList)
        dismissFilters()
        if (filterViewModel.isPickupToggled()) {
            filterViewModel.setPickupToggled(false)
            filterViewModel.applyPickup(filterViewModel.isPickupSelected())
        }
    }

    /**
     * A null store id becomes 0. Pickup is cleared right after navigating to the picker.
     */
    private fun openStorePicker(storeId: Int?) = FilterBottomFragmentDirections
        .actionToStorePicker(storeId = storeId ?: 0).run {
            findNavController().navigate(this)
            filterViewModel.clearPickup()
        }

    /**
     * Walks the list with a manual index so that a consecutive run of ids containing "fit" is
     * consumed as one SIZE entry. Each id's second dash-separated segment is capitalised as the
     * group key: "fit-regular" is stored under "Regular", mapping its name to its entries. A
     * missing segment gives an empty key. A later, separate run replaces the earlier size map and
     * pushes the size id again.
     */
    @Suppress("DEPRECATION")
    private fun buildFilterMap(filters: ArrayList<FilterModel>): Map<String, Any> {
        filterStack.clear()

        val map = mutableMapOf<String, Any>()

        var i = 0
        while (i < filters.size) {
            val filterId = filters[i].id

            when {
                filterId?.contains("fit") == true -> {
                    filterStack.add(FilterKey.SIZE.id())

                    val sizeMap = mutableMapOf<String, MutableMap<String, List<FilterEntryModel>>>()

                    while (i < filters.size && filters[i].id?.contains("fit") == true) {
                        val sizeFilter = filters[i]

                        val featureId = sizeFilter.id?.split('-')?.getOrNull(1)
                            ?.capitalize(LocaleProvider.getLocale()) ?: ""

                        if (sizeMap.containsKey(featureId)) {
                            sizeMap[featureId]?.put(
                                sizeFilter.name.orEmpty(),
                                sizeFilter.entries.orEmpty()
                            )
                        } else {
                            sizeMap[featureId] = mutableMapOf(
                                sizeFilter.name.orEmpty() to sizeFilter.entries.orEmpty()
                            )
                        }

                        i++
                    }

                    map[FilterKey.SIZE.id()] = sizeMap
                }

                // Other filters are kept only if they are not the department filter and have
                // entries. Filters with a null id are skipped.
                filterId != null -> {
                    val entries = filters[i].entries
                    if (filterId != FilterKey.DEPARTMENT.id() && !entries.isNullOrEmpty()) {
                        filterStack.add(filterId)
                        map[filterId] = entries
                    }
                    i++
                }

                else -> i++
            }
        }

        // The first page receives keys in order of first appearance.
        mainFilters.setFilterKeys(filterStack.toList())
        return map
    }

    /**
     * A PRICE tag that already exists is updated in place, so at most one price tag is kept. Any
     * other tag is prepended when no tag shares its value, and its query is recorded once. For
     * example, a color tag with value v adds the color query for v unless selectedQueries already
     * holds it.
     */
    private fun applyTagsFromFilters(filters: ArrayList<FilterModel>) {
        val filterTags = tagMapper.map(filters)
        if (filterTags.isEmpty()) return

        filterTags.forEach { tag ->
            if (isDuplicateTag(tagList, tag)) {
                // Handle only PRICE duplication
                val priceTagIndex = tagList.indexOfFirst { it.key == FilterKey.PRICE }
                if (priceTagIndex != -1) {
                    replaceTagAt(priceTagIndex, tag.label, tag.value)
                }
                return@forEach
            }

            if (!hasSameId(tagList, tag)) {
                tagList.add(0, tag)

                val text = when (tag.key) {
                    FilterKey.STYLE -> FilterQueryBuilder.build(FilterKey.STYLE.id(), tag.value)
                    FilterKey.SIZE -> FilterQueryBuilder.buildSize(
                        tag.parentGroup.orEmpty(),
                        tag.value
                    )

                    FilterKey.COLOR -> FilterQueryBuilder.build(FilterKey.COLOR.id(), tag.value)
                    FilterKey.PRICE -> FilterQueryBuilder.build(FilterKey.PRICE.id(), tag.value)
                    else -> null
                }
                if (text != null && !filterViewModel.selectedQueries.contains(text)) {
                    filterViewModel.addSelectedQuery(text)
                }
            }
        }
    }

    /**
     * departmentEnabled is decided on the first list while it is null. With no department selected
     * it becomes true and the chips are shown on every later list. With a department already
     * selected it becomes false and the chips never appear.
     */
    private fun updateDepartmentState(filters: ArrayList<FilterModel>) {
        val departmentFilter = filters.find { it.id == FilterKey.DEPARTMENT.id() }
        val departmentEntries = departmentFilter?.entries
        val selectedDepartment = departmentEntries?.firstOrNull { it.isSelected }

        if (filterViewModel.departmentEnabled == true) {
            setupDepartmentsFilter(departmentEntries, selectedDepartment)
        } else if (filterViewModel.departmentEnabled == null) {
            if (selectedDepartment == null) {
                filterViewModel.departmentEnabled = true
                setupDepartmentsFilter(departmentEntries, selectedDepartment)
            } else {
                filterViewModel.departmentEnabled = false
            }
        }
    }

    /**
     * The header is first filled from the store's current value, and the observers then keep it up
     * to date. The selected tag is captured last, after tagList has been seeded.
     */
    private fun observeViewModels() {
        setupPickupHeader(filterViewModel.store.value)

        if (!isPickupValid) {
            filterViewModel.store.observe(viewLifecycleOwner) { store ->
                setupPickupHeader(store)
            }
            filterViewModel.pickupState.observe(viewLifecycleOwner) { state ->
                handlePickupState(state)
            }
        }

        filterViewModel.resultCount.observe(viewLifecycleOwner) { count ->
            updateResultButton(count)
        }

        filterViewModel.filters.observe(viewLifecycleOwner) { filters ->
            handleFilterList(filters)
        }

        selectionViewModel.setTags(filterViewModel.tags.value ?: LinkedList())

        /* Leading department tags are skipped, everything after the first other tag is kept */
        tagList.addAll(selectionViewModel.allTags().dropWhile { it.key == FilterKey.DEPARTMENT })

        filterTagToRemove = filterViewModel.selectedTag
    }

    /**
     * The caller's predicate picks the tag for the entry. The first match is removed from tagList
     * and from the view model, and no match only records the selection. This path marks filters as
     * applied, unlike the other selection callbacks.
     */
    fun onFilterEntrySelected(
        filterEntryModel: FilterEntryModel,
        condition: (
            value: String,
            key: FilterKey,
            parent: String?,
            parentGroup: String?
        ) -> Boolean
    ) {
        filterOptionsViewModel.setSelection(filterEntryModel)
        filterViewModel.setFilterApplied(true)

        val index = tagList.indexOfFirst {
            condition(it.value, it.key, it.parent, it.parentGroup)
        }
        if (index > -1) {
            val tag = tagList.removeAt(index)
            filterViewModel.removeTag(tag)
                .observe(viewLifecycleOwner) { /* no-op */ }
        }
    }

    /**
     * On the first page this resets everything. On a category page, pageData is compared with each
     * key id, and that key's page must have been opened so it is in the map.
     */
    override fun onRightClick(pageData: String?) {
        when {
            currentFilterName() == "FirstFragment" -> resetFilter()
            pageData == FilterKey.STYLE.id() -> (filterFragmentMap[FilterKey.STYLE] as FilterStyleFragment).refresh()
            pageData == FilterKey.SIZE.id() -> (filterFragmentMap[FilterKey.SIZE] as FilterSizeFragment).reset()
            pageData == FilterKey.COLOR.id() -> (filterFragmentMap[FilterKey.COLOR] as FilterColorFragment).refresh()
            pageData == FilterKey.PRICE.id() -> (filterFragmentMap[FilterKey.PRICE] as FilterPriceFragment).clear()
            else -> Unit
        }
    }

    /**
     * Records the entry and requests results narrowed by the color query. No tag is added here,
     * unlike in onTagSelected.
     */
    fun onColorSelected(filterEntryModel: FilterEntryModel) {
        filterOptionsViewModel.setSelection(filterEntryModel)
        filterViewModel.setFilterApplied(false)
        filterViewModel.fetchFilter(
            FilterQueryBuilder.build(
                FilterKey.COLOR.id(),
                filterEntryModel.value.orEmpty()
            )
        ).observe(viewLifecycleOwner) { /* no-op */ }
    }

    /**
     * A placeholder entry is recorded as the selection. If a price tag exists, its old query is
     * removed and the tag gets the new label and value. If none exists, no tag is added here and
     * only the fetch runs.
     */
    fun onPriceSelected(minPrice: Int, maxPrice: Int) {
        filterOptionsViewModel.setSelection(
            FilterEntryModel("PRICE_SELECTED", null, 0, null)
        )
        val index = tagList.indexOfFirst { it.key == FilterKey.PRICE }

        filterViewModel.setFilterApplied(false)

        val priceLabel = tagMapper.priceLabel(minPrice, maxPrice)
        val priceValue = tagMapper.priceValue(minPrice, maxPrice)

        if (index != -1) {
            filterViewModel.selectedQueries.remove(
                FilterQueryBuilder.build(
                    FilterKey.PRICE.id(),
                    tagList[index].value
                )
            )
            replaceTagAt(index, priceLabel, priceValue)
        }

        filterViewModel.fetchFilter(
            FilterQueryBuilder.build(FilterKey.PRICE.id(), priceValue)
        ).observe(viewLifecycleOwner) { /* no-op */ }
    }

    /**
     * The back press goes through setupBackPress's callback, which either pops the open page or
     * dismisses the sheet. The icon is then reset to close.
     */
    override fun onLeftClick() {
        activity?.onBackPressed()
        binding.toolbarFilter.iconLeft = R.drawable.ic_close
    }

    /**
     * The label joins group, parent and entry label. Group "G", parent "P" and label "L" give
     * "G,P: L". The fetch uses the size query built from the group and the value.
     */
    fun onTagSelected(filterEntryModel: FilterEntryModel, parentGroup: String, parent: String) {
        filterOptionsViewModel.setSelection(filterEntryModel)
        filterViewModel.setFilterApplied(false)
        tagList.add(
            tagMapper.create(
                parentGroup + ',' + parent + ": " + filterEntryModel.label,
                filterEntryModel.value.orEmpty(),
                parentGroup,
                parent
            )
        )
        filterViewModel.fetchFilter(
            FilterQueryBuilder.buildSize(parentGroup, filterEntryModel.value.orEmpty())
        ).observe(viewLifecycleOwner) { /* no-op */ }
    }

    fun onStyleSelected(filterEntryModel: FilterEntryModel) {
        filterOptionsViewModel.setSelection(filterEntryModel)
        filterViewModel.setFilterApplied(false)
        filterViewModel.fetchFilter(
            FilterQueryBuilder.build(
                FilterKey.STYLE.id(),
                filterEntryModel.value.orEmpty()
            )
        ).observe(viewLifecycleOwner) { /* no-op */ }
    }

    /**
     * The caller's function receives the live tagList and returns the tags for the view model to
     * clear.
     */
    fun onClearedTags(getClearedFilterTags: (LinkedList<FilterTag>) -> LinkedList<FilterTag>) {
        filterViewModel.setFilterApplied(true)

        filterViewModel.clearTags(getClearedFilterTags(tagList))
            .observe(viewLifecycleOwner) { /* no-op */ }
    }

    override fun getFilterPage(): PageType.Shop.Filter {
        return pageType
    }

    /**
     * The title is upper-cased with the root locale and fragmentId is lower-cased with the app
     * locale. The page is chosen by matching the root-locale lower-case text against the key ids.
     * A new page is created on every call and replaces the earlier map entry. An unknown key opens
     * no page, yet the toolbar still switches to back and a disabled clear, and the header is
     * still hidden.
     */
    override fun onFilterPageSelected(pageData: String) {
        binding.toolbarFilter.apply {
            toolbarTitle = pageData.uppercase(Locale.ROOT)
            fragmentId = pageData.lowercase(LocaleProvider.getLocale())
        }
        setPickupEnabledState(false)
        when (pageData.lowercase(Locale.ROOT)) {
            FilterKey.STYLE.id() -> FilterStyleFragment(this).apply {
                filterFragmentMap[FilterKey.STYLE] = this
                applyFilterFragment(this)
            }
            FilterKey.SIZE.id() -> FilterSizeFragment(this).apply {
                filterFragmentMap[FilterKey.SIZE] = this
                applyFilterFragment(this)
            }
            FilterKey.COLOR.id() -> FilterColorFragment(this).apply {
                filterFragmentMap[FilterKey.COLOR] = this
                applyFilterFragment(this)
            }
            FilterKey.PRICE.id() -> FilterPriceFragment(this).apply {
                filterFragmentMap[FilterKey.PRICE] = this
                applyFilterFragment(this)
            }
            else -> Unit
        }
        binding.toolbarFilter.iconLeft = R.drawable.ic_arrow_back
        binding.toolbarFilter.textRight = getString(R.string.clear)
        binding.toolbarFilter.setTextRightEnabled(false)
    }

    /**
     * Registers error and loading observers for the filter view model on the view lifecycle.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) =
        super.onActivityCreated(savedInstanceState).run {
            observeErrors(listOf(filterViewModel), viewLifecycleOwner)
        }

    /**
     * Enables the options menu so onCreateOptionsMenu and onPrepareOptionsMenu run.
     */
    override fun onCreate(savedInstanceState: Bundle?) =
        super.onCreate(savedInstanceState).run { setHasOptionsMenu(true) }

    /**
     * Once shown, the sheet's own background is made transparent, and taps outside go through the
     * back-press path instead of simply cancelling. The key listener consumes the back key on both
     * down and up but acts only on up, so one press triggers one back.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        super.onCreateDialog(savedInstanceState).apply {
            setOnShowListener {
                findViewById<View>(R.id.design_bottom_sheet)
                    ?.setBackgroundResource(R.color.zxing_transparent)
                findViewById<View>(R.id.touch_outside)?.setOnClickListener {
                    this@FilterBottomFragment.activity?.onBackPressed()
                }
            }
            setOnKeyListener { _, keyCode, event ->
                if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                    this@FilterBottomFragment.activity?.onBackPressed()
                }
                keyCode == KeyEvent.KEYCODE_BACK
            }
        }

    /**
     * Adds the text action item that onPrepareOptionsMenu turns into the clear-all button.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_text_action, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * Inflated without a parent, with a minimum height equal to the full display height so the
     * content fills the expanded sheet.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentBottomFilterBinding.inflate(inflater)
        binding.root.minHeight =
            android.content.res.Resources.getSystem().displayMetrics.heightPixels

        return binding.root
    }

    /**
     * Rebuilt on every prepare. The action view must be a MaterialButton, and its color comes from
     * the theme's colorPrimary attribute. A click resets every filter.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        val button = menu.findItem(R.id.text_action).actionView as MaterialButton
        button.isEnabled = true
        button.text = getString(R.string.clear_all).uppercase(Locale.ROOT)
        button.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                requireContext().resolveAttributeResourceId(com.appsflyer.R.attr.colorPrimary)
            )
        )
        button.setDebounceClickListener {
            resetFilter()
        }
        super.onPrepareOptionsMenu(menu)
    }

    /**
     * The first page is added before configuring the sheet and observing view models, because
     * filter handling and back handling both rely on it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupDialogWindow(true)
        setupToolbar()

        childFragmentManager.beginTransaction().apply {
            add(binding.containerFilters.id, MainFiltersFragment(this@FilterBottomFragment))
            setReorderingAllowed(true)
            // This name marks the first page: currentFilterName compares against it to tell the
            // first page from category pages.
            addToBackStack("FirstFragment")
            commit()
        }

        configureBottomSheet(view)
        setupBackPress()
        setupApplyButton()
        observeViewModels()
    }

    /**
     * Delegates to the shared handler so error and loading display stay in one place.
     */
    override fun onError(errorHandler: ErrorHandler) =
        this.errorHandler.onError(errorHandler)

    override fun onLoadingStart() = errorHandler.onLoadingStart()

    override fun onLoadingEnd() = errorHandler.onLoadingEnd()

    /**
     * The handler watches each source's errors for as long as lifecycleOwner is active.
     */
    fun observeErrors(
        errorTriggerViewModelList: List<ErrorTriggerSource>,
        lifecycleOwner: LifecycleOwner
    ) = errorHandler.observe(errorTriggerViewModelList, lifecycleOwner)
}
