package com.valvirex.velmedex.presentation.home.browse.shop.departments.category.cdp

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import com.valvirex.mobile.gap.R
import com.valvirex.velmedex.databinding.FragmentProductListBinding
import com.valvirex.velmedex.presentation.home.browse.shop.departments.category.cdp.adapter.ProductListAdapter
import filterstate.FilterBottomViewModel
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

    lateinit var productListAdapter: ProductListAdapter
        private set

    private var binding: FragmentProductListBinding? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FragmentProductListBinding.bind(view).also { binding = it }
        viewModel.setCategory(requireArguments().getString(ARG_CATEGORY_ID).orEmpty(), requireArguments().getString("keyword"))
        filterViewModel.setCategory(requireArguments().getString(ARG_CATEGORY_ID).orEmpty(), requireArguments().getString("keyword"))
        // The filter bar opens the filter sheet; the filters it applies reload the list.
        binding.containerCdpFilterSort.root.setOnClickListener {
            findNavController().navigate(R.id.filter_bottom_dest, bundleOf())
        }
        filterViewModel.appliedQueries.observe(viewLifecycleOwner) { viewModel.setFilterQueryParams(it) }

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
        binding.recycler.layoutManager = GridLayoutManager(requireContext(), 2)
        binding.recycler.adapter = productListAdapter

        viewModel.toolbarTitle.observe(viewLifecycleOwner) { ToolbarTitleSetter(this).invoke(it) }
        viewModel.toolbarSubtitle.observe(viewLifecycleOwner) { ToolbarSubtitleSetter(this).invoke(it) }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.getPagingData().collectLatest { productListAdapter.submitData(it) }
        }
    }

    override fun onDestroyView() {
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
