/*
 * Looks up a product by barcode in the shopper's selected store and opens its detail page, or
 * shows a not-found message in the barcode dialog. onViewCreated keeps the enter-barcode button
 * disabled while a coroutine reads the selected store, builds the availability view model and
 * attaches observers to its two results; only then does it enable the button. A click opens the
 * dialog, and the code it submits goes to a BarcodeSearchHandler built on this fragment.
 * searchBarCode shows the progress bar and asks the view model to search, and either observer
 * hides the bar again. The binding exists only between onCreateView and onDestroyView.
 */
package com.valvirex.velmedex.presentation.home.search.scanner

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.navigation.fragment.findNavController
import app.availability.ProductAvailabilityRepository
import app.barcode.BarcodeDialog
import app.barcode.ProductAvailabilityViewModel
import app.config2.SearchFeatureFlags
import app.di.ServiceLocator
import app.di.ServiceLocator2
import app.ui.BrandConfig
import com.valvirex.mobile.gap.R
import com.valvirex.velmedex.config.VelmedexConfig
import com.valvirex.velmedex.databinding.FragmentBarcodeScannerBinding
import com.valvirex.velmedex.framework.home.browse.search.productavailability.ProductAvailabilityDataSourceImpl
import com.valvirex.velmedex.framework.home.browse.search.productavailability.ProductAvailabilityService
import kotlinx.coroutines.launch

/**
 * The barcode scanner: a code (typed in the barcode dialog) is looked up in the selected store and
 * its product page opens; an unknown code shows "item not found" in the dialog.
 */
class BarcodeScannerFragment : Fragment() {

    /**
     * Null outside the view's lifetime; binding throws if it is read then.
     */
    private var _binding: FragmentBarcodeScannerBinding? = null
    private val binding get() = _binding!!
    /**
     * Stays null until the coroutine below assigns it, so searchBarCode's safe call does nothing
     * before that.
     */
    private var viewModel: ProductAvailabilityViewModel? = null
    /**
     * One dialog kept for the fragment's life, so the observers can check isShowing and update the
     * same instance the click opened.
     */
    private val barcodeDialog = BarcodeDialog()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentBarcodeScannerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ServiceLocator.setAppContext(requireContext().applicationContext)
        val brand = BrandConfig.getDefault().getBrand()
        // Disabled until the view model exists, so no code can be submitted while viewModel is
        // still null.
        binding.buttonEnterBarcode.isEnabled = false
        viewLifecycleOwner.lifecycleScope.launch {
            // Availability is looked up in the shopper's selected store of the brand.
            val storeId = ServiceLocator2.getStoreUseCase().getSelectedStore(brand.brandCode)?.id?.toString().orEmpty()
            // The factory is built inside the coroutine because it needs storeId from a suspend
            // call; ViewModelProvider runs the initializer only when no instance exists yet, so a
            // model already held by this fragment keeps its earlier store id.
            val factory = viewModelFactory {
                initializer {
                    val service = VelmedexConfig.getInstance(requireContext()).retrofit.create(ProductAvailabilityService::class.java)
                    ProductAvailabilityViewModel(
                        ProductAvailabilityRepository(
                            product.availability.ProductAvailabilityRepository(
                                ProductAvailabilityDataSourceImpl(service, storeId, MARKET, brand.brandCode)
                            )
                        ),
                        plpFeatureFlagHelper = SearchFeatureFlags(ServiceLocator2.getFeatureFlags())
                    )
                }
            }
            // Scoped to the fragment, not its view, so the model outlives a view recreation.
            val model = ViewModelProvider(this@BarcodeScannerFragment, factory)[ProductAvailabilityViewModel::class.java]
            viewModel = model
            // Observed with viewLifecycleOwner so the observers stop at onDestroyView, when the
            // binding is cleared.
            model.getProductAvailability().observe(viewLifecycleOwner) { product ->
                binding.progressScanner.visibility = View.GONE
                // A miss changes the dialog only while it is open; otherwise only the progress bar
                // is hidden.
                if (product == null) {
                    if (barcodeDialog.isShowing()) barcodeDialog.showItemNotFound(brand.brandName)
                } else {
                    if (barcodeDialog.isShowing()) barcodeDialog.dismiss()
                    // The product's style colour id is passed to the detail screen under the
                    // "productId" key.
                    findNavController().navigate(R.id.product_detail_dest, bundleOf("productId" to product.style.styleColorId))
                }
            }
            // Only a null result from this source is acted on; a non-null one just hides the
            // progress bar.
            model.getCapiAvailability().observe(viewLifecycleOwner) { product ->
                binding.progressScanner.visibility = View.GONE
                if (product == null && barcodeDialog.isShowing()) barcodeDialog.showItemNotFound(brand.brandName)
            }
            binding.buttonEnterBarcode.isEnabled = true
        }
        binding.buttonEnterBarcode.setOnClickListener {
            val search = BarcodeSearchHandler(this)
            barcodeDialog.create(requireContext()) { code -> search.invoke(code) }.show()
        }
    }

    /** Looks the code up; the result opens the product or tells the dialog nothing was found. */
    fun searchBarCode(code: String) {
        // Hidden again by whichever observer receives a result.
        binding.progressScanner.visibility = View.VISIBLE
        viewModel?.searchProduct(code)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    companion object {
        /**
         * Every lookup sends this fixed market.
         */
        private const val MARKET = "US"
    }
}
