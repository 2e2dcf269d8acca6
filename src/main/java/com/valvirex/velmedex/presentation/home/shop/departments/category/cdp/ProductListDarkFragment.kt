/*
 * Shows a paged product list in a dark-styled screen and moves focus and accessibility focus to
 * the toolbar header after its first layout. All product sources feed one PagingDataAdapter
 * through collectors that runGetProducts launches in the view's lifecycle scope. onViewCreated
 * sets the adapter before starting any collector, because every collector calls submitData on it.
 */
package com.valvirex.velmedex.presentation.home.shop.departments.category.cdp

import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.paging.PagingDataAdapter
import com.valvirex.velmedex.R
import com.valvirex.velmedex.common.extensions.setAccessibilityFocus
import com.valvirex.velmedex.databinding.FragmentProductListDarkBinding
import com.valvirex.velmedex.databinding.ToolbarProductListDarkBinding
import com.valvirex.velmedex.framework.home.browse.shop.departments.shared.model.ProductUiModel
import com.valvirex.velmedex.presentation.home.browse.shop.filter.FilterKey
import dagger.hilt.android.AndroidEntryPoint
import filter.FilterQuery
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ProductListDarkFragment : Fragment(R.layout.fragment_product_list_dark) {

    /**
     * These view models are scoped to the activity, so their state outlives this fragment and is
     * shared with other fragments of the same activity.
     */
    private val browseViewModel: BrowseViewModel by activityViewModels()
    private val productListViewModel: ProductListViewModel by activityViewModels()
    private val filterViewModel: FilterViewModel by activityViewModels()
    private val sortViewModel: SortViewModel by activityViewModels()

    private val args: ProductListDarkFragmentArgs by navArgs()

    /**
     * The adapter is assigned in onViewCreated and read only by collectors launched after that
     * point.
     */
    private lateinit var productListAdapter: PagingDataAdapter<ProductUiModel, *>
    private var departmentId: Int? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The layout is already inflated through the Fragment constructor, so the binding only
        // binds to the existing view.
        val binding = FragmentProductListDarkBinding.bind(view)
        departmentId = args.departmentId
        setupAppBar(binding.toolbar)
        // This must come before observeProducts, because the collector would otherwise hit the
        // uninitialized lateinit adapter.
        productListAdapter = ProductListAdapter()
        binding.productListRecyclerView.adapter = productListAdapter
        observeProducts()
    }

    private fun setupAppBar(toolbar: ToolbarProductListDarkBinding) {
        // Focus the header once it has been laid out
        toolbar.containerHeader.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // onGlobalLayout fires on every layout pass, so removing the listener first makes
                // the focus request happen only once.
                toolbar.containerHeader.viewTreeObserver.removeOnGlobalLayoutListener(this)
                toolbar.containerHeader.requestFocus()
                toolbar.containerHeader.setAccessibilityFocus()
            }
        })
    }

    private fun observeFilteredProducts() {
        runGetProducts {
            // collectLatest cancels a pending submitData when a newer PagingData arrives, so the
            // adapter switches to the newest page stream.
            filterViewModel.filteredProducts.collectLatest { productListAdapter.submitData(it) }
        }
    }

    private fun observeFilteredProductList() {
        runGetProducts {
            filterViewModel.filteredProductList.collectLatest { productListAdapter.submitData(it) }
        }
    }

    private fun observeProducts() {
        runGetProducts {
            browseViewModel.products.collectLatest { productListAdapter.submitData(it) }
        }
    }

    /**
     * Each call starts its own coroutine in the view's lifecycleScope, and earlier collectors
     * keep running, so whichever flow emits last sets the adapter's data.
     */
    private fun runGetProducts(getProducts: suspend () -> Unit) {
        // The view's lifecycle scope, rather than the fragment's, cancels these collectors when
        // the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            getProducts()
        }
    }

    private fun sortProducts(sortBy: String) {
        runGetProducts {
            sortViewModel.sortProducts(sortBy).collectLatest { productListAdapter.submitData(it) }
        }
    }

    private fun observeProductsFilteredLive(departmentId: Int?) {
        runGetProducts {
            // With a null department id, the coroutine ends without collecting anything and the
            // adapter keeps its current data.
            departmentId?.let {
                productListViewModel.getProductsFilteredLive(FilterQuery.of(FilterKey.DEPARTMENT.id(), it))
                    .collectLatest { productListAdapter.submitData(it) }
            }
        }
    }

    private fun observeFilterRemovedProductsLive() {
        runGetProducts {
            filterViewModel.filterRemovedProducts.collectLatest { productListAdapter.submitData(it) }
        }
    }
}
