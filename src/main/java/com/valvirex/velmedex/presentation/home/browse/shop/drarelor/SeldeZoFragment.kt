/*
 * Shows a product as rows in a RecyclerView, driven by SeldeZoViewModel, which the nested factory
 * builds. onCreateView inflates the binding, routes the adapter's callbacks to this fragment's
 * handlers and subscribes to four LiveData streams for the view's lifetime. onViewCreated starts
 * the sold-out and product detail loads, and the emitted item list reaches the adapter through
 * submitProductList. The factory reads the fragment's properties and context, so the view model
 * can only be created while the fragment is attached.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.drarelor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import mapper.ProductDetailMapper
import app.seldezo.SeldeZoMapper
import app.product.data.ProductDetailDataSource
import app.product.data.ProductDetailRepository
import com.valvirex.velmedex.framework.preferences.impl.PreviewInventoryAwarePreferences
import com.valvirex.velmedex.presentation.home.shop.departments.category.pdp.model.ProductOptionsUIMapper
import com.valvirex.velmedex.presentation.home.browse.shop.drarelor.adapter.SeldeZoAdapter
import com.valvirex.velmedex.presentation.home.browse.shop.drarelor.adapter.model.SeldeZoItem
import checkout.BrandConfigUseCase
import app.product.api.ProductDetailService
import pdp.usecases.NextReviewsUseCase
import pdp.usecases.ProductDetailUseCase
import pdp.usecases.ProductReviewsUseCase
import pdp.usecases.ReviewSnippetUseCase
import browse.sizing.ModelSizeMapper
import app.di.ApiClientHolder
import app.seldezo.SeldeZoFragmentArgs
import app.ui.BrandConfig
import com.valvirex.velmedex.databinding.FragGapSeldeZoBinding
import videomanager.VideoPlayerManagerProvider
import videoitem.VideoPlayer

class SeldeZoFragment : PDPProductDetailFragment() {
    /**
     * Read lazily from the fragment's arguments; only onViewCreated uses it, for the product id,
     * style id and brand.
     */
    private val navArgs: SeldeZoFragmentArgs by navArgs()

    /**
     * The factory lambda runs only when this fragment's ViewModelStore has no SeldeZoViewModel
     * yet, so a recreated view reuses the existing view model and its loaded data.
     */
    internal val viewModel: SeldeZoViewModel by viewModels {
        ViewModelFactory(
            brandConfigUseCase = brandConfigUseCase,
            reviewSnippetUseCase = reviewSnippetUseCase,
            productReviewsUseCase = productReviewsUseCase,
            nextReviewsUseCase = nextReviewsUseCase,
            fragment = this,
            productDetailMapper = productDetailMapper,
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // View Binding
        _binding = FragGapSeldeZoBinding.inflate(inflater, container, false)

        // A new adapter is built for each view; isProductImageExpired reads viewModel, which
        // creates the view model here if it does not exist yet.
        binding.recyclerView.adapter =
            SeldeZoAdapter(
                onReviewsClick = ::navigateToReviews,
                onHeroImageClick = ::navigateToCarouselImageActivity,
                onColorChange = ::handleColorChange,
                onSeeFullDetailsClick = ::goToProductDetailFragment,
                onProductInfoExpanded = ::onProductInfoExpandedSection,
                onVideoPlayerError = ::recordVideoPlayerException,
                onHyperLinkClick = ::onHyperLinkClick,
                isProductImageExpired = viewModel::isExpiredSoldOutStyle,
            )

        // Observers use viewLifecycleOwner so they detach with the view; on recreation LiveData
        // replays the latest values to the new observers.
        viewModel.apply {
            getInStoreItems().observe(viewLifecycleOwner, ::updateInStoreContentList)
            getLoading().observe(viewLifecycleOwner, ::handleShimmerState)
            getCustomerServicePhone().observe(viewLifecycleOwner, ::displayOutOfStock)
            getUiActions().observe(viewLifecycleOwner, ::handleNavigation)
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The product is loaded once per view model; a recreated view shows the rows it already holds.
        if (viewModel.getInStoreItems().value == null) {
            val brand = BrandConfig.getDefault().getBrand()
            viewModel.loadSoldOutProducts(brand.brandCode)
            // An empty styleId falls back to the product id, so productId "123" with styleId ""
            // loads style "123"; a null brand argument falls back to the default brand code, while
            // the sold-out load above always uses the default brand.
            viewModel.loadProductDetail(
                PRODUCT_TYPE,
                navArgs.productId,
                navArgs.styleId.ifEmpty { navArgs.productId },
                navArgs.brand ?: brand.brandCode,
                VideoPlayerManagerProvider<VideoPlayer>()
            )
        }
    }

    override fun handleColorChange(
        id: Int,
        position: Int,
    ) {
        // The base class handles the change first, then the view model records the new colour
        // selection.
        super.handleColorChange(id, position)
        viewModel.updateColorSelection(id, position)
    }

    /**
     * Gives the item observer a method typed on List<SeldeZoItem> that forwards the rows to the
     * base class's submitProductList.
     */
    private fun updateInStoreContentList(list: List<SeldeZoItem>) {
        submitProductList(list)
    }

    override fun navigateToCarouselImageActivity(
        pdpHeroInfo: SeldeZoItem.SeldeZoHeroInfo,
        position: Int,
    ) {
        super.navigateToCarouselImageActivity(pdpHeroInfo, position)
    }

    /**
     * Holds the use cases and mapper handed in by the fragment, plus the fragment itself for the
     * properties and context that create() reads.
     */
    internal class ViewModelFactory(
        private val brandConfigUseCase: BrandConfigUseCase,
        private val reviewSnippetUseCase: ReviewSnippetUseCase,
        private val productReviewsUseCase: ProductReviewsUseCase,
        private val nextReviewsUseCase: NextReviewsUseCase,
        private val fragment: SeldeZoFragment,
        private val productDetailMapper: ProductDetailMapper,
    ) : ViewModelProvider.Factory {
        /**
         * modelClass is not checked. This factory only serves SeldeZoViewModel, and
         * the unchecked cast to U fails for any other requested class.
         */
        override fun <U : ViewModel> create(modelClass: Class<U>): U {
            // Passing repository into ProductDetailDataSource below reads the delegate, so this
            // block runs during create, building the Retrofit service and the repository.
            val repository by lazy {
                val productDetailService =
                    ApiClientHolder.retrofit.create(ProductDetailService::class.java)
                ProductDetailRepository(
                    productDetailService = productDetailService,
                    featureFlagHelper = fragment.optimizely,
                    previewInventoryAwarePreferences = PreviewInventoryAwarePreferences(fragment.requireContext()),
                )
            }
            val productDetailUseCase = ProductDetailUseCase(ProductDetailDataSource(repository))
            // Each requireContext call throws if the fragment is detached; the same
            // productDetailMapper instance goes both to SeldeZoMapper and to the view model.
            return SeldeZoViewModel(
                productDetailUseCase = productDetailUseCase,
                customerServiceContactUseCase = brandConfigUseCase,
                productReviewSnippetUseCase = reviewSnippetUseCase,
                productReviewsUseCase = productReviewsUseCase,
                nextProductReviewsUseCase = nextReviewsUseCase,
                modelSelectorUiMapper = ModelSizeMapper(context = fragment.requireContext()),
                seldeZoUiMapper =
                    SeldeZoMapper(
                        context = fragment.requireContext(),
                        productDetailUiMapper = productDetailMapper,
                        productOptionsUiMapper = ProductOptionsUIMapper(),
                    ),
                productDetailUiMapper = productDetailMapper,
                productDetailAnalytics = fragment.productDetailAnalytics,
                featureFlagHelper = fragment.optimizely,
                xapiDateFilterUseCase = fragment.amsDateFilterUseCase,
                pdpFeatureFlagHelper = fragment.pdpConfig,
            ) as U
        }
    }

    /**
     * Private, so PRODUCT_TYPE is visible only inside this fragment.
     */
    private companion object {
        /** The CAPI lookup's product type: the in-store view looks a scanned style-colour up. */
        const val PRODUCT_TYPE = "cc"
    }
}
