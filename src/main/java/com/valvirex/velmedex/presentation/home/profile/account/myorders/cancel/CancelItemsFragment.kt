/*
 * Lets the shopper tick items of one order and send their cancellation. The order, its window
 * limit and its id are read lazily from the argument bundle, and the view model is built in an
 * inline factory. The adapter is created only when the cancellation-window result first arrives,
 * because it needs to know whether the window has passed; any items that came earlier are applied
 * then from the LiveData's current value. Each change of selection re-evaluates the send button.
 * The view model's navigation result either runs the cancellation, or marks the purchase history
 * for reloading and pops back to it.
 */
package com.valvirex.velmedex.presentation.home.profile.account.myorders.cancel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.di.UseCaseRegistry
import app.orders.tracker.MyOrderDetailItemParcelableMapper
import app.orders.tracker.MyOrderDetailsParcelableMapper
import app.shop.MyOrdersRepositoryImpl as MyOrdersDataSource
import app.shop.MyOrdersService
import com.valvirex.mobile.gap.R
import com.valvirex.velmedex.config.VelmedexConfig
import com.valvirex.velmedex.framework.profile.account.ProfileFeatureFlagsHelperImpl
import com.valvirex.velmedex.presentation.home.profile.account.myorders.details.model.MyOrderDetailsParcelable
import mapper.CancelItemMapper
import mappers.MyOrderDetailsDataMapper
import mappers.MyOrderTrackingDataMapper
import my.orders.MyOrdersRepositoryImpl
import myorders.MyOrdersInteractor
import myorders2.MyOrdersTrackerImpl
import ordercancel.CancelItemsAdapter

/**
 * The items of an order that can still be cancelled (my_orders_cancel_items_dest, from the orders list's
 * Cancel or the order details' cancel link): the shopper ticks items, gives a reason for each and sends
 * the cancellation (POST ux/mobile/v1/orders/{id}/cancellations).
 */
class CancelItemsFragment : Fragment() {

    /**
     * The argument bundle is read once, on first use, through FragmentArgumentsLambda.
     */
    private val args: Bundle by lazy { FragmentArgumentsLambda(this).invoke() }

    @Suppress("DEPRECATION")
    private val orderDetails: MyOrderDetailsParcelable by lazy {
        // The bundle needs the class's own class loader to unparcel MyOrderDetailsParcelable; the
        // !! throws if the argument is missing.
        args.classLoader = MyOrderDetailsParcelable::class.java.classLoader
        args.getParcelable<MyOrderDetailsParcelable>("orderDetailsParcelable")!!
    }
    /**
     * A missing value becomes an empty string rather than null.
     */
    private val cancellationWindowLimit: String by lazy { args.getString("cancellationWindowLimit").orEmpty() }
    private val orderId: String by lazy { args.getString("orderId").orEmpty() }

