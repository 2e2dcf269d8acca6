/*
 * Shows the fit-and-size tab and its size-guide link. Tab text and the STYLE-mode color observer
 * work as in the sibling tabs. Tapping the link hands the product's size chart id to a
 * SizeChartViewModel; its id stream navigates to the size chart page and its close signal opens
 * the size guide dialog. Error handling goes to a RetryQueueManager through the ErrorHandlingHost
 * methods.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.departments.category.pdp

import android.os.Bundle
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.fragment.findNavController
import app.ui.BrandConfig
import app.core.Brand
import com.valvirex.velmedex.framework.home.browse.shop.departments.pdp.model.ProductDetailModel
import com.valvirex.velmedex.presentation.home.browse.shop.departments.category.pdp.sizeguide.SizeGuideDialogFragment
import com.valvirex.mobile.gap.R
import resiliency.ErrorHandler
import resiliency.ErrorHandlingHost
import resiliency.ErrorTriggerSource
import resiliency.RetryQueueManager
import app.core.util.applyUnderline
import app.core.util.makeGone
import app.core.util.makeVisible
import app.core.util.setDebounceClickListener
import app.colorpicker.ProductDetailTabsAdapter
import app.sizeguide.SizeChartViewModel

class ProductFitAndSizeTabFragment : ProductInfoTabDarkFragment(), ErrorHandlingHost {
    private val productDetailLazy = lazy { readProductArgument(this) }
    private val productDetail: ProductDetailModel? by productDetailLazy
    /**
     * Holds error observation, retry and handler state; every ErrorHandlingHost override here
     * forwards to it.
     */
    private val delegate = RetryQueueManager()
    /**
     * Resolved on first navigation to the size chart, where its brand code is passed along.
     */
    private val currentBrandLazy = lazy { loadCurrentBrand() }
    private val currentBrand: Brand by currentBrandLazy
    /**
     * Assigned in onActivityCreated; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: SizeChartViewModel

    private fun initObservers() {
        viewModel.getSizeChartIdFlow()
            .observe(getViewLifecycleOwner()) { navigateToFitPage(this, it) }
        viewModel.getCloseSignal()
            .observe(getViewLifecycleOwner()) { showSizeGuide(this, it) }
        // The size chart view model is the only error source registered.
        observeErrors(
            listOf(viewModel),
            getViewLifecycleOwner()
        )
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The view model must exist before initObservers, which reads it.
        createViewModel()
        initObservers()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        pdpViewModel.updateProductDetail(productDetail)
        setupSizeGuide()
    }

    private fun setupSizeGuide() {
        binding.txtInfoContent.setText(
            pdpViewModel.getInfoTabContent(
                ProductDetailTabsAdapter.TabType.FIT_AND_SIZE.position
            )
        )
        // The size-guide link is always made visible and underlined here, whatever the merge type.
        val sizeGuideButton = binding.txtSizeGuide
        sizeGuideButton.makeVisible()
        val appLink = getString(R.string.size_guide)
        sizeGuideButton.setText(appLink.applyUnderline())
        sizeGuideButton.setDebounceClickListener { loadSizeChart(this) }
        if (pdpViewModel.getMergeType() == "STYLE") {
            binding.layoutStyleNumber.getRoot().makeVisible()
            pdpViewModel.colorSelected.observe(viewLifecycleOwner) { showFitText(this, it) }
        } else {
            binding.layoutStyleNumber.getRoot().makeGone()
        }
    }

    private fun loadCurrentBrand() = BrandConfig.getDefault().getBrand()

    private fun createViewModel() {
        viewModel = SizeChartViewModel()
    }

    override fun retryPending() {
        delegate.retryPending()
    }

    override fun detach() {
        delegate.detach()
    }

    fun observeErrors(
        errorTriggerViewModelList: List<ErrorTriggerSource>,
        lifecycleOwner: LifecycleOwner
    ) {
        delegate.observeErrorTriggers(errorTriggerViewModelList, lifecycleOwner)
    }

    override fun attachErrorHandler(errorHandler: ErrorHandler) {
        delegate.attachErrorHandler(errorHandler)
    }

    companion object {
        private fun showFitText(fragment: ProductFitAndSizeTabFragment, unit: Unit): Unit {
            fragment.binding.txtInfoContent.setText(
                fragment.formatTabContent(
                    ProductDetailTabsAdapter.TabType.FIT_AND_SIZE.position
                )
            )
        }

        private fun loadSizeChart(fragment: ProductFitAndSizeTabFragment): Unit {
            // Passes a null id when the product argument was missing or lacks a size chart id.
            fragment.viewModel.onSizeChartIdReceived(fragment.productDetail?.sizeChartId)
        }

        private fun showSizeGuide(fragment: ProductFitAndSizeTabFragment, unit: Unit): Unit {
            // Shown with a null tag through the child fragment manager, which ties the dialog to
            // this tab.
            SizeGuideDialogFragment.newInstance().show(fragment.getChildFragmentManager(), null)
        }

        private fun navigateToFitPage(fragment: ProductFitAndSizeTabFragment, it: String?): Unit {
            // The emitted id is asserted non-null, so a null emission throws NullPointerException
            // here; the brand code comes from the lazily loaded brand.
            fragment.findNavController().navigate(
                ProductInfoFragmentDirections.actionToSizeChart(it!!, fragment.currentBrand.brandCode)
            )
        }

        private fun readProductArgument(
            fragment: ProductFitAndSizeTabFragment
        ): ProductDetailModel? {
            val serializable =
                fragment.getArguments()?.getSerializable("PRODUCT_EXTRA")
            return serializable as? ProductDetailModel
        }
    }
}
