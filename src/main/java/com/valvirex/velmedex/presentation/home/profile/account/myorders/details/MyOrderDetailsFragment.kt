/*
 * Shows one order's details as a RecyclerView list and handles the taps made in it. The order
 * parcel and the customer-service contacts arrive as navigation arguments and go into a
 * MyOrderDetailsViewModel built by a local factory. The view model publishes the rows, navigation
 * events, the exchange status and the cancellation-pending flag as LiveData, and onViewCreated
 * wires these to the adapter and to this fragment. The adapter receives its click handlers as
 * reference objects constructed with this fragment. Most taps navigate directly; the
 * change-address tap goes through the view model, which answers with a NavigationEvent.
 */
package com.valvirex.velmedex.presentation.home.profile.account.myorders.details

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.toModel
import app.orderdetails.args.MyOrderDetailsFragmentArgs
import app.regulatory.RegulatorySheetArgs
import app.orders.tracker.MyOrderDetailItemParcelableMapper
import app.orders.tracker.MyOrderDetailsParcelableMapper
import app.orders.tracker.MyOrderVisualTrackerMapper
import app.text.html.SpannableFactoryImpl
import app.ui.BrandConfig
import com.valvirex.mobile.gap.R
import com.valvirex.velmedex.common.forms.validations.card.CardValidatorImpl
import com.valvirex.velmedex.config.VelmedexConfig
import com.valvirex.velmedex.framework.profile.account.ProfileFeatureFlagsHelperImpl
import com.valvirex.velmedex.presentation.home.profile.account.myorders.MyOrdersDirections
import com.valvirex.velmedex.presentation.home.profile.account.myorders.details.model.CtaOptions
import com.valvirex.velmedex.presentation.home.profile.account.myorders.details.model.MyOrderDetailsProductItem
import location.LocationPreferenceUseCase
import myorderdetails.MyOrderDetailsAdapter
import myorders.mapper.OrderStatusMapper
import myorders.mapper.PurchaseFooterMapper
import myorders2.MyOrdersTrackerImpl
import stores.LocationPreferenceRepositoryImpl
import app.storelocator.StoreLocatorPreferences
import app.support.PrivacyPolicyUrlProvider

/**
 * An order's details (my_order_details_dest, opened from the purchase history): shipments with their
 * tracking, address, payment, charges and, while the order can still be edited, the cancel and
 * change-address links.
 */
class MyOrderDetailsFragment : Fragment() {

    /**
     * Lazy, because the arguments exist only after attachment. The view model factory below is
     * usually the first reader, since it takes the order parcel and both customer-service fields
     * from here.
     */
    private val args: MyOrderDetailsFragmentArgs by lazy { MyOrderDetailsFragmentArgs.fromBundle(ArgumentsProvider(this).invoke()) }

