package com.valvirex.velmedex.presentation.home.browse.shop.departments.category.cdp

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.filters.SelectedFilterTagAdapter
import app.search.filter.HorizontalFilterTag
import app.ui.BrandConfig
import com.valvirex.velmedex.common.prominence.PromoProminenceBanner
import com.valvirex.velmedex.config.VelmedexConfig
import com.valvirex.mobile.gap.R
import com.valvirex.velmedex.databinding.FragmentProductListBinding
import com.valvirex.velmedex.domain.home.shop.featured.model.FeatureStatus
import com.valvirex.velmedex.presentation.home.browse.shop.ExposedSearchFragment
import com.valvirex.velmedex.presentation.home.browse.shop.ExposedSearchFragmentInterface
import com.valvirex.velmedex.presentation.home.browse.shop.departments.category.cdp.adapter.ProductListAdapter
import com.valvirex.velmedex.presentation.home.browse.shop.departments.category.cdp.size.CyraLixFragment
import com.valvirex.velmedex.presentation.home.shop.departments.category.cdp.ObserveProductsCollector
import com.valvirex.velmedex.presentation.home.browse.shop.filter.FilterKey
import com.valvirex.velmedex.presentation.home.browse.shop.filter.HorizontalFilterTagType
import com.valvirex.velmedex.presentation.home.shop.filter.FilterKey as ShopFilterKey
import com.valvirex.velmedex.presentation.home.shop.filter.HorizontalFilterTagType as ShopTagType
import featurestatus.FilterHostViewModel
import filter.tags.EmptyStateTextFormatter
import filter.tags.FilterTagBuilder
import filtermain.FilterTag
import filterstate.FilterBottomViewModel
import helper.PhoneHelper
import java.util.LinkedList
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * The products of one category (product_list_dest, argument categoryId; the app's category link
 * gap://products/search?cat=<id> opens it), two to a row, paged as the list scrolls. The toolbar
 * shows the category's name and its number of products; a product opens its product page.
 */
class ProductListFragment : Fragment(R.layout.fragment_product_list) {

    val viewModel by ViewModelLazy(
        ProductListViewModel::class,
        { viewModelStore },
        { ProductListViewModel.factory(requireContext()) }
    )

    /** The filter sheet's state (filter_bottom_dest), shared through the activity. */
    private val filterViewModel: FilterBottomViewModel by activityViewModels()
    private val hostViewModel: FilterHostViewModel by activityViewModels()

    lateinit var productListAdapter: ProductListAdapter
        private set

    private var binding: FragmentProductListBinding? = null

    // The exposed search bar above the list: its container and the bar itself (a keyword list's
    // bar shows its keyword), made on first read.
    var _exposedSearchFragmentView: FragmentContainerView? = null
    var _exposedSearchFragment: ExposedSearchFragmentInterface? = null
    var _exposedKeywordSearchFragment: ExposedSearchFragmentInterface? = null
    var _promoProminenceView: PromoProminenceBanner? = null
    private val exposedSearchFragmentView: FragmentContainerView by SearchContainerViewDelegate(ExposedSearchFragmentViewProperty(this), this)
    private val exposedSearchFragment: ExposedSearchFragment by ExposedSearchLoader(ExposedSearchFragmentProperty(this), this)
    private val exposedKeywordSearchFragment: ExposedSearchFragment by ExposedSearchDelegate(ExposedKeywordSearchFragmentProperty(this), this)

    private val phoneHelper = PhoneHelper()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A newly opened list starts from its own filters (a link's), not those of the last list the sheet filtered.
        if (savedInstanceState == null) {
            filterViewModel.setCategory(requireArguments().getString(ARG_CATEGORY_ID), requireArguments().getString("keyword"), requireArguments().getString("department"), newList = true)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FragmentProductListBinding.bind(view).also { binding = it }
        viewModel.setCategory(requireArguments().getString(ARG_CATEGORY_ID).orEmpty(), requireArguments().getString("keyword"), requireArguments().getString("department"))
        filterViewModel.setCategory(requireArguments().getString(ARG_CATEGORY_ID).orEmpty(), requireArguments().getString("keyword"), requireArguments().getString("department"))
        // The filter bar opens the filter sheet; the filters it applies reload the list.
        binding.containerCdpFilterSort.root.setOnClickListener {
            findNavController().navigate(R.id.filter_bottom_dest, bundleOf())
        }
        filterViewModel.appliedQueries.observe(viewLifecycleOwner) { viewModel.setFilterQueryParams(it) }
        filterViewModel.resultCount.observe(viewLifecycleOwner) { if (it != null) applyLinkFilters() }
        // The sheet's pickup in store follows the product list's pickup flag (enablePLPDralatix), for the store the picker saved.
        hostViewModel.featureStatus.value = FeatureStatus(pickupInStore = VelmedexConfig.getOrCreate(requireContext()).featureFlags.isOnHold)
        filterViewModel.loadStore(BrandConfig.getDefault().getBrand().brandCode)
        setUpFilterTags(binding)
        setUpExposedSearch(binding)
        setUpModelSizes(binding)

        productListAdapter = ProductListAdapter(
            isReviewStarRatingsEnable = false,
            onProductClick = { product, _, _, _ -> goToProductDetail(product.styleId ?: product.id) },
            onFavoriteClick = null,
            // Sharing needs the share sheet of the product page; the list offers none.
            onShareClick = {},
            onISMClick = {},
            onSingleCategoryBannerViewed = {},
            productListener = null,
            isFromSearch = false,
            isPeekSlided = false,
            onPeekSlided = {},
            amsMarketingFlagOverride = null,
            wallet = null,
            onFirstTimeBind = {},
            percentageOffVariation = null,
            showSoldOutExperience = false,
            showProductBadge = false,
            marketingFlagsOverride = emptyList()
        )
        binding.recycler.layoutManager = GridLayoutManager(requireContext(), 2).apply {
            // The category header (100) and the full-width AMS item (400) take the whole row.
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int) = when (productListAdapter.getItemViewType(position)) { 100, 400 -> 2 else -> 1 }
            }
        }
        binding.recycler.adapter = productListAdapter

        viewModel.toolbarTitle.observe(viewLifecycleOwner) { ToolbarTitleSetter(this).invoke(it) }
        viewModel.toolbarSubtitle.observe(viewLifecycleOwner) {
            ToolbarSubtitleSetter(this).invoke(it)
            showSearchEmptyState(it.resultCount == 0)
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.getPagingData().collectLatest(ObserveProductsCollector(this@ProductListFragment))
        }
    }

    /** The applied filters as removable tags, with a Clear all tag at the end. */
    private fun setUpFilterTags(binding: FragmentProductListBinding) {
        val adapter = SelectedFilterTagAdapter(
            onTagRemove = TagRemovedHandler(this),
            onItemClick = ClearAllClickHandler(this),
            featureFlagHelper = VelmedexConfig.getOrCreate(requireContext()).featureFlags,
            isLightPlp = true
        )
        binding.containerCdpTags.root.requireViewById<RecyclerView>(R.id.recycler_cdp_tags).apply {
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            this.adapter = adapter
        }
        filterViewModel.tags.observe(viewLifecycleOwner) { tags ->
            adapter.submitList(
                if (tags.isEmpty()) emptyList()
                else tags.map { it.toHorizontalFilterTag() } +
                    HorizontalFilterTag(FilterKey.CLEAR_ALL, getString(R.string.clear_all), "")
            )
        }
    }

    /**
     * A web category link (source "Deeplink") carries its filters in the list's arguments: once the
     * category's filters have loaded, FilterTagBuilder maps them to tags and queries, which the sheet
     * applies, once. The link's sortByField and sortByDir map to no sort the list sends.
     */
    private fun applyLinkFilters() {
        val args = requireArguments()
        val filters = filterViewModel.filters.value
        if (args.getString("source") != "Deeplink" || filters == null || filterViewModel.linkFiltersApplied) return
        val (linkTags, queries) = FilterTagBuilder().buildFilterTags(
            filters, size = args.getString("sizes"), color = args.getString("color"), collection = args.getString("collection"),
            style = args.getString("style"), occasion = args.getString("occasion"), rise = args.getString("rise"),
            activity = args.getString("activity"), fit = args.getString("fit"), stretch = args.getString("stretch"),
            coverage = args.getString("coverage"), wash = args.getString("wash"), length = args.getString("length"),
            legShape = args.getString("legShape"), details = args.getString("details"),
            performanceTechnology = args.getString("performanceTechnology"), fabricMaterial = args.getString("fabricMaterial"),
            destruction = args.getString("destruction"), neckline = args.getString("neckline"),
            supportType = args.getString("supportType"), pregnancyStage = args.getString("pregnancyStage"),
            panelType = args.getString("panelType"), sleeveLength = args.getString("sleeveLength"), price = args.getString("price"),
            braType = args.getString("braType"), sleeveType = args.getString("sleeveType"),
            popularSearches = args.getString("popularSearches"), packageQuantity = args.getString("packageQuantity"),
            plpSource = args.getString("source"), sortBy = null
        )
        // The sheet's tags know its own keys (style, size, color, price, department); other keys send their queries only.
        val sheetTags = linkTags.mapNotNull { tag ->
            ShopFilterKey.values().firstOrNull { it.name == tag.key.name }?.let {
                FilterTag(it, tag.label.orEmpty(), tag.value, ShopTagType.valueOf(tag.horizontalFilterTagType.name), tag.parent, tag.parentGroup)
            }
        }
        filterViewModel.applyLinkFilters(sheetTags, queries.map { it.param })
    }

    private fun FilterTag.toHorizontalFilterTag() = HorizontalFilterTag(
        key = FilterKey.valueOf(key.name),
        label = label,
        value = value,
        horizontalFilterTagType = HorizontalFilterTagType.valueOf(type.name),
        parentGroup = parentGroup,
        parent = parent
    )

    /** The search bar above the products; a keyword list's bar shows its keyword. */
    private fun setUpExposedSearch(binding: FragmentProductListBinding) {
        binding.linearCdpFiltersContainer.addView(exposedSearchFragmentView, 0)
        val searchBar = if (requireArguments().getString("keyword") != null) exposedKeywordSearchFragment else exposedSearchFragment
        if (!searchBar.isAdded) {
            childFragmentManager.beginTransaction()
                .replace(exposedSearchFragmentView.id, searchBar, ExposedSearchFragment::class.simpleName)
                .commit()
        }
    }

    /** A category list shows the model size picker above its products. */
    private fun setUpModelSizes(binding: FragmentProductListBinding) {
        val categoryId = requireArguments().getString(ARG_CATEGORY_ID).orEmpty()
        if (categoryId.isEmpty() || childFragmentManager.findFragmentById(binding.cyraLixFragmentContainer.id) != null) return
        childFragmentManager.beginTransaction()
            .replace(binding.cyraLixFragmentContainer.id, CyraLixFragment().apply { arguments = bundleOf(CyraLixFragment.ARG_CATEGORY_ID to categoryId) })
            .commit()
    }

    /** The search bar's arguments: the list's keyword, department and search type. */
    fun getSearchArguments(isKeywordSearch: Boolean): Bundle = bundleOf(
        "keyword" to requireArguments().getString("keyword"),
        "department" to requireArguments().getString("department"),
        "searchType" to requireArguments().getString("searchType"),
        "isKeywordSearch" to isKeywordSearch
    )

    /** A removed tag's filter is dropped and the list reloads without it. */
    fun onTagRemoved(position: Int, tag: HorizontalFilterTag) {
        val tags = filterViewModel.tags.value ?: return
        val removed = tags.firstOrNull { it.key.name == tag.filterKey.name && it.value == tag.value } ?: return
        filterViewModel.removeTag(removed).observe(viewLifecycleOwner) {}
        filterViewModel.updateTags(LinkedList(tags - removed))
        filterViewModel.applyFilters()
    }

    /** Clear all drops every applied filter and reloads the list. */
    fun onClearAllClick() {
        val tags = filterViewModel.tags.value ?: return
        filterViewModel.clearTags(LinkedList(tags)).observe(viewLifecycleOwner) {}
        filterViewModel.updateTags(LinkedList())
        filterViewModel.applyFilters()
    }

    /** An empty list offers help: links to customer service and its phone number. */
    private fun showSearchEmptyState(show: Boolean) {
        val binding = binding ?: return
        if (show && binding.viewStubSearchEmptyState.parent != null) {
            binding.viewStubSearchEmptyState.layoutResource = R.layout.view_cdp_search_empty_state
            val text = binding.viewStubSearchEmptyState.inflate() as TextView
            text.text = EmptyStateTextFormatter(requireContext()).buildCustomerServiceText(
                brandColor = ContextCompat.getColor(requireContext(), R.color.colorPrimary),
                servicePhoneNumber = getString(R.string.customer_service_phone_number),
                onCustomerServiceClick = CustomerServiceClickHandler(this),
                onPhoneClick = ServicePhoneClickHandler(this)
            )
            text.movementMethod = LinkMovementMethod.getInstance()
        }
        binding.root.findViewById<View>(R.id.text_search_empty_state_help)?.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun onClickCustomerService() {
        findNavController().navigate(R.id.customerServiceFragment)
    }

    fun onClickServicePhoneNumber() {
        phoneHelper.inject(requireContext())
        phoneHelper.dial(getString(R.string.customer_service_phone_number))
    }

    override fun onDestroyView() {
        (exposedSearchFragmentView.parent as? android.view.ViewGroup)?.removeView(exposedSearchFragmentView)
        binding = null
        super.onDestroyView()
    }

    fun setToolbarTitle(toolbarTitle: ProductListViewModel.ToolbarTitle) {
        binding?.productListActionBar?.toolbarProductList?.title = toolbarTitle.title
    }

    fun setToolbarSubtitle(toolbarSubtitle: ProductListViewModel.ToolbarSubtitle) {
        binding?.productListActionBar?.toolbarProductList?.subtitle =
            resources.getQuantityString(R.plurals.part7e_product_count, toolbarSubtitle.resultCount, toolbarSubtitle.resultCount)
    }

    private fun goToProductDetail(productId: String) {
        findNavController().navigate(R.id.product_detail_dest, bundleOf("productId" to productId))
    }

    companion object {
        const val ARG_CATEGORY_ID = "categoryId"
    }
}