    private val viewModel: CancelItemsSharedViewModel by viewModels {
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                val context = requireContext()
                val config = VelmedexConfig.getOrCreate(context.applicationContext)
                val trackingDataMapper = MyOrderTrackingDataMapper()
                // The arguments are positional and must follow CancelItemsSharedViewModel's
                // constructor; one tracking mapper instance is shared by the details mapper and
                // the repository.
                return CancelItemsSharedViewModel(
                    MyOrderDetailsParcelableMapper(MyOrderDetailItemParcelableMapper()),
                    CancelItemMapper(context),
                    MyOrdersInteractor(
                        MyOrdersRepositoryImpl(
                            MyOrdersDataSource(config.retrofit.create(MyOrdersService::class.java)),
                            MyOrderDetailsDataMapper(trackingDataMapper),
                            trackingDataMapper,
                        )
                    ),
                    MyOrdersTrackerImpl(config.eventBus),
                    UseCaseRegistry.localAccessTokenUseCase,
                    ProfileFeatureFlagsHelperImpl(config.featureFlags),
                ) as T
            }
        }
    }

    /**
     * Nullable and cleared in onDestroyView, so a new view builds a new adapter through the null
     * check in updateUiBasedOnCancellationTime.
     */
    private var adapter: CancelItemsAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_cancel_items, container, false)

    override fun onDestroyView() {
        super.onDestroyView()
        adapter = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<RecyclerView>(R.id.cancel_items_list).layoutManager = LinearLayoutManager(requireContext())
        view.findViewById<Button>(R.id.button_cancel_selected_items).setOnClickListener { requestCancellation() }
        // CancellationTimeFunction wraps this fragment to receive the window result.
        viewModel.timeOutExpiredLiveData.observe(viewLifecycleOwner, CancellationTimeFunction(this))
        viewModel.navigationLiveData.observe(viewLifecycleOwner, CancelSelectedItemsFunction(this))
        // Any emission goes straight to performCancellation, with the same arguments as the
        // ConfirmCancel path; no dialog is shown here.
        viewModel.showEntireOrderDialogLiveData.observe(viewLifecycleOwner) {
            viewModel.performCancellation(cancellationWindowLimit, orderId, ETAG)
        }
        viewModel.cancellationCompletedLiveData.observe(viewLifecycleOwner) { viewModel.navigateBack() }
        // Until the adapter exists, this assignment is skipped; the items are picked up later from
        // the LiveData's value.
        viewModel.cancelItemsLiveData.observe(viewLifecycleOwner) { items -> adapter?.items = items }
        // The window is checked before the order details are set.
        viewModel.checkCancellationWindow(cancellationWindowLimit)
        viewModel.setOrderDetails(orderDetails)
    }

    /** The list is built once the window is known: past it, no item can be ticked. */
    fun updateUiBasedOnCancellationTime(hasCancelationTimePassed: Boolean) {
        val list = requireView().findViewById<RecyclerView>(R.id.cancel_items_list)
        // Only the first call builds the adapter; later calls only update the notice and the
        // button.
        if (adapter == null) {
            // The lambda runs on each change of selection, so the button follows the ticks.
            adapter = CancelItemsAdapter(hasCancelationTimePassed) { updateButton() }
            list.adapter = adapter
            // Catches up on items that arrived before the adapter existed.
            viewModel.cancelItemsLiveData.value?.let { adapter?.items = it }
        }
        requireView().findViewById<View>(R.id.text_cancel_items_time_passed).visibility =
            if (hasCancelationTimePassed) View.VISIBLE else View.GONE
        updateButton()
    }

    fun handleButtonCancelSelectedItems(navigation: CancelItemsSharedViewModel.Navigation) {
        when (navigation) {
            CancelItemsSharedViewModel.Navigation.ConfirmCancel,
            CancelItemsSharedViewModel.Navigation.NavigateToReview ->
                viewModel.performCancellation(cancellationWindowLimit, orderId, ETAG)
            // Back to the orders, which load again to show the cancellation (the details show the order as opened).
            CancelItemsSharedViewModel.Navigation.NavigateBack -> with(findNavController()) {
                // getBackStackEntry throws IllegalArgumentException when purchase history is not
                // on the back stack, so runCatching lets this path skip setting the flag.
                runCatching { getBackStackEntry(R.id.purchase_history_dest).savedStateHandle[ORDER_CANCELLED] = true }
                // Pops back to purchase history and keeps it; if it is not on the stack (the first
                // pop returns false), only this screen is popped.
                popBackStack(R.id.purchase_history_dest, false) || popBackStack()
            }
        }
    }

    private fun requestCancellation() {
        // The whole-order flag compares counts: with 3 items and all 3 ticked it is true, and with
        // 2 ticked it is false.
        val all = adapter?.items.orEmpty()
        val selected = adapter?.getSelectedItems().orEmpty()
        // With nothing ticked, the tap does nothing.
        if (selected.isEmpty()) return
        viewModel.onCancelRequested(cancellationWindowLimit, selected.size == all.size, selected, orderId)
    }

    private fun updateButton() {
        // Enabled only when the window is not known to have expired and at least one item is
        // ticked; a null timeout value counts as not expired.
        requireView().findViewById<Button>(R.id.button_cancel_selected_items).isEnabled =
            viewModel.timeOutExpiredLiveData.value != true && adapter?.getSelectedItems().orEmpty().isNotEmpty()
    }

    private companion object {
        /** The order details carry no etag: the server then checks no version. */
        const val ETAG = ""
    }
}

/** Set on the purchase history's saved state once a cancellation is sent, so that the orders load again. */
internal const val ORDER_CANCELLED = "orderCancelled"
