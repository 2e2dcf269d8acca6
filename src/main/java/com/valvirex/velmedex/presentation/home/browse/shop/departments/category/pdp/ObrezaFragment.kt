/*
 * Hosts the customer photo gallery for one style in a ComposeView, rendered by ObrezaContent. The
 * view model is built by an inline factory from the feature flags and inventory-aware preferences.
 * The first time a view is created with no product loaded, a fetch chain is assembled and the
 * style is fetched. That chain is the Retrofit PixleeProductService inside ObrezaProductFetcher,
 * then ObrezaProductDataSource with a mapper and server config, then a use case over its
 * loadObrezaProducts. requestKey and requestFilter expose the brand code and the date filter.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.departments.category.pdp

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.analytics.productdetail.ObrezaProductViewModel
import app.config4.ServerConfig
import app.product.data.ObrezaProductDataSource
import app.product.data.ObrezaProductFetcher
import app.ui.BrandConfig
import com.valvirex.velmedex.config.VelmedexConfig
import com.valvirex.velmedex.framework.preferences.impl.DatePreferences
import com.valvirex.velmedex.framework.preferences.impl.PreviewInventoryAwarePreferences
import datefilter.AmsDateFilterUseCase
import mapper.ObrezaDataMapper
import pdp.usecases.ObrezaProductUseCase
import repository.ObrezaProductDataSourceContract
import service.PixleeProductService

/**
 * The product page's customer photo gallery (ObrezaContent) for the style in the "styleId" argument: the gallery
 * service's photos with their tagged products; a product's tooltip opens its page.
 */
class ObrezaFragment : Fragment() {

    /**
     * Fragment-scoped, so a recreated view finds the loaded product and skips fetching again.
     */
    val viewModel: ObrezaProductViewModel by viewModels {
        viewModelFactory {
            initializer {
                ObrezaProductViewModel(VelmedexConfig.getOrCreate(requireContext()).featureFlags, PreviewInventoryAwarePreferences(requireContext()))
            }
        }
    }

    /** The brand code and the XAPI date filter the tooltip's product detail is asked with. */
    val requestKey: String get() = BrandConfig.getDefault().getBrandCode()
    /**
     * Recomputed on every read with a new DatePreferences.
     */
    val requestFilter: String get() = AmsDateFilterUseCase(DatePreferences(requireContext()), null).getDateFilter()

    /**
     * The UI is a ComposeView created in code; no layout is inflated.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            val content = ObrezaContent(this@ObrezaFragment)
            setContent { content.renderContent() }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Guards against refetching when a view is recreated, for example after returning from the
        // back stack.
        if (viewModel.getProductLiveData().value == null) {
            val source = ObrezaProductDataSource(
                ObrezaProductFetcher(VelmedexConfig.getOrCreate(requireContext()).retrofit.create(PixleeProductService::class.java)),
                ObrezaDataMapper(),
                ServerConfig(requireContext())
            )
            // A missing styleId becomes an empty style string; the use case gets the data source's
            // loader as a function reference.
            viewModel.setStyle(requireArguments().getString(ARG_STYLE_ID).orEmpty(), ObrezaProductUseCase(ObrezaProductDataSourceContract(source::loadObrezaProducts)))
            // Called after setStyle, so the fetch runs with the style and use case just set.
            viewModel.fetchProduct()
        }
    }

    companion object {
        private const val ARG_STYLE_ID = "styleId"

        /**
         * onViewCreated reads the style through requireArguments, so instances not made here throw
         * there.
         */
        fun newInstance(styleId: String) = ObrezaFragment().apply { arguments = bundleOf(ARG_STYLE_ID to styleId) }
    }
}
