/*
 * Shows a bottom sheet that lists product items for a shipment, with a header title and a
 * total-items label. When the view is created, it sets up the list and the close callback, then
 * builds a view model through a local factory and seeds it with the product ids and order id from
 * the navigation arguments. It then observes three view-model streams that push the title, the
 * count text and the product list into the views.
 */
package com.valvirex.velmedex.presentation.home.buy.tallavan.shipping.shipperproducts

import adapter.ShipperProductsAdapter
import analytics.Analytics
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DividerItemDecoration
import com.valvirex.velmedex.databinding.BottomSheetDialogFragmentShipperProductsBinding
import com.valvirex.velmedex.presentation.home.shared.dropship.model.MyBagUIModel
import app.core.util.autoCleared
import com.valvirex.mobile.gap.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dependencies.ShipperProductsDependencies
import listener.CartDataListener
import mapper.ItemMapper
import viewmodel.ShipperProductsArgs
import viewmodel.ShipperProductsViewModel

class ShipperProductsBottomSheetDialogFragment :
    BottomSheetDialogFragment(), CartDataListener, Analytics {

    private val navArgs: ShipperProductsArgs by navArgs()
    /**
     * Resolved lazily on first use, which is in setupProductsList during onViewCreated, so
     * requireContext runs while the fragment is attached.
     */
    private val shipperProductsContext: Context by lazy { requireContext() }
    private var binding: BottomSheetDialogFragmentShipperProductsBinding by autoCleared()
    private lateinit var productsAdapter: ShipperProductsAdapter
    private lateinit var viewModel: ShipperProductsViewModel

    override fun getTheme(): Int = R.style.BottomSheetDialog_Rounded_TopCorners

    private fun setHeaderTitle(text: String) {
        binding.topLayoutShipper.setTitle(text)
    }

    private fun setTotalItems(text: String) {
        binding.textView41.text = text
    }

    private fun setupProductsList() {
        // Tapping the header's callback closes the sheet.
        binding.topLayoutShipper.setCallback { dismiss() }

        productsAdapter = ShipperProductsAdapter()
        binding.list.apply {
            adapter = productsAdapter
            addItemDecoration(DividerItemDecoration(shipperProductsContext, DividerItemDecoration.VERTICAL))
        }
    }

    private fun setProductItems(products: List<MyBagUIModel.MyBagUIEnhancementProductItem>) {
        productsAdapter.submitList(products)
    }

    /**
     * Needs setupViewModel and setupProductsList to have run first, because both lateinit fields
     * are read here. Observers are bound to the view lifecycle, so they are tied to the current
     * view rather than to the fragment.
     */
    private fun observeViewModel() {
        viewModel.headerTitle.observe(viewLifecycleOwner) { title ->
            setHeaderTitle(title)
        }

        viewModel.totalItems.observe(viewLifecycleOwner) { items ->
            setTotalItems(items)
        }

        viewModel.productItems.observe(viewLifecycleOwner) { products ->
            setProductItems(products)
        }
    }

    private fun setupViewModel() {
        val itemMapper = ItemMapper()
        val dependencies = ShipperProductsDependencies(
            context = shipperProductsContext.applicationContext,
            itemMapper = itemMapper
        )
        // The factory ignores modelClass and always builds ShipperProductsViewModel. The unchecked
        // cast holds only because get below requests exactly that class.
        val viewModelFactory = object : androidx.lifecycle.ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return ShipperProductsViewModel(dependencies) as T
            }
        }
        // Scoped to this fragment, so a recreated view gets the existing instance, yet initialize
        // still runs again with the same arguments.
        viewModel =
            androidx.lifecycle.ViewModelProvider(this, viewModelFactory)
                .get(ShipperProductsViewModel::class.java)

        // Initialize viewModel with data from navArgs
        viewModel.initialize(navArgs.productIds, navArgs.orderId)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Passing false leaves attaching the root to the dialog.
        binding = BottomSheetDialogFragmentShipperProductsBinding.inflate(
            inflater,
            container,
            false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupProductsList()
        setupViewModel()
        observeViewModel()
    }
}