    private val viewModel: MyOrderDetailsViewModel by viewModels {
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                val context = requireContext()
                // One config object supplies both the feature flags and the event bus passed
                // below.
                val config = VelmedexConfig.getOrCreate(context.applicationContext)
                val brand = BrandConfig.getDefault().getBrand()
                return MyOrderDetailsViewModel(
                    MyOrderDetailsParcelableMapper(MyOrderDetailItemParcelableMapper()),
                    MyOrderVisualTrackerMapper(
                        context,
                        CardValidatorImpl(),
                        PurchaseFooterMapper(context, SpannableFactoryImpl()),
                        OrderStatusMapper(),
                        toModel(brand),
                    ),
                    args.orderDetailsParcelable,
                    ProfileFeatureFlagsHelperImpl(config.featureFlags),
                    LocationPreferenceUseCase(
                        LocationPreferenceRepositoryImpl(StoreLocatorPreferences(context), PrivacyPolicyUrlProvider())
                    ),
                    args.customerServicePhoneNumber,
                    args.customerServiceEmailParcelable.customerServiceEmail,
                    MyOrdersTrackerImpl(config.eventBus),
                ) as T
            }
        }
    }

    /**
     * Assigned in onViewCreated. A new adapter replaces it each time the view is recreated, so any
     * code that reaches it must run after onViewCreated.
     */
    private lateinit var adapter: MyOrderDetailsAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_my_order_details, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = MyOrderDetailsAdapter(
            CtaClickReference(this),
            ProductItemClickReference(this),
            TrackingClickReference(this),
            TrackingLongClickReference(this),
            StoreAddressClickReference(this),
            OrderCancelClickReference(this),
            ChangeShippingAddressClickReference(this),
            RegulatoryClickReference(this),
        )
        view.findViewById<RecyclerView>(R.id.my_order_details_list).apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@MyOrderDetailsFragment.adapter
        }
        // These four observers are bound to viewLifecycleOwner, so they stop delivering when the
        // view is destroyed and are attached again to the next view.
        viewModel.items.observe(viewLifecycleOwner, SubmitListReference(adapter))
        viewModel.navigation.observe(viewLifecycleOwner, NavigationReference(this))
        viewModel.exchangeStatus.observe(viewLifecycleOwner, BannerForOrderReference(this))
        viewModel.cancellationPending.observe(viewLifecycleOwner, CancellationPendingReference(this))
        // Runs after every observer is attached. It passes the isShippingAddressUpdated argument
        // into the view model's row building.
        viewModel.refreshItems(args.isShippingAddressUpdated)
    }

    /**
     * Picks the banner from the ExchangeStatus. An even exchange shows text with the origin order
     * id, and exchange-only shows its fixed text. No exchange hides the banner with GONE, so it
     * takes no space in the layout.
     */
    fun createBannerForOrder(exchangeStatus: MyOrderDetailsViewModel.ExchangeStatus) {
        // requireView throws if no view exists at the time of the call.
        val banner = requireView().findViewById<TextView>(R.id.my_order_details_banner)
        when (exchangeStatus) {
            is MyOrderDetailsViewModel.ExchangeStatus.EvenExchange -> {
                banner.text = getString(R.string.part9e_order_even_exchange, exchangeStatus.originOrderId)
                banner.visibility = View.VISIBLE
            }
            MyOrderDetailsViewModel.ExchangeStatus.ExchangeOnly -> {
                banner.text = getString(R.string.part9e_order_exchange_only)
                banner.visibility = View.VISIBLE
            }
            MyOrderDetailsViewModel.ExchangeStatus.NoExchange -> banner.visibility = View.GONE
        }
    }

    fun setCancellationPendingDropdown(isCancellationPending: Boolean) {
        requireView().findViewById<View>(R.id.my_order_details_cancellation_pending).visibility =
            if (isCancellationPending) View.VISIBLE else View.GONE
    }

    /**
     * The view model decides between the edit screen and the out-of-time screen from the window
     * limit. Its answer comes back on the navigation LiveData observed in onViewCreated.
     */
    fun onOrderChangeShippingAddressClick(orderId: String, changeShippingAddressWindowLimit: String?) {
        viewModel.navigateToChangeShippingAddress(orderId, changeShippingAddressWindowLimit)
    }

    /**
     * Both branches navigate by id with hand-built bundles, so the keys must match the argument
     * names the destinations read. The out-of-time screen reads only addressParcelable. A null
     * address id and a null window limit are sent as empty strings, and the limit comes from this
     * screen's order parcel rather than from the event.
     */
    fun handleNavigation(navigation: MyOrderDetailsViewModel.NavigationEvent) {
        when (navigation) {
            is MyOrderDetailsViewModel.NavigationEvent.NavigateToChangeShippingAddress ->
                findNavController().navigate(
                    R.id.change_shipping_address_dest,
                    bundleOf(
                        "shippingId" to navigation.shippingAddressParcelable.id.orEmpty(),
                        "orderId" to navigation.orderId,
                        // The order details carry no etag: the server then checks no version.
                        "etag" to "",
                        "changeShippingAddressWindowLimit" to args.orderDetailsParcelable.changeShippingAddressWindowLimit.orEmpty(),
                        "addressParcelable" to navigation.shippingAddressParcelable,
                    )
                )
            is MyOrderDetailsViewModel.NavigationEvent.NavigateToOutOfTimeScreen ->
                findNavController().navigate(
                    R.id.changeShippingAddressOutOfTimeFragment,
                    bundleOf("addressParcelable" to navigation.shippingAddressParcelable)
                )
            // NoNavigation leaves the screen where it is.
            MyOrderDetailsViewModel.NavigationEvent.NoNavigation -> Unit
        }
    }

    /**
     * Passes the whole order parcel, plus the limit and id from the tapped row, to the
     * cancel-items destination through the generated directions.
     */
    fun onOrderCancelClick(orderId: String, cancellationWindowLimit: String) {
        findNavController().navigate(
            MyOrdersDirections.actionPurchaseHistoryDestToMyOrdersCancelItemsDest(
                args.orderDetailsParcelable, cancellationWindowLimit, orderId
            )
        )
    }

    /** BARCODE: the pickup barcode sheet of this order. No returns page stands in this build (see the part's README). */
    fun onCtaClick(ctaOptions: CtaOptions) {
        // RETURN, and any other option, falls through with no action.
        if (ctaOptions == CtaOptions.BARCODE) {
            // The barcode screen gets the order id from this screen's arguments under the key
            // ORDER_ID, not from the tapped row.
            findNavController().navigate(R.id.order_barcode_dest, bundleOf("ORDER_ID" to args.orderDetailsParcelable.id))
        }
    }

    fun onProductItemClick(productItem: MyOrderDetailsProductItem) {
        val externalUrl = productItem.externalUrl
        // A non-empty external URL wins and opens outside the app. A null or empty URL falls back
        // to the in-app product page keyed by itemId.
        if (!externalUrl.isNullOrEmpty()) {
            openUrl(externalUrl)
        } else {
            findNavController().navigate(R.id.product_detail_dest, bundleOf("productId" to productItem.itemId))
        }
    }

    fun onTrackingClick(trackingUrl: String) {
        // An empty tracking URL is ignored, so tapping a row with no tracking page does nothing.
        if (trackingUrl.isNotEmpty()) openUrl(trackingUrl)
    }

    fun onTrackingLongClick(trackingNumber: String) {
        val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The tracking number is used both as the clip's label and as its text.
        clipboard.setPrimaryClip(ClipData.newPlainText(trackingNumber, trackingNumber))
    }

    fun onStoreAddressClick(zipCode: String) {
        // The zip code is stored through the view model, which was built with a location
        // preference use case, before navigating to the store locator.
        viewModel.setZipCode(zipCode)
        findNavController().navigate(R.id.store_locator_dest)
    }

    /** The charges' taxes and fees line: the state regulatory fee's information sheet, as the checkout's order summary opens it. */
    fun onDetailsStateRegulatoryClick() {
        findNavController().navigate(
            R.id.order_state_regulatory_dest,
            RegulatorySheetArgs(getString(R.string.text_my_bag_totals_state_regulatory_fee)).toBundle()
        )
    }

    private fun openUrl(url: String) {
        // ACTION_VIEW with the parsed URI hands the link to whichever installed app handles it.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }
}
