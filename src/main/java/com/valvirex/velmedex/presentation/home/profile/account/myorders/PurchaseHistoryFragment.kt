/*
 * Lists the signed-in shopper's orders and routes each tap on an order back through the view
 * model. A paging adapter gets five callback references that wrap this fragment, so taps reach the
 * request methods below, and those forward to MyOrdersViewModel. The view model replies through
 * LiveData that this fragment observes, either to open a carrier page, to navigate to an order's
 * details or its cancel screen, or to refresh the list. The lazy members need an attached
 * fragment, since they call requireContext, so they must not be read before onAttach. A boolean in
 * the purchase history back-stack entry's saved state, set by the cancel screen, makes the list
 * reload on return.
 */
package com.valvirex.velmedex.presentation.home.profile.account.myorders

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.auth.signin.SessionManager
import app.ui.BrandConfig
import com.valvirex.mobile.gap.R
import com.valvirex.velmedex.config.VelmedexConfig
import app.core.Brand
import com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model.Item
import com.valvirex.velmedex.framework.profile.account.ProfileFeatureFlagsHelperImpl
import com.valvirex.wallet.authentication.domain.utils.AuthenticationEnvironment
import kotlinx.coroutines.launch
import com.valvirex.velmedex.presentation.home.profile.account.myorders.cancel.ORDER_CANCELLED
import myorders2.MyOrdersTracker
import myorders2.MyOrdersTrackerImpl
import optimizely.OptimizelyClient
import orders.MyOrdersHistoryAdapter

/**
 * The purchase history (orders) screen: a paged list of the signed-in shopper's orders from MyOrdersViewModel,
 * which ViewModelFactory builds from the members this fragment exposes (VelmedexConfig stands as appComponent).
 */
class PurchaseHistoryFragment : Fragment() {

    /**
     * Lazy because requireContext throws until the fragment is attached; the application context
     * keeps the config from holding on to this fragment.
     */
    val appComponent: VelmedexConfig by lazy { VelmedexConfig.getOrCreate(requireContext().applicationContext) }

    /** The shopper session, read by the recommendations client and the account coordinator. */
    val sessionManager: app.authentication.sdk.SessionManager by lazy {
        // Built and initialised on first read, once per fragment instance, with the application
        // context rather than the fragment's.
        SessionManager().apply { initialize(requireContext().applicationContext, AuthenticationEnvironment.Staging) }
    }

    /**
     * An alias: it returns the very same session object as sessionManager, not a second one.
     */
    val checkoutContext: app.authentication.sdk.SessionManager get() = sessionManager

    /**
     * A getter rather than a stored value, so BrandConfig.getDefault is asked again on every read.
     */
    val brandConfig: BrandConfig get() = BrandConfig.getDefault()

    /**
     * Derived from brandConfig on each read, so it follows whatever default BrandConfig returns at
     * that moment.
     */
    val brand: Brand get() = brandConfig.getBrand()

    /**
     * Created on first use and posts to the app component's event bus.
     */
    val myOrdersAnalytics: MyOrdersTracker by lazy { MyOrdersTrackerImpl(appComponent.eventBus) }

    val profileFeatureFlags: ProfileFeatureFlagsHelperImpl by lazy { ProfileFeatureFlagsHelperImpl(appComponent.featureFlags) }

    /**
     * The same featureFlags object that profileFeatureFlags wraps, exposed unwrapped.
     */
    val optimizelyClient: OptimizelyClient get() = appComponent.featureFlags

    /** No deep link names a customer here, so the view model falls back to the session's shopper id. */
    val customerIdFromDeeplink: String? = null

    /**
     * Scoped to this fragment, so it outlives view recreation and configuration changes, and it is
     * created on first access from onViewCreated.
     */
    private val viewModel: MyOrdersViewModel by viewModels { ViewModelFactory(requireContext(), this) }

    /**
     * Assigned in onViewCreated; the observers and refresh paths depend on it, and reading it
     * before then throws UninitializedPropertyAccessException.
     */
    lateinit var adapter: MyOrdersHistoryAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_purchase_history, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each reference holds this fragment, so the adapter's callbacks reach the public request
        // methods of this class.
        adapter = MyOrdersHistoryAdapter(
            OrderTrackingReference(this),
            OrderDetailsReference(this),
            CancelOrderReference(this),
            ProductRecommendationReference(this),
            ViewAllTappedReference(this),
        )
        // Inside apply, the bare name adapter means RecyclerView.adapter, hence the qualified
        // this@PurchaseHistoryFragment on the right-hand side.
        view.findViewById<RecyclerView>(R.id.purchase_history_list).apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@PurchaseHistoryFragment.adapter
        }
        // Each PagingData emission is submitted in a coroutine of the view lifecycle's scope, so
        // that work is cancelled when the view is destroyed.
        viewModel.getPagedOrders().observe(viewLifecycleOwner) { pagingData ->
            viewLifecycleOwner.lifecycleScope.launch { OrderPagingSubmitLambda(this@PurchaseHistoryFragment, pagingData).invoke(this) }
        }
        // Any retry signal asks the paging adapter to refresh, which reloads the list rather than
        // retrying one page.
        viewModel.getRetryRequested().observe(viewLifecycleOwner) { adapter.refresh() }
        // Back from a cancellation (CancelItemsFragment): load the orders again.
        findNavController().getBackStackEntry(R.id.purchase_history_dest).savedStateHandle.let { state ->
            state.getLiveData(ORDER_CANCELLED, false).observe(viewLifecycleOwner) { if (it) { state[ORDER_CANCELLED] = false; adapter.refresh() } }
        }
        // A shipment's Track button: its carrier page opens in the browser (an order without tracking sends "").
        viewModel.getTrackingUrlLive().observe(viewLifecycleOwner) { url ->
            if (url.isNotEmpty()) startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        }
        // An order's details arrived (Details or Cancel tapped): open its details, or its items to cancel.
        viewModel.getOrderDetailsDataLive().observe(viewLifecycleOwner) { data ->
            val order = data.myOrderDetailsParcelable
            // The two branches differ only in data.isCancelable: true sends the order to the
            // cancel items screen, and false sends it to its details.
            findNavController().navigate(
                if (data.isCancelable) {
                    // Passed as the order, its window limit (a null limit is passed as an empty
                    // string) and its id, which CancelItemsFragment reads back under its argument
                    // keys.
                    MyOrdersDirections.actionPurchaseHistoryDestToMyOrdersCancelItemsDest(
                        order, order.cancellationWindowLimit.orEmpty(), order.id
                    )
                } else {
                    // The brand name comes from the current BrandConfig at tap time; the other
                    // values come from the details data the view model sent.
                    MyOrdersDirections.actionPurchaseDestToMyOrderDetailsDest(
                        order, data.customerServicePhoneNumber, data.customerServiceEmail,
                        brand.brandName, data.customerZipCode
                    )
                }
            )
        }
    }

    /**
     * The URL, even a null one, is passed on unchanged; the observer above opens a browser only
     * for a non-empty value.
     */
    fun requestOrderTracking(trackingUrl: String?) {
        viewModel.onTrackingUrlClicked(trackingUrl)
    }

    /**
     * The false argument, versus true in requestCancelOrder, is the only difference between the
     * two requests; the answer arrives through getOrderDetailsDataLive.
     */
    fun requestOrderDetails(orderId: String, orderNumber: String?) {
        viewModel.loadOrderDetails(orderId, false, null)
    }

    /**
     * Loads the same details as requestOrderDetails, but with the cancel flag set, so the observer
     * takes the cancel items branch.
     */
    fun requestCancelOrder(orderId: String, orderNumber: String?) {
        viewModel.loadOrderDetails(orderId, true, null)
    }

    /**
     * A null isFavorite is passed as false; the destination gets the brand code of the brand
     * handed in by the recommendation row.
     */
    fun onProductRecommendationClick(item: Item, brand: Brand, region: String) {
        findNavController().navigate(
            MyOrdersDirections.actionPurchaseHistoryDestToProductDetailDest(item.id, item.isFavorite == true, brand.brandCode)
        )
    }

    /**
     * Opens buy it again with no arguments; that screen loads its own data.
     */
    fun onViewAllTapped() {
        findNavController().navigate(MyOrdersDirections.actionPurchaseHistoryDestToBuyItAgainDest())
    }
}
